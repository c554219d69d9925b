/*
 * Checks that ParseLib's integer readers give back the caller's default for text outside the
 * bounds, text that is not a number, null, or text that does not start with a digit.
 */
package org.tortenex.proj.timc.lang;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParseLibTest {

	@Test
	public void parseIntFallsBackToTheDefaultOutsideItsLimits() {
		assertEquals(50, ParseLib.parseInt("50", -1, 0, 100));
		assertEquals(-1, ParseLib.parseInt("150", -1, 0, 100));
		assertEquals(-1, ParseLib.parseInt("-3", -1, 0, 100));
		assertEquals(-1, ParseLib.parseInt("x", -1, 0, 100));
		assertEquals(-1, ParseLib.parseInt(null, -1));
	}

	@Test
	public void parseIntPrefixReadsLeadingDigitsOnly() {
		assertEquals(123, ParseLib.parseIntPrefix("123xyz", -1));
		// A leading minus sign counts as no digit, so "-5" gives the default just as the empty
		// string does.
		assertEquals(-1, ParseLib.parseIntPrefix("-5", -1));
		assertEquals(-1, ParseLib.parseIntPrefix("", -1));
	}
}
