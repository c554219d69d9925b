package org.tortenex.proj.timc.util.search;

/**
 * Defines how searching works.
 */
public interface SearchStrategy {

	/**
	 * Inserts a node to be scanned; returns <code>false</code> if it was not
	 * accepted.
	 */
	public boolean insert(Object node);

	/**
	 * Return the next node to scan (if no more places to scan, return
	 * <code>null</code>).
	 */
	public Object next();

}
