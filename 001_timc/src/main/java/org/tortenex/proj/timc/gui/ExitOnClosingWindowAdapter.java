package org.tortenex.proj.timc.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ends the program when the user closes the window it listens to.
 */
public class ExitOnClosingWindowAdapter extends WindowAdapter {

	/**
	 * Status 0 ends the whole JVM, other windows and threads included.
	 */
	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}

}
