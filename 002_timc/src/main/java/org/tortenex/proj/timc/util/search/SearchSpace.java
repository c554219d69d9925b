/*
 * Ties a NodeScanner to a SearchStrategy and uses knownSet, keyed by toKey(), so each node is
 * offered to the strategy at most once; a null knownSet turns this check off.
 */
package org.tortenex.proj.timc.util.search;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * A minimal search space that implements Serializable.
 */
public class SearchSpace implements Searchable, Serializable {

	protected NodeScanner nodeScanner;
	protected SearchStrategy searchStrategy;
	protected List unscannedList;

	protected Set knownSet;

	public SearchSpace(
		NodeScanner nodeScanner,
		SearchStrategy searchStrategy,
		List unscannedList,
		Set knownSet) {

		this.nodeScanner = nodeScanner;
		this.searchStrategy = searchStrategy;
		this.unscannedList = unscannedList;
		this.knownSet = knownSet;

	}

	public Set getKnownSet() {
		return knownSet;
	}

	public NodeScanner getNodeScanner() {
		return nodeScanner;
	}

	public SearchStrategy getSearchStrategy() {
		return searchStrategy;
	}

	/**
	 * Well-known unscanned items.
	 */
	public List getUnscannedList() {
		return unscannedList;
	}

	public synchronized boolean insert(Object node) {
		if (knownSet != null) {
			Object key = nodeScanner.toKey(node);
			if (knownSet.contains(key)) {
				return false;
			}
			// The key is recorded before the strategy decides, so a node it rejects stays known
			// and is not offered again; being synchronized keeps the contains and the add
			// together.
			knownSet.add(key);
		}

		return searchStrategy.insert(node);
	}

	public void insert(List insertList) {
		if (insertList == null) {
			return;
		}

		// Each item goes through the synchronized insert, and its result is ignored.
		for (Object item: insertList) {
			insert(item);
		}
	}

	public Object next() {
		return searchStrategy.next();
	}

	public List scan(Object node) {
		return nodeScanner.scan(node);
	}

}
