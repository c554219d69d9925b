/*
 * Checks FileLib's path handling (full paths, relative paths and extensions) and that its text
 * readers release every file handle they open.
 */
package org.tortenex.proj.timc.io;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class FileLibTest {

	/**
	 * Expected paths are written with / and converted, so the checks hold with either platform
	 * separator.
	 */
	private static String path(String unixPath) {
		return unixPath.replace('/', File.separatorChar);
	}

	@Test
	public void getFullPathResolvesDotSegments() {
		String base = new File("").getAbsolutePath();
		assertEquals(base + path("/a/c/d.txt"), FileLib.getFullPath(new File(path("a/b/../c/./d.txt"))));
		// A path ending in .. resolves to its parent and keeps a trailing separator.
		assertEquals(base + path("/a/"), FileLib.getFullPath(new File(path("a/b/.."))));
	}

	@Test
	public void getRelativePath() {
		assertEquals(path("b/c.txt"), FileLib.getRelativePath(new File(path("/x/a/b/c.txt")), new File(path("/x/a"))));
		// A base equal to the file, even with a trailing separator, gives the empty string.
		assertEquals("", FileLib.getRelativePath(new File(path("/x/a")), new File(path("/x/a/"))));
		try {
			// /x/ab shares its leading text with /x/a but is not inside it, so the check has to go
			// by whole path names.
			FileLib.getRelativePath(new File(path("/x/ab/c.txt")), new File(path("/x/a")));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void getExtensionTakesAllAfterTheFirstDot() {
		// The extension is everything after the first dot of the name. It is empty after a
		// trailing dot and null with no dot. For a File only the last name counts, so the dot in
		// x.y is ignored.
		assertEquals("dev.ext", FileLib.getExtension("name.dev.ext"));
		assertEquals("", FileLib.getExtension("name."));
		assertNull(FileLib.getExtension("name"));
		assertEquals("gif", FileLib.getExtension(new File(path("/x.y/img.gif"))));
	}

	@Test
	public void readersCloseTheirFiles() throws Exception {
		File file = File.createTempFile("filelib", ".txt");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write("a\n \nb");
		writer.close();
		// Open descriptors are counted through /proc, so this check only runs where /proc/self/fd
		// exists.
		File openFiles = new File("/proc/self/fd");
		int openCount = openFiles.list().length;
		// With true, the whitespace-only middle line is counted, giving 3; with false it is
		// skipped, giving 2.
		assertEquals(3, FileLib.countTextFileLines(file, true));
		assertEquals(2, FileLib.countTextFileLines(file, false));
		assertEquals("a\n \nb", FileLib.readFile(file.getPath()));
		String eol = System.lineSeparator();
		// readTextFile rejoins lines with the platform separator and ends the last line with one
		// too, while readFile returns the text as written.
		assertEquals("a" + eol + " " + eol + "b" + eol, FileLib.readTextFile(file.getPath()));
		assertEquals(openCount, openFiles.list().length);
	}
}
