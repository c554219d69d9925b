package org.tortenex.proj.timc.util.search;

import java.util.List;

/**
 * Scans a connected graph for new connected unscanned nodes.
 */
public interface NodeScanner {

	/**
	 * Returns an unknown linked Node set or null if there are no unknown nodes. 
	 */
	public List scan(Object node);

	/**
	 * Represents a node as a unique key.
	 */
	public Object toKey(Object node);

}
