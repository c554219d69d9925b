package org.tortenex.proj.timc.prog.croft.net.web;

import java.io.InputStream;

/**
 * A WebNodeProcessor
 * decomposes an InputStream
 * read from a URL.
 */
public interface WebNodeProcessor {

	/**
	 * Processes the InputStream
	 * read from the URL.
	 * @param inputStream  an inputStream
	 *   read from the URL.
	 * @param urlNode  the URLNode
	 *   of the URL which was read.
	 */
	public void process(InputStream inputStream, URLNode urlNode);

}
