/*
 * Orders web nodes for a crawl and decides which ones get in: only http URLs that pass every
 * registered filter are accepted. Nodes whose name guesses to an image/ content type are appended
 * to the end of the shared unscanned list, and all others go in at index 0. Since next() removes
 * from the end, images come out at once while other nodes come out in the order they were
 * inserted.
 */
package org.tortenex.proj.timc.prog.croft.net.web;

import java.util.LinkedList;
import java.util.List;

import org.tortenex.proj.timc.prog.croft.net.URLLib;
import org.tortenex.proj.timc.util.search.SearchStrategy;

public class WebSearchStrategy implements SearchStrategy, NodeListFilter {

	/*
	 * configuration
	 */
	private List unscannedList;
	private List nodeListFilters = new LinkedList();

	/**
	 * Constructor requiring a unscannedList (typically a Vector which is
	 * thread-safe).
	 */
	public WebSearchStrategy(List unscannedList) {
		this.unscannedList = unscannedList;
	}

	public boolean addNodeListFilter(NodeListFilter nodeListFilter) {
		// Refusing itself keeps isNodeListFiltrate from calling itself without end.
		if (nodeListFilter == this) {
			return false;
		}

		return nodeListFilters.add(nodeListFilter);
	}

	public void clearNodeListFilters() {
		nodeListFilters.clear();
	}

	/*
	 * implements SearchStrategy
	 */
	public boolean insert(Object node) {
		if (!isFiltrate(node)) {
			return false;
		}

		String contentType =
			URLLib.guessContentTypeFromName(
				HTMLLib.stripReference(((URLNode)node).toExternalForm()));

		if (contentType != null && contentType.startsWith("image/")) {
			/*
			 * images go to the end of the list, which next() takes first
			 */
			return unscannedList.add(node);
		}

		try {
			// Example: with list [A], inserting page B gives [B, A]; next() returns A, then B.
			unscannedList.add(0, node);
			return true;
		} catch (Exception ex) {
		}

		return false;
	}

	public boolean isFiltrate(Object node) {
		if (!"http".equals(((URLNode)node).getURL().getProtocol())) {
			return false;
		}

		return isNodeListFiltrate(node);
	}
	
	/*
	 * implements NodeListFilter
	 */
	public boolean isNodeListFiltrate(Object node) {
		// Works on a copy, so filters can be added or removed during the check; with no filters
		// every node passes.
		Object[] nodeListFilterArray = nodeListFilters.toArray();
		for (int i = 0; i < nodeListFilterArray.length; i++) {
			if (!((NodeListFilter) nodeListFilterArray[i]).isNodeListFiltrate(node)) {
				return false;
			}
		}
		return true;
	}

	public Object next() {
		synchronized (unscannedList) {
			int size = unscannedList.size();
			if (size >= 1) {
				return unscannedList.remove(size - 1);
			}
		}

		return null;
	}

	public boolean removeNodeListFilter(NodeListFilter nodeListFilter) {
		return nodeListFilters.remove(nodeListFilter);
	}

}
