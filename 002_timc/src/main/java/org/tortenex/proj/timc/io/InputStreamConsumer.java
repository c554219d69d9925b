/*
 * A Runnable task that is handed its InputStream through setInputStream.
 */
package org.tortenex.proj.timc.io;

import java.io.InputStream;

public interface InputStreamConsumer extends Runnable {
	void setInputStream(InputStream in);
}
