package org.tortenex.proj.timc.prog.croft.net.web;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.tortenex.proj.timc.util.search.NodeScanner;
import org.tortenex.proj.timc.util.search.SearchSpace;
import org.tortenex.proj.timc.util.search.SearchStrategy;

/**
 * A search space for web nodes with a custom push that runs the strategy's
 * filtering (NodeListFilter) on a node, records its key in the knownSet and
 * appends it to the unscanned list.
 */
public class WebSearchSpace extends SearchSpace {

	protected String userAgent;

	public WebSearchSpace(String userAgent) {
		// Vector is used so that next() can lock on the same list other threads append to.
		this(userAgent, new Vector(), new HashSet());
	}

	public WebSearchSpace(String userAgent, List unscannedList, Set knownSet) {
		this(
			userAgent,
			new WebNodeScanner(userAgent),
			new WebSearchStrategy(unscannedList),
			unscannedList,
			knownSet);
	}

	protected WebSearchSpace(
		String userAgent,
		NodeScanner nodeScanner,
		SearchStrategy searchStrategy,
		List unscannedList,
		Set knownSet) {

		super(nodeScanner, searchStrategy, unscannedList, knownSet);

		this.userAgent = userAgent;
	}

	/**
	 * Unlike insert, this skips the knownSet duplicate check and the image ordering: a passing
	 * node is always appended, so a node already known can be queued again.
	 */
	public boolean push(Object node) {
		if (!((WebSearchStrategy)searchStrategy).isFiltrate(node)) {
			return false;
		}

		// A null knownSet turns off key tracking; the node is still queued.
		if (knownSet != null) {
			knownSet.add(nodeScanner.toKey(node));
		}

		return unscannedList.add(node);
	}

}
