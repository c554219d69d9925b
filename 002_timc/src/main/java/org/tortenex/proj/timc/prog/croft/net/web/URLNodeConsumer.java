package org.tortenex.proj.timc.prog.croft.net.web;

import org.tortenex.proj.timc.io.InputStreamConsumer;

/**
 * A URLNodeConsumer consumes an InputStream
 * from an URLNode.
 *
 */
public interface URLNodeConsumer
		extends InputStreamConsumer {

	/**
	 * Tells this URLNodeConsumer
	 * which URLNode to consume.
	 * This method is called before
	 * the Thread containing this
	 * URLNodeConsumer instance
	 * is started.
	 * @param urlNode  the URLNode
	 *   to consume.
	 */
	public void setURLNode(URLNode urlNode);

}
