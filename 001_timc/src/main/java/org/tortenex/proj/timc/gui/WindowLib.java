package org.tortenex.proj.timc.gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;

// TODO Convert into two classes, one objectified and one not.
public class WindowLib {

	// TODO Strip out main method when code is stable.
	public static void main(String[] args) {
		System.out.println(centerBounds(640, 480));
		System.exit(0);
	}
	
	private WindowLib() {		
	}
	
	public static Rectangle centerBounds(int wide, int high) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The origin goes negative when the window is larger than the screen. For example, 640x480
		// on a 1920x1080 screen gives (640,300).
		return new Rectangle((screenSize.width-wide)/2, (screenSize.height-high)/2, wide, high);
	}

}
