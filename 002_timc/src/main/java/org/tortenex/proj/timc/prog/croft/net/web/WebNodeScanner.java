package org.tortenex.proj.timc.prog.croft.net.web;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Vector;

import org.tortenex.proj.timc.io.InputStreamConsumer;
import org.tortenex.proj.timc.io.InputStreamLockStep;
import org.tortenex.proj.timc.io.SharedInputStream;
import org.tortenex.proj.timc.lang.StringLib;
import org.tortenex.proj.timc.lang.event.ExceptionListener;
import org.tortenex.proj.timc.lang.event.ExceptionMulticaster;
import org.tortenex.proj.timc.lang.event.ExceptionSource;
import org.tortenex.proj.timc.util.search.NodeScanner;

/**
 * A WebNodeScanner returns a List
 * of URLs wrapped as URLNode objects
 * parsed from the InputStream
 * of all URLNode objects by a web crawler.
 *
 */
public class WebNodeScanner
		implements NodeScanner, ExceptionListener, ExceptionSource {

	/**
	 * A <code> String</code>
	 *   which identifies the web crawler.
	 */
	protected String userAgent;

	/**
	 * A <code> List</code> of InputStreamConsumer objects
	 * which process the contents of scanned URLs.
	 */
	protected List inputStreamConsumers;

	/**
	 * The long counting the number of URLs scanned.
	 */
	protected long scannedCount;

	/**
	 * An ExceptionMulticaster
	 * which notifies ExceptionListener objects
	 */
	protected ExceptionMulticaster exceptionMulticaster = new ExceptionMulticaster();

	/**
	 * Creates a new WebNodeScanner.
	 */
	public WebNodeScanner(String userAgent) {

		this.userAgent = userAgent;

	}

	/**
	 * Adds the specified <code> ExceptionListener</code>.
	 * @param exceptionListener  the ExceptionListener
	 *   to notify if any exceptions occur.
	 * @return true <code> </code>
	 *   if the specified ExceptionListener is added;
	 *   false otherwise.
	 */
	public boolean addExceptionListener(ExceptionListener exceptionListener) {

		return exceptionMulticaster.addExceptionListener(exceptionListener);

	}

	/**
	 * Adds the specified <code> InputStreamConsumer</code>.
	 * @param inputStreamConsumer  the InputStreamConsumer to add.
	 * @return true <code> </code>
	 *   if the specified InputStreamConsumer was added.
	 *   If the specified InputStreamConsumer is a WebNodeConsumer,
	 *   this scanner is added as its ExceptionListener.
	 */
	public boolean addInputStreamConsumer(InputStreamConsumer inputStreamConsumer) {

		if (inputStreamConsumers == null)
			inputStreamConsumers = new Vector();

		// Registering the scanner lets it drop a consumer that fails, in threwException.
		if (inputStreamConsumer instanceof WebNodeConsumer)
			((WebNodeConsumer)inputStreamConsumer).addExceptionListener(this);

		return inputStreamConsumers.add(inputStreamConsumer);

	}

	public long getScannedCount() {

		return scannedCount;

	}

	/**
	 * Removes the specified <code> ExceptionListener</code>.
	 * @param exceptionListener  the ExceptionListener
	 *   to remove.
	 * @return true <code> </code>
	 *   if the specified ExceptionListener was removed.
	 */
	public boolean removeExceptionListener(ExceptionListener exceptionListener) {

		return exceptionMulticaster.removeExceptionListener(exceptionListener);

	}

	/**
	 * @param key  an <code> URLNode</code>
	 *   to scan for URLs.
	 * @return a <code> List</code>
	 *   of URLNode objects
	 *   scanned from this URL.
	 */
	public List scan(Object key) {

		InputStream inputStream = null;

		try {

			Object[] inputStreamConsumerArray;
			// The consumers are copied to an array so removal in threwException during a scan does
			// not disturb this pass.
			if ((inputStreamConsumers == null) || ((inputStreamConsumerArray = inputStreamConsumers.toArray()).length < 1))
				throw new RuntimeException("No InputStreamConsumers");

			// The count rises before the fetch, so failed fetches are counted too.
			scannedCount++;

			URLNode urlNode = (URLNode)key;
			URL url = urlNode.getURL();
			URLConnection urlConnection = urlNode.getURLConnection();
			inputStream = urlNode.getInputStream(userAgent);

			// The InputStreamLockStep lets the hyperlink parser
			// and every InputStreamConsumer
			// read the same inputStream,
			// each through its own SharedInputStream.
			InputStreamLockStep inputStreamLockStep = new InputStreamLockStep(inputStream);
			// The parser reads through its own SharedInputStream; from here on inputStream no
			// longer names the raw stream.
			inputStream = new SharedInputStream(inputStreamLockStep);

			// Gives each InputStreamConsumer its own SharedInputStream.
			// If the InputStreamConsumer implements URLNodeConsumer,
			// then provides the inputStreamConsumer
			// with this URLNode ahead of time.
			for (int i = 0; i < inputStreamConsumerArray.length; i++) {

				InputStreamConsumer inputStreamConsumer = (InputStreamConsumer)inputStreamConsumerArray[i];
				// Every consumer must get its stream before any thread starts, so all readers are
				// attached to the lock step from the first byte.
				inputStreamConsumer.setInputStream(new SharedInputStream(inputStreamLockStep));

				if (inputStreamConsumer instanceof URLNodeConsumer)
					((URLNodeConsumer)inputStreamConsumer).setURLNode(urlNode);

			}

			// Create and start a new Thread for each InputStreamConsumer
			// so they can all start processing the same inputStream
			// in parallel.
			Thread inputStreamConsumerThreads[] = new Thread[inputStreamConsumerArray.length];
			for (int i = 0; i < inputStreamConsumerThreads.length; i++) {

				InputStreamConsumer inputStreamConsumer = (InputStreamConsumer)inputStreamConsumerArray[i];
				inputStreamConsumerThreads[i] = new Thread(inputStreamConsumer);
				inputStreamConsumerThreads[i].start();

			}

			// If this is an HTML text/html page
			// then we expect to recurse into
			// any referred pages (e.g. HREFs  and ACTIONs).
			String inputStreamLinks[] = null;
			// The type is text/html, with or without parameters such as "; charset=...".
			String contentType = urlConnection.getContentType();
			if (contentType != null && StringLib.breakAtChar(contentType, ";").trim().equals("text/html")) {
				inputStreamLinks = HTMLLib.parseHyperlinks(inputStream);
			}

			// Once all the HTML links are parsed,
			// the rest of the inputStream is not needed here,
			// so we close the inputStream.
			inputStream.close();

			// Wait for all the InputStreamConsumers to finish.
			for (int i = 0; i < inputStreamConsumerThreads.length; i++)
				inputStreamConsumerThreads[i].join();

			// If no HTML page was parsed,
			// returns null.
			if (inputStreamLinks == null)
				return null;

			// Resolves each link against the page's URL;
			// malformed links are skipped.
			List eventLinks = new Vector();
			// Every new node records this page as its referer.
			String referrer = url.toExternalForm();

			for (int i = 0; i < inputStreamLinks.length; i++) {
				try {
					eventLinks.add(new URLNode(new URL(url, inputStreamLinks[i]), referrer));
				} catch (MalformedURLException e) {}
			}

			return eventLinks;

		} catch (Exception e) {

			try {

				// inputStream may still be null when the failure came before it was opened; the
				// resulting exception is swallowed here.
				inputStream.close();

			} catch (Exception e_) {}

			exceptionMulticaster.multicastException(this, e);

			// A failed scan returns null, the same as a page that is not HTML.
			return null;

		}

	}

	/**
	 * An InputStreamConsumer has encountered a problem.
	 * It is removed and the exception is passed on.
	 */
	public void threwException(ExceptionSource exceptionSource, Exception e) {

		// Only a consumer still in the list is reported, so repeated failures from one consumer
		// are forwarded only once.
		if (inputStreamConsumers.remove(exceptionSource)) {

			System.out.println("Removed InputStreamConsumer:  " + exceptionSource);

			exceptionMulticaster.multicastException(exceptionSource, e);

		}

		return;

	}

	/**
	 * Creates a unique key
	 * for each object in the <code> WebSearchSpace</code>.
	 * If a URLNode is comprised of
	 * <code> "http://foo/bar#baz"</code>
	 * then this method returns "http://foo/bar".
	 */
	public Object toKey(Object value) {

		// Stripping the fragment makes "page#a" and "page#b" share one key, so the page is fetched
		// once.
		return HTMLLib.stripReference(((URLNode)value).toExternalForm());

	}

}
