/*
 * Checks how URLLib parses query strings, guesses a content type from a name and decodes form
 * text.
 */
package org.tortenex.proj.timc.prog.croft.net;

import static org.junit.Assert.*;

import org.junit.Test;

import org.tortenex.proj.timc.util.Parameters;

public class URLLibTest
{
	@Test
	public void parseParametersKeepsRepeatedValuesInOrderAndBareNames()
	{
		// Repeated h keeps both values in order, and an empty value stays an empty string. A +
		// becomes a space that is trimmed off the name. A bare name gets an empty array, and an
		// absent name gives null.
		Parameters parameters = URLLib.parseParameters("h=0&h=6&o=&+q+=a%40b+c&b");
		assertArrayEquals(new String[] {"0", "6"}, parameters.getValues("h"));
		assertArrayEquals(new String[] {""}, parameters.getValues("o"));
		assertArrayEquals(new String[] {"a@b c"}, parameters.getValues("q"));
		assertArrayEquals(new String[0], parameters.getValues("b"));
		assertNull(parameters.getValues("x"));
	}

	@Test
	public void parseParametersDropsOnlyThePairWithABadEscape()
	{
		// %zz is not hex and %4 is cut short, so only those two pairs are lost and b survives.
		Parameters parameters = URLLib.parseParameters("a=%zz&b=1&c=%4");
		assertNull(parameters.getValues("a"));
		assertNull(parameters.getValues("c"));
		assertArrayEquals(new String[] {"1"}, parameters.getValues("b"));
	}

	@Test
	public void guessContentTypeFromNameTakesABareNameWhole()
	{
		assertEquals("text/html", URLLib.guessContentTypeFromName("page.html"));
		assertEquals("image/gif", URLLib.guessContentTypeFromName("http://h/a.b/c.gif"));
	}

	@Test
	public void decodeTurnsPlusIntoSpaceBeforeEscapes() throws Exception
	{
		assertEquals("a@b c+", URLLib.decode("a%40b+c%2B"));
	}
}
