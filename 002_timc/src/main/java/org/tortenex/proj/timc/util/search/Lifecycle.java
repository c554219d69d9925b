package org.tortenex.proj.timc.util.search;

import org.tortenex.proj.timc.lang.Resumable;

/**
 * A lifecycle that can be started, stopped, and destroyed (and take time to be
 * completely destroyed).
 */
public interface Lifecycle extends Resumable, Runnable {
	
}
