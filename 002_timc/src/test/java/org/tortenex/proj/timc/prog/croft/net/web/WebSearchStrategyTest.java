/*
 * Checks the order in which WebSearchStrategy hands out queued URL nodes and which nodes it
 * accepts. It also checks how WebSearchSpace treats URLs that differ only in their fragment.
 */
package org.tortenex.proj.timc.prog.croft.net.web;

import static org.junit.Assert.*;

import java.net.URL;
import java.util.Vector;

import org.junit.Test;

public class WebSearchStrategyTest {

	private static URLNode node(String url) throws Exception {
		return new URLNode(new URL(url));
	}

	@Test
	public void imagesAreTakenBeforePages() throws Exception {
		WebSearchStrategy strategy = new WebSearchStrategy(new Vector());
		assertTrue(strategy.insert(node("http://h/a.html")));
		assertTrue(strategy.insert(node("http://h/b.gif#x")));
		assertTrue(strategy.insert(node("http://h/c/")));
		// The image comes out first though it was queued second. The other two follow in the order
		// they were queued, and an empty queue gives null.
		assertEquals("http://h/b.gif#x", strategy.next().toString());
		assertEquals("http://h/a.html", strategy.next().toString());
		assertEquals("http://h/c/", strategy.next().toString());
		assertNull(strategy.next());
	}

	@Test
	public void onlyHttpNodesThatPassEveryFilterAreQueued() throws Exception {
		Vector list = new Vector();
		WebSearchStrategy strategy = new WebSearchStrategy(list);
		// Adding the strategy as its own filter is refused.
		assertFalse(strategy.addNodeListFilter(strategy));
		strategy.addNodeListFilter(node -> !node.toString().contains("skip"));
		// Only plain http is accepted; https, ftp and any node a filter rejects are refused, and
		// only the accepted node reaches the backing list.
		assertFalse(strategy.insert(node("https://h/a.html")));
		assertFalse(strategy.insert(node("ftp://h/a.html")));
		assertFalse(strategy.insert(node("http://h/skip.html")));
		assertTrue(strategy.insert(node("http://h/keep.html")));
		assertEquals(1, list.size());
	}

	@Test
	public void aPageKnownUnderAnotherFragmentIsNotQueuedTwice() throws Exception {
		// The known set holds URLs without their fragments, so #a, #b and no fragment all name one
		// page, which is queued once.
		WebSearchSpace space = new WebSearchSpace("test");
		assertTrue(space.insert(node("http://h/p.html#a")));
		assertFalse(space.insert(node("http://h/p.html#b")));
		assertFalse(space.insert(node("http://h/p.html")));
		assertEquals(1, space.getUnscannedList().size());
		assertTrue(space.getKnownSet().contains("http://h/p.html"));
	}
}
