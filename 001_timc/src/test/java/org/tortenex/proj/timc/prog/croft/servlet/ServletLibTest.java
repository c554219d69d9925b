/*
 * Checks that ServletLib copies every parameter of a request with all of its values, and that
 * getParameter gives the first value or null.
 */
package org.tortenex.proj.timc.prog.croft.servlet;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.junit.Test;

import org.tortenex.proj.timc.util.Parameters;

public class ServletLibTest
{
	/**
	 * Builds a ServletRequest from a map through a dynamic proxy. getParameterNames enumerates the
	 * keys. Every other call returns the String[] stored under its first argument, so only calls
	 * that take a name and expect that array can be answered.
	 */
	private static ServletRequest request(final Map<String, String[]> values)
	{
		return((ServletRequest) Proxy.newProxyInstance(ServletRequest.class.getClassLoader(),
			new Class[] {ServletRequest.class}, (proxy, method, args) ->
				method.getName().equals("getParameterNames")
					? Collections.enumeration(values.keySet())
					: values.get((String) args[0])));
	}

	@Test
	public void extractParametersCopiesEveryValueAndGetParameterTakesTheFirst()
	{
		Map<String, String[]> values = new LinkedHashMap<>();
		values.put("h", new String[] {"0", "6"});
		values.put("q", new String[] {"example.com"});
		ServletRequest request = request(values);

		Parameters parameters = ServletLib.extractParameters(request);
		assertEquals(2, parameters.getNames().length);
		assertArrayEquals(new String[] {"0", "6"}, parameters.getValues("h"));
		assertEquals("example.com", parameters.getValue("q"));

		assertEquals("0", ServletLib.getParameter(request, "h"));
		assertNull(ServletLib.getParameter(request, "o"));
	}
}
