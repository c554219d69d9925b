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
			// sleep is static and always pauses the current thread; an interrupt ends the pause
			// early and the interrupt is not kept.
			Thread.currentThread().sleep(millis);
		} catch (InterruptedException e) {}
	}

}
