package org.tortenex.proj.timc.util.search;

import java.util.List;

/**
 * Can search a space. A search space may, but doesn't have to be the whole
 * space.
 */
public interface Searchable {

	/**
	 * Accepts a whole scanned list; implementations may drop nodes they already know.
	 */
	public void insert(List node);

	public Object next();

	public List scan(Object node);

}
