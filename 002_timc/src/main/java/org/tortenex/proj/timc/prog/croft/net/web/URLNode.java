package org.tortenex.proj.timc.prog.croft.net.web;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * A URLNode contains
 * an <code> URL</code> object
 * and is used by
 * a WebSearchSpace
 * in a searchLoop.
 *
 */
public class URLNode {

	/**
	 * The URL to access.
	 */
	protected URL url;

	/**
	 * The referer of the URL.
	 * If a URLNode doesn't have a
	 * referer,
	 * then this variable is null.
	 */
	protected String referer;

	/**
	 * The URLConnection to the URL.
	 */
	protected URLConnection urlConnection;

	/**
	 * The InputStream from the URL.
	 */
	protected InputStream inputStream;

	/**
	 * The Exception thrown
	 * if a problem occurred
	 * obtaining or processing the data at the URL.
	 */
	protected Exception exception;

	/**
	 * Creates a new URLNode,
	 * specifying the url to obtain.
	 * Forces the derived classes
	 * to specify to a URL
	 * upon construction.
	 * @param url  the URL to obtain.
	 */
	public URLNode(URL url) {

		// A node made this way has a null referer.
		this(url, null);

	}

	/**
	 * Creates a new URLNode,
	 * specifying the url to obtain
	 * and the referer to the url.
	 * Forces the derived classes
	 * to specify to a URL
	 * upon construction.
	 * @param url  the URL to obtain.
	 * @param referer  the referer of the URL.
	 */
	public URLNode(URL url, String referer) {

		this.url = url;

		this.referer = referer;

	}

	/**
	 * Returns the Exception
	 * thrown when obtaining or processing
	 * the data at this URL.
	 * @return the Exception
	 *   thrown when obtaining or processing
	 *   the data at this URL.
	 *   Returns null if no exception was thrown.
	 */
	public Exception getException() {

		return exception;

	}

	/**
	 * Returns the InputStream of this URLNode.
	 * @throws IOException  if an I/O error occured
	 *   to the underlying URL.
	 * @throws FileNotFoundException  if the URL
	 *   could not be found
	 *   on the Internet.
	 * @return the InputStream of this URLNode.
	 */
	public InputStream getInputStream(String userAgent)
			throws IOException, FileNotFoundException {

		// The stream is opened once and cached; later calls return the same, possibly partly read,
		// stream.
		if(inputStream == null) {

			URLConnection urlConnection = getURLConnection();

			// Identifies this spider to HTTP servers.
			if(urlConnection instanceof HttpURLConnection)
				((HttpURLConnection)urlConnection).setRequestProperty("User-Agent", userAgent);

			inputStream = new BufferedInputStream(urlConnection.getInputStream());

		}

		return inputStream;

	}

	/**
	 * Returns the referer from which this URLNode was obtained.
	 * @return the referer from which this URLNode was obtained.
	 */
	public String getReferer() {

		return referer;

	}

	/**
	 * Returns the URL of this URLNode.
	 * @return the URL of this URLNode.
	 */
	public URL getURL() {

		return url;

	}

	/**
	 * Returns the URLConnection instance
	 * of this URLNode.
	 * @throws IOException  if an I/O error occured
	 *   to the underlying URL.
	 * @return the URLConnection of this URLNode.
	 */
	public URLConnection getURLConnection()
			throws IOException {

		// The connection is opened lazily and reused, so scan and getInputStream share one
		// connection.
		if (urlConnection == null) urlConnection = url.openConnection();

		return urlConnection;

	}

	/**
	 * Presets the Exception field.
	 */
	public void setException(Exception exception) {

		this.exception = exception;

	}

	/**
	 * Presets the Exception field.
	 */
	public void setException(String message) {

		// The message is wrapped in a RuntimeException so getException always returns an
		// Exception.
		setException(new RuntimeException(message));

	}

	/**
	 * Returns a string representation of the URL
	 * according to the URL object.
	 */
	public String toExternalForm() {

		return url.toExternalForm();

	}

	/**
	 * Returns a string representation of the URLNode.
	 */
	public String toString() {

		return toExternalForm();

	}

}
