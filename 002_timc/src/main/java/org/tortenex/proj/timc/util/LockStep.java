package org.tortenex.proj.timc.util;

import java.util.Vector;

/**
 * Supports objects working as a group in lock-step fashion: no object is
 * allowed to step again (call step(Object)) until all objects in the group
 * have stepped.
 */
public class LockStep {

	protected Vector marchers = new Vector();
	protected Vector alreadyStepped = new Vector();

	/**
	 * Adds a marcher to the group.
	 */
	public synchronized boolean addMarcher(Object marcher) {
		if (marchers.contains(marcher)) {
			return false;
		}

		marchers.addElement(marcher);
		return true;
	}		
	
	/**
	 * This hook occurs before the first marcher goes through.
	 */
	protected void firstStep() {}
		
	/**
	 * This hook occurs after the last marcher goes through.
	 */
	protected void lastStep() {}

	/**
	 * Removes a marcher from the group.
	 */
	public synchronized boolean removeMarcher(Object marcher) {
		if (!marchers.removeElement(marcher)) {
			return false;
		}

		alreadyStepped.removeElement(marcher);

		// in case this was the marcher that was blocking.
		if (alreadyStepped.size() == marchers.size()) {
			reset();
		}
		return true;
	}
	
	/**
	 * Tell the group it can be in lock-step with a new start.
	 */
	public synchronized void reset() {
		// lastStep runs while the lock is still held, so waiting marchers resume only after it
		// returns.
		alreadyStepped.removeAllElements();
		// resume marchers
		notifyAll();

		lastStep();
	}

	/**
	 * Called by every marcher as if they were to take a step. Step waits for
	 * the others to march before letting the current one march again.
	 */
	public synchronized void step(Object marcher) {
		// A marcher that has already stepped waits until reset clears the round; interrupts are
		// swallowed and the wait goes on.
		while (alreadyStepped.contains(marcher)) {
			try {
				wait();
			} catch (InterruptedException ex) {
			}
		}

		// The first marcher of a round fires firstStep.
		if (alreadyStepped.isEmpty()) {
			firstStep();
		}
		alreadyStepped.addElement(marcher);

		// The last marcher of the group ends the round, which releases the waiting marchers and
		// fires lastStep.
		if (alreadyStepped.size() == marchers.size()) {
			reset();
		}
	}
	
}
