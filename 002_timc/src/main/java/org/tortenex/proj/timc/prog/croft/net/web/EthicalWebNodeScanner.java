package org.tortenex.proj.timc.prog.croft.net.web;

import java.util.List;

import org.tortenex.proj.timc.lang.ThreadLib;

/**
 * An EthicalWebNodeScanner
 * pauses before each scan
 * to avoid overloading a web server.
 *
 */
public class EthicalWebNodeScanner
		extends WebNodeScanner {

	/**
	 * Amount of time to pause before each scan
	 * to avoid overloading a web server.
	 */
	private long rapidFireDelay;

	/**
	 * Creates a new EthicalWebNodeScanner
	 * with the specified userAgent and rapidFireDelay.
	 * @param userAgent  a <code> String</code> which uniquely
	 *   identifies this web spider to web servers.
	 * @param rapidFireDelay  an amount of time (in milliseconds)
	 *   to pause before each scan
	 *   to avoid overloading a web server.
	 */
	public EthicalWebNodeScanner(String userAgent, long rapidFireDelay) {

		// The user agent is kept by the superclass and sent on every HTTP request this scanner
		// makes.
		super(userAgent);

		this.rapidFireDelay = rapidFireDelay;

	}

	/**
	 * Pauses, then scans the specified node.
	 * @param key  the URLNode to scan.
	 * @return  a <code> List</code>
	 *   of the nodes scanned.
	 */
	public List scan(Object key) {

		// The pause comes before the fetch, so consecutive scans are spaced by at least
		// rapidFireDelay even when a scan fails at once.
		ThreadLib.pause(rapidFireDelay);

		return super.scan(key);

	}

}
