/*
 * Declares four no-argument lifecycle methods: init, start, stop and destroy.
 */
package org.tortenex.proj.timc.lang;

public interface Resumable {
	void init();
	void start();
	void stop();
	void destroy();
}
