package org.tortenex.proj.timc.prog.croft.net.web;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.tortenex.proj.timc.prog.croft.net.robots.RobotsTxt;
import org.tortenex.proj.timc.prog.croft.net.robots.RobotsTxtListener;

/**
 * An EthicalWebSearchStrategy
 * is a WebSearchStrategy
 * which avoids searching under a web crawl exclusion list
 * defined in the document located at <code> "robots.txt"</code>
 * at the top of the web server's hierarchy.
 *
 */
public class EthicalWebSearchStrategy
		extends WebSearchStrategy {

	/**
	 * A String
	 * which should uniquely identify the spider accessing the web server.
	 */
	protected String userAgent;

	/**
	 * A List
	 * of the hostnames or addresses that
	 * have been asked for their robots.txt files.
	 */
	protected List hostsAsked = new LinkedList();

	/**
	 * A Map
	 * of hostnames or addresses to RobotsTxt objects.
	 */
	protected Map hostRobotsTxt = new HashMap();

	/**
	 * A List of RobotsTxtListener objects;
	 */
	protected List robotsTxtListeners = new LinkedList();

	/**
	 * Creates a new EthicalWebSearchStrategy.
	 */
	public EthicalWebSearchStrategy(String userAgent, List list) {

		super(list);

		this.userAgent = userAgent;

	}

	/**
	 * Adds a RobotsTxtListener.
	 * Automatically returns true
	 * because this List always allows at least one more element.
	 */
	public boolean addRobotsTxtListener(RobotsTxtListener robotsTxtListener) {

		return robotsTxtListeners.add(robotsTxtListener);

	}

	public Map getHostRobotsTxt() {

		return hostRobotsTxt;

	}

	public List getHostsAsked() {

		return hostsAsked;

	}

	/**
	 * Determines whether the specified URL
	 * should be excluded according to robots.txt files
	 * at the top of its web hierarchy.
	 * @param url  an <code> URL</code> to determine
	 *   if it is excluded by the robots.txt file.
	 */
	protected boolean isAllowedByRobotsTxt(URL url) {

		RobotsTxt robotsTxt;
		String host = url.getHost();
		int port = url.getPort();
		String hostPort = host;
		// Port 80 and an unspecified port (-1) share the bare host key, so "host" and "host:80"
		// are asked only once.
		if ((port != 80) && (port != -1))
			hostPort = hostPort + ":" + port;

		// If the url's host has already been asked for a robots.txt file,
		// don't ask again.
		if (!hostsAsked.contains(hostPort)) {

			// The host is recorded before fetching, so a failed or empty fetch is never retried
			// and that host is then treated as having no robots.txt.
			hostsAsked.add(hostPort);
			robotsTxt = null;

			try {

				// This value is used only for the printed message; parseRobotsTxt still receives
				// the raw port, which may be -1.
				int printedPort = port;
				if (printedPort == -1)
					printedPort = 80;
				System.out.print("PARSING robots.txt at " + host + ":" + printedPort + "...");
				robotsTxt = RobotsTxt.parseRobotsTxt(host, port);
				System.out.println("parsed.");

			} catch (Exception e) {}

			if (robotsTxt != null)
				hostRobotsTxt.put(hostPort, robotsTxt);

		}

		// If we haven't seen a robots.txt file for this host at this port
		// then return that no robots.txt file exists
		// and therefore anything is allowed.
		robotsTxt = (RobotsTxt)hostRobotsTxt.get(hostPort);
		// No entry means either no robots.txt or one that could not be read; both allow every URL.
		if (robotsTxt == null) return true;

		// Otherwise the RobotsTxt object decides
		// whether this URL is allowed.
		try {

			return robotsTxt.isAllowed(userAgent, url.toExternalForm());

		} catch (MalformedURLException e) {

			// The checked exception is rethrown unchecked because isScannable cannot declare it;
			// only the message is kept.
			throw new RuntimeException(e.getMessage());

		}

	}

	/**
	 * Determines whether the specified object
	 * is scannable.
	 * URLNode objects are individually checked
	 * against robot.txt files on their servers.
	 * @param object  the Object
	 *   to test scannability.
	 * @return true if the object may be scanned.
	 */
	public boolean isScannable(Object object) {

		// Throws ClassCastException for anything that is not a URLNode.
		URLNode urlNode = (URLNode)object;

		URL url = urlNode.getURL();

		// If the robots.txt file allows the URL,
		// then we can request the page.
		if (isAllowedByRobotsTxt(url))
			return true;

		// If the entry is exluded by the robots.txt file,
		// then remember the exception,
		// and notify all RobotsTxt listeners.
		urlNode.setException("Forbidden by robots.txt");

		// Listeners are copied to an array so one may remove itself during notification.
		Object[] robotsTxtListenerArray = robotsTxtListeners.toArray();

		for (int i = 0; i < robotsTxtListenerArray.length; i++) {

			((RobotsTxtListener)robotsTxtListenerArray[i]).forbiddenByRobotsTxt(url.toString());

		}

		return false;

	}

	/**
	 * Returns the next Object in the search.
	 * @return An Object in the search.
	 *   May return null
	 *   if no object is available.
	 */
	public Object next() {

		Object object;

		// Forbidden nodes are dropped and the next is tried, so null is returned only when the
		// underlying list is exhausted.
		do

			if ((object = super.next()) == null) return null;

		while (!isScannable(object));

		return object;

	}

	/**
	 * Removes an RobotsTxtListener.
	 * @param robotsTxtListener  a RobotsTxtListener
	 *   which may have been previously added.
	 * @return  true if the List contained the specified element.
	 */
	public boolean removeRobotsTxtListener(RobotsTxtListener robotsTxtListener) {

		return robotsTxtListeners.remove(robotsTxtListener);

	}

}
