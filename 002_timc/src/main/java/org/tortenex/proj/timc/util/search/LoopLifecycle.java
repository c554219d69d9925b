/*
 * Runs a Loopable on its own thread: start() sets doLoop and creates the thread, and run() calls
 * loop() until it returns false or stop() clears doLoop. Listeners hear of the run's beginning,
 * any Throwable and its end. The finally block resets the state, so start() may be called again
 * once a run is over.
 */
package org.tortenex.proj.timc.util.search;

import java.util.Vector;

import org.tortenex.proj.timc.lang.event.RunListener;
import org.tortenex.proj.timc.lang.event.RunSource;

/**
 * Performs the logic of a lifecycle that uses Loopable.loop().
 */
public class LoopLifecycle implements Lifecycle, RunSource {
	
	protected final static int EVENT_RUN_BEGAN = 1;
	protected final static int EVENT_RUN_ENDED = 2;
	protected final static int EVENT_RUN_ERROR = 3;

	protected Loopable loopable;
	protected Thread thread;

	protected volatile boolean doLoop;

	private boolean running;

	private Vector runListeners = new Vector();

	/**
	 * Standard constructor.
	 */
	public LoopLifecycle(Loopable loopable) {
		this.loopable = loopable;
	}

	public void addRunListener(RunListener runListener) {
		runListeners.add(runListener);
	}

	/**
	 * Listeners are copied first, so they may unregister during a broadcast; an unknown type
	 * throws only when at least one listener is registered.
	 */
	protected synchronized void broadcastRunEvent(int type, Throwable throwable) {
		Object[] lArray = runListeners.toArray();
		RunListener l;
		for (int i = 0; i < lArray.length; i++) {
			l = (RunListener) lArray[i];
			if (type == EVENT_RUN_BEGAN) {
				l.runBegan(this);
			} else if (type == EVENT_RUN_ENDED) {
				l.runEnded(this);
			} else if (type == EVENT_RUN_ERROR) {
				l.runError(this, throwable);
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	public void destroy() {
	}		
	
	public Loopable getLoopable() {
		return loopable;
	}

	public void init() {}

	public boolean isRunning() {
		return running;
	}		
	
	public boolean removeRunListener(RunListener runListener) {
		return runListeners.remove(runListener);
	}

	public final void run() {
		// Only the thread made by start() runs the loop; a direct call from another thread, or a
		// thread whose field stop() already cleared, returns at once with no events.
		if (Thread.currentThread() != thread) {
			return;
		}
		
		try {
			running = true;
			broadcastRunEvent(EVENT_RUN_BEGAN, null);
			boolean loop = true;
			while (doLoop && loop) {
				loop = loopable.loop();
			}
		} catch (Throwable t) {
			broadcastRunEvent(EVENT_RUN_ERROR, t);
		} finally {
			doLoop = false;
			thread = null;
			running = false;
			broadcastRunEvent(EVENT_RUN_ENDED, null);
		}
	}

	/**
	 * Starts this instance on a new thread unless it is already running.
	 */
	public final void start() {
		// running stays true until the finally block, so a start() after stop() returns while the
		// old loop is still finishing.
		if (running || (thread != null)) {
			return;
		}

		doLoop = true;

		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Stops this instance; the loop ends after the current iteration.
	 */
	public final void stop() {
		doLoop = false;
		thread = null;
	}
	
}
