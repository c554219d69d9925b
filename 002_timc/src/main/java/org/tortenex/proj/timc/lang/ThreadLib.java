package org.tortenex.proj.timc.lang;

/**
 * A thread library
 * These methods are mostly wrappers around the standard methods.
 */
public class ThreadLib {


	protected ThreadLib() {}


	/**
	 * Allows the current thread to pause for a specified time.
	 */
	public static void pause(long millis) {
		try {
			// An interrupt ends the pause early and the interrupt is not kept.
			Thread.sleep(millis);
		} catch (InterruptedException e) {}
	}

}
