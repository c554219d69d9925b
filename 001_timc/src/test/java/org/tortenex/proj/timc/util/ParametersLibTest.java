/*
 * Checks ParametersHashMap. A name added without values reads as null, as the default or as an
 * empty array. addName leaves existing values alone and answers false. setValues refuses null.
 */
package org.tortenex.proj.timc.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParametersLibTest
{
	@Test
	public void aNameWithNoValuesGivesNullOrTheDefault()
	{
		Parameters parameters = new ParametersHashMap();
		assertTrue(parameters.addName("b"));
		assertNull(parameters.getValue("b"));
		assertEquals("d", parameters.getValue("b", "d"));
		assertArrayEquals(new String[0], parameters.getValues("b"));
	}

	@Test
	public void addNameKeepsExistingValues()
	{
		Parameters parameters = new ParametersHashMap();
		// setValues returns the values it replaces, which is null for a new name, and removeName
		// returns the values it removes.
		assertNull(parameters.setValues("a", new String[] {"1", "2"}));
		assertFalse(parameters.addName("a"));
		assertArrayEquals(new String[] {"1", "2"}, parameters.getValues("a"));
		assertArrayEquals(new String[] {"1", "2"}, parameters.removeName("a"));
		assertEquals(0, parameters.getNames().length);
	}

	@Test(expected = IllegalArgumentException.class)
	public void setValuesRejectsNull()
	{
		new ParametersHashMap().setValues("a", null);
	}
}
