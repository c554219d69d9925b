/*
 * Performs one search step per loop() call: it takes the next node from the Searchable, tells
 * listeners about it, scans it and hands the linked nodes back for insertion. Once next() yields
 * null it returns false, which ends a LoopLifecycle driving this loop.
 */
package org.tortenex.proj.timc.util.search;

import java.util.LinkedList;
import java.util.List;

/**
 * A loop to search with.
 */
public class SearchLoop implements Loopable {

	protected Searchable searchable;
	protected Object currentNode;

	protected LinkedList searchLoopListeners = new LinkedList();

	/**
	 * Standard constructor.
	 */
	public SearchLoop(Searchable searchable) {
		this.searchable = searchable;
	}

	public void addSearchLoopListener(
		SearchLoopListener searchLoopListener) {

		searchLoopListeners.add(searchLoopListener);
	}

	private void broadcastCurrentNode() {
		Object[] s = searchLoopListeners.toArray();
		for (int i = 0; i < s.length; i++) {
			((SearchLoopListener) s[i]).searchLoopCurrentNode(
				this,
				currentNode);
		}
	}
	
	private void broadcastLinkedNodes(List linkedNodes) {
		Object[] s = searchLoopListeners.toArray();
		for (int i = 0; i < s.length; i++) {
			((SearchLoopListener) s[i]).searchLoopLinkedNodes(
				this,
				currentNode,
				linkedNodes);
		}
	}		
	
	public Object getCurrentNode() {
		return currentNode;
	}

	public boolean loop() {
		currentNode = searchable.next();

		// Listeners are told even when the node is null, which marks the end of the search.
		broadcastCurrentNode();

		if (currentNode == null) {
			return false;
		}

		List linkedNodes = searchable.scan(currentNode);
		// Listeners may receive null here, since scan() returns null when it finds no unknown
		// nodes.
		broadcastLinkedNodes(linkedNodes);
		if (linkedNodes != null) {
			searchable.insert(linkedNodes);
		}

		return true;
	}

	public boolean removeSearchLoopListener(
		SearchLoopListener searchLoopListener) {

		return searchLoopListeners.remove(searchLoopListener);
	}

}
