package org.tortenex.proj.timc.util.search;

import java.util.List;

/**
 * Observer for SearchLoop objects. Beware this loop may create exceptional lock
 * situations if it is switched to block... This is intended to be a
 * non-blocking loop.
 */
public interface SearchLoopListener {

	public void searchLoopCurrentNode(
		SearchLoop searchLoop,
		Object currentNode);

	public void searchLoopLinkedNodes(
		SearchLoop searchLoop,
		Object currentNode,
		List linkedNodes);

}
