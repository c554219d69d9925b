/*
 * Checks that ArgumentsLib treats words starting with -, / or + as options, and which words it
 * takes as a request for help.
 */
package org.tortenex.proj.timc.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArgumentsLibTest {

	@Test
	public void optionsAreWordsStartingWithSlashDashOrPlus() {
		String[] args = {"a", "-x", "/y", "b", "+z"};
		assertArrayEquals(new String[] {"-x", "/y", "+z"}, ArgumentsLib.getOptions(args));
		assertArrayEquals(new String[] {"a", "b"}, ArgumentsLib.removeOptions(args));
		// Both calls give new arrays and leave args unchanged.
		assertEquals(5, args.length);
	}

	@Test
	public void helpWords() {
		assertTrue(ArgumentsLib.requestsHelp(new String[] {"x", "-?"}));
		assertTrue(ArgumentsLib.requestsHelp(new String[] {"/H"}));
		assertTrue(ArgumentsLib.requestsHelp(new String[] {"+HELP"}));
		// Help words are ?, h or help after one leading sign, in any case; --help, -hx and a bare
		// h do not count.
		assertFalse(ArgumentsLib.requestsHelp(new String[] {"--help"}));
		assertFalse(ArgumentsLib.requestsHelp(new String[] {"-hx", "h"}));
	}
}
