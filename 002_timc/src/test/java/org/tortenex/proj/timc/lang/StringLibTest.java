/*
 * Checks StringLib's replacing and splitting, its whitespace and case handling outside double
 * quotes, and its hex and base-32 conversion.
 */
package org.tortenex.proj.timc.lang;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringLibTest {

	@Test
	public void replaceNeverRescansWhatItInserted() {
		assertEquals("BILLYBOB", StringLib.replace("BILLBOB", "BILL", "BILLY"));
		// Matches are taken from left to right without overlap: in aaa the first two a become b
		// and the last a stays.
		assertEquals("ba", StringLib.replace("aaa", "aa", "b"));
		assertEquals("", StringLib.replace("ABC", "ABC", ""));
		assertEquals("ABC", StringLib.replace("ABC", "", "X"));
	}

	@Test
	public void splitAtDelimiterGivesNullOnlyWithoutTheDelimiter() {
		// Without the delimiter the second part is null. A trailing delimiter gives an empty
		// string, and only the first delimiter splits.
		assertArrayEquals(new String[] {"b", null}, StringLib.splitAtDelimiter("b", "="));
		assertArrayEquals(new String[] {"o", ""}, StringLib.splitAtDelimiter("o=", "="));
		assertArrayEquals(new String[] {"a", "b=c"}, StringLib.splitAtDelimiter("a=b=c", "="));
		assertArrayEquals(new String[] {"a", "b"}, StringLib.splitAtDelimiter("a::b", "::"));
	}

	@Test
	public void quotedTextIsLeftAlone() {
		assertEquals("a b \"x   Y\" c",
			StringLib.stripUnnecessaryWhitespace("  a \t b \"x   Y\"\n c "));
		assertEquals("ab \"CD\" ef", StringLib.toLowerCaseOutsideQuotes("AB \"CD\" EF"));
		assertNull(StringLib.stripUnnecessaryWhitespace(null));
	}

	@Test
	public void hexRoundTrip() {
		// An odd trailing hex digit is dropped, so 9 digits give 4 bytes, and bytes above 127 come
		// back negative.
		byte[] bytes = StringLib.hexStringToByteArray("007f80ff1");
		assertArrayEquals(new byte[] {0, 127, -128, -1}, bytes);
		assertEquals("007f80ff", StringLib.toHexString(bytes));
		assertEquals("003v407v", StringLib.toBase32String(bytes));
	}
}
