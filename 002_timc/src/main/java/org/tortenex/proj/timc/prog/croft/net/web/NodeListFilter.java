package org.tortenex.proj.timc.prog.croft.net.web;

/**
 * A NodeListFilter removes nodes from a list of nodes.
 */
public interface NodeListFilter {

	/**
	 * Returns true
	 * if the specified node is not to be added
	 * to the unsearched list.
	 */
	public boolean isNodeListFiltrate(Object obj);

}
