package org.tortenex.proj.timc.prog.croft.net.web;

import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.tortenex.proj.timc.io.InputStreamConsumer;
import org.tortenex.proj.timc.util.search.LoopLifecycle;
import org.tortenex.proj.timc.util.search.SearchLoop;
import org.tortenex.proj.timc.util.search.SearchSpace;

/**
 * An EthicalWebSearchSpace
 * is a WebSearchSpace
 * which avoids automatically
 * overloading any single web server
 * or searching under a web crawl exclusion list
 * defined in the document located at <code> "robots.txt"</code>
 * at the top of the web server's hierarchy.
 *
 */
public class EthicalWebSearchSpace
		extends WebSearchSpace {

	/**
	 * Creates a new EthicalWebSearchSpace
	 * using the specified userAgent string,
	 * which should uniquely identify the spider accessing the web server,
	 * and amount of time (in milliseconds)
	 * between each node scanned.
	 */
	public EthicalWebSearchSpace(String userAgent, long rapidFireDelay) {

		// A Vector and a HashSet back the queue and the known set when the caller supplies none.
		this(userAgent, rapidFireDelay, new Vector(), new HashSet());

	}

	/**
	 * Creates a new EthicalWebSearchSpace
	 * using the specified userAgent string,
	 * which should uniquely identify the spider accessing the web server,
	 * an amount of time (in milliseconds)
	 * between each node scanned,
	 * unscannedList,
	 * and knownSet.
	 */
	public EthicalWebSearchSpace(String userAgent, long rapidFireDelay, List unscannedList, Set knownSet) {

		// The same unscannedList is given to both the strategy and the space, so both see one
		// queue.
		super(userAgent, new EthicalWebNodeScanner(userAgent, rapidFireDelay), new EthicalWebSearchStrategy(userAgent, unscannedList), unscannedList, knownSet);

	}

	/**
	 * Crawls the web starting at the specified URL.
	 * Usage:  user-agent url consumer-class {consumer-class...}
	 * where each consumer-class names an InputStreamConsumer
	 * with a no-argument constructor.
	 */
	public static void main(String args[]) throws Exception {

		String userAgent = args[0];
		URL url = new URL(args[1]);
		// The delay is 10 * 1000 = 10000 ms, so at most one page is fetched every ten seconds.
		SearchSpace searchSpace = new EthicalWebSearchSpace(userAgent, 10 * 1000);
		URLNode urlNode = new URLNode(url);
		WebNodeScanner webNodeScanner = (WebNodeScanner)searchSpace.getNodeScanner();
		// Arguments from index 2 onward are class names; each must implement InputStreamConsumer
		// and have a public no-argument constructor, or newInstance or the cast throws.
		for (int i = 2; i < args.length; i++) {
			Class inputStreamConsumerClass = Class.forName(args[i]);
			InputStreamConsumer inputStreamConsumer = (InputStreamConsumer)inputStreamConsumerClass.newInstance();
			webNodeScanner.addInputStreamConsumer(inputStreamConsumer);
		}
		// Consumers are added before the seed is inserted, because scan throws when it has no
		// consumers.
		searchSpace.insert(urlNode);
		LoopLifecycle search = new LoopLifecycle(new SearchLoop(searchSpace));
		search.start();

	}

}
