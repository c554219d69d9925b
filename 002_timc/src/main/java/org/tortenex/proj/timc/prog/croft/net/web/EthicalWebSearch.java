package org.tortenex.proj.timc.prog.croft.net.web;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tortenex.proj.timc.io.InputStreamConsumer;
import org.tortenex.proj.timc.lang.event.ExceptionListener;
import org.tortenex.proj.timc.util.search.LoopLifecycle;
import org.tortenex.proj.timc.util.search.SearchLoop;
import org.tortenex.proj.timc.util.search.SearchLoopListener;

/**
 * An EthicalWebSearch is a
 * search over the web
 * which avoids overloading any single web server
 * and honors the requests of webmasters
 * to not search certain parts of their servers
 * (as expressed in the "robots.txt" file
 * at the top of their namespace).
 *
 */
public class EthicalWebSearch
		extends LoopLifecycle {

	/**
	 * The wrapped SearchLoop object.
	 */
	protected SearchLoop searchLoop;

	/**
	 * The wrapped EthicalWebSearchSpace object.
	 */
	protected EthicalWebSearchSpace ethicalWebSearchSpace;

	/**
	 * Creates a new EthicalWebSearch object
	 * with the specified userAgent and rapidFireDelay.
	 * @param userAgent  a <code> String</code> which uniquely
	 *   identifies this web spider to web servers.
	 * @param rapidFireDelay  an amount of time (in milliseconds)
	 *   to pause before each scan
	 *   to avoid overloading a web server.
	 */
	public EthicalWebSearch(String userAgent, long rapidFireDelay) {

		// A LinkedList and a HashSet are created here, so callers that need to watch the queue
		// must use the four-argument constructor with their own collections.
		this(userAgent, rapidFireDelay, new LinkedList(), new HashSet());

	}

	/**
	 * Creates a new EthicalWebSearch object
	 * with the specified userAgent, rapidFireDelay,
	 * <code>List</code> of unscanned nodes,
	 * and <code>Set</code> of known nodes.
	 * @param userAgent  a <code> String</code> which uniquely
	 *   identifies this web spider to web servers.
	 * @param rapidFireDelay  an amount of time (in milliseconds)
	 *   to pause before each scan
	 *   to avoid overloading a web server.
	 * @param unscannedList  a <code> List</code> of URLNode objects
	 *   waiting to be scanned.  The list is updated in place
	 *   so it will have the same contents as the EthicalWebSearchSpace
	 *   at all times.
	 * @param knownSet  a <code> Set</code> of URLNode objects
	 *   which have been scanned or are waiting to be scanned --
	 *   the union of this set and the unscannedList.  The set is updated
	 *   in place so it will have the same contents as the
	 *   EthicalWebSearchSpace at all times.
	 */
	public EthicalWebSearch(String userAgent, long rapidFireDelay, List unscannedList, Set knownSet) {

		// The search space owns the scanner and strategy; the unscannedList and knownSet are
		// passed through by reference, not copied.
		this(new EthicalWebSearchSpace(userAgent, rapidFireDelay, unscannedList, knownSet));

	}

	/**
	 * Bridges the incompatible constructor calls
	 * between the super-type and super.super-type.
	 * The EthicalWebSearchSpace is kept for later use.
	 */
	protected EthicalWebSearch(EthicalWebSearchSpace ethicalWebSearchSpace) {

		// Java allows only one this() or super() call, so the SearchLoop is built here and the
		// space is stored afterwards.
		this(new SearchLoop(ethicalWebSearchSpace));

		// The field is assigned only after the delegated constructor returns, so it is still null
		// while the superclass constructor runs.
		this.ethicalWebSearchSpace = ethicalWebSearchSpace;

	}

	/**
	 * This constructor
	 * just does the work of
	 * initializing two different variables
	 * from the SearchLoop object.
	 */
	protected EthicalWebSearch(SearchLoop searchLoop) {

		// The same SearchLoop is handed to LoopLifecycle and also kept here, so listeners added
		// through this class see the loop that start() drives.
		super(searchLoop);

		this.searchLoop = searchLoop;

	}

	/**
	 * Adds an ExceptionListener
	 * to monitor exceptions in scanned nodes.
	 */
	public boolean addExceptionListener(ExceptionListener exceptionListener) {

		// Listeners go to the scanner rather than to the loop, so they hear about fetch and
		// consumer failures, not loop events.
		return getEthicalWebNodeScanner().addExceptionListener(exceptionListener);

	}

	/**
	 * Adds an InputStreamConsumer
	 * to process the contents of scanned nodes.
	 */
	public boolean addInputStreamConsumer(InputStreamConsumer inputStreamConsumer) {

		return getEthicalWebNodeScanner().addInputStreamConsumer(inputStreamConsumer);

	}

	/**
	 * Adds a <code>NodeListFilter</code>.
	 * @return  true if successful; false otherwise.
	 */
	public boolean addNodeListFilter(NodeListFilter nodeListFilter) {

		// Filters live on the strategy, so they affect which nodes are queued, not which are
		// fetched.
		return getEthicalWebSearchStrategy().addNodeListFilter(nodeListFilter);

	}

	/**
	 * Adds a SearchLoopListener to monitor events occurring within this search.
	 * @param searchLoopListener  a <code>SearchLoopListener</code>
	 *   to monitor events.
	 */
	public void addSearchLoopListener(SearchLoopListener searchLoopListener) {

		searchLoop.addSearchLoopListener(searchLoopListener);

	}

	/**
	 * Clears all <code>NodeListFilter</code> objects.
	 */
	public void clearNodeListFilters() {

		getEthicalWebSearchStrategy().clearNodeListFilters();

	}

	/**
	 * @return  the URLNode currently being scanned.
	 */
	public URLNode getCurrentURLNode() {

		// The cast holds because the only nodes pushed or scanned in this search are URLNode
		// objects; the result is null when no node is current.
		return (URLNode)searchLoop.getCurrentNode();

	}

	protected EthicalWebNodeScanner getEthicalWebNodeScanner() {

		// The cast holds because the EthicalWebSearchSpace constructor always installs an
		// EthicalWebNodeScanner.
		return (EthicalWebNodeScanner)ethicalWebSearchSpace.getNodeScanner();

	}

	/**
	 * Returns the wrapped
	 * EthicalWebSearchSpace object
	 * used by the EthicalWebSearch.
	 */
	protected EthicalWebSearchSpace getEthicalWebSearchSpace() {

		return ethicalWebSearchSpace;

	}

	protected EthicalWebSearchStrategy getEthicalWebSearchStrategy() {

		// The cast holds because the EthicalWebSearchSpace constructor always installs an
		// EthicalWebSearchStrategy.
		return (EthicalWebSearchStrategy)ethicalWebSearchSpace.getSearchStrategy();

	}

	/**
	 * Returns the live map from host, or host:port for ports other than 80, to parsed robots.txt;
	 * hosts with no parsed file have no entry.
	 */
	public Map getHostRobotsTxt() {

		return getEthicalWebSearchStrategy().getHostRobotsTxt();

	}

	/**
	 * Returns the live list of every host key already asked, including hosts whose robots.txt
	 * could not be read.
	 */
	public List getHostsAsked() {

		return getEthicalWebSearchStrategy().getHostsAsked();

	}

	/**
	 * @return  a Set of the URLs already known.
	 */
	public Set getKnownSet() {

		return ethicalWebSearchSpace.getKnownSet();

	}

	/**
	 * @return  a long which is the number of nodes
	 *   that have been scanned.
	 */
	public long getScannedCount() {

		return getEthicalWebNodeScanner().getScannedCount();

	}

	/**
	 * Returns the wrapped SearchLoop object.
	 */
	protected SearchLoop getSearchLoop() {

		return searchLoop;

	}

	/**
	 * @return  a List of the URLs not yet scanned.
	 */
	public List getUnscannedList() {

		return ethicalWebSearchSpace.getUnscannedList();

	}

	/**
	 * Pushes the specified node onto the
	 * head of the search strategy.
	 */
	public boolean push(URLNode urlNode) {

		// The node is passed to the search space unchanged.
		return ethicalWebSearchSpace.push(urlNode);

	}

	/**
	 * Removes the specified <code>NodeListFilter</code>.
	 * @return  true if successful; false otherwise.
	 */
	public boolean removeNodeListFilter(NodeListFilter nodeListFilter) {

		return getEthicalWebSearchStrategy().removeNodeListFilter(nodeListFilter);

	}

	/**
	 * Removes a previously registered SearchLoopListener.
	 * @param searchLoopListener  a <code>SearchLoopListener</code>
	 *   to monitor events.
	 * @return  true if the specified SearchLoopListener is removed;
	 *   false otherwise.
	 */
	public boolean removeSearchLoopListener(SearchLoopListener searchLoopListener) {

		return searchLoop.removeSearchLoopListener(searchLoopListener);

	}

}
