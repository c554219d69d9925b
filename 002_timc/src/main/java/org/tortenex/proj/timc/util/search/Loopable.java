package org.tortenex.proj.timc.util.search;

/**
 * This interface can be used to implement various lifecycles.
 */
public interface Loopable {

	/**
	 * Perform loopy activity. Return <code>true</code> to be called again.
	 */
	public boolean loop();
	
}
