/*
 * Static operations behind ParametersHashMap, working on a Map from names to String[]. The value
 * getters go through the Parameters interface, so getValue reaches getValues and a default applies
 * only when no first value exists.
 */
package org.tortenex.proj.timc.util;

import com.sun.java.util.collections.Map;

import java.io.PrintStream;

public class ParametersLib
{
	private ParametersLib()
	{
	}
	
	/**
	 * A new name gets an empty array, so it is listed but has no value.
	 */
	public static boolean addName(Map parameters, String parameterName)
	{
		if(parameterName == null)
			throw new IllegalArgumentException("null parameterName");
		if(parameters.get(parameterName) != null)
			return(false);
		parameters.put(parameterName, new String[0]);
		return(true);
	}
	
	public static String[] getNames(Map parameters)
	{
		Object[] parameterNamesObjectArray = parameters.keySet().toArray();
		String[] parameterNames = new String[parameterNamesObjectArray.length];
		for(int i = 0; i < parameterNames.length; i++)
			parameterNames[i] = (String) parameterNamesObjectArray[i];
		return(parameterNames);
	}
	
	/**
	 * Gives the first value, or null for a missing name or an empty array.
	 */
	public static String getValue(Parameters parameters, String parameterName)
	{
		String[] values = parameters.getValues(parameterName);
		
		if(values == null || values.length < 1)
			return(null);
		
		return(values[0]);
	}
	
	public static String getValue(Parameters parameters, String parameterName, String defaultValue)
	{
		String value = parameters.getValue(parameterName);
		
		if(value == null)
			return(defaultValue);
		else
			return(value);
	}
	
	public static String[] getValues(Map parameters, String parameterName)
	{
		if(parameterName == null)
			throw new IllegalArgumentException("null parameterName");
		return((String[]) parameters.get(parameterName));
	}
	
	/**
	 * Prints one "name=value" line for each value, or the bare name when its array is empty.
	 */
	public static void list(Parameters parameters, PrintStream out)
	{
		String[] names = parameters.getNames();
		for(int i = 0; i < names.length; i++)
		{
			String[] values = parameters.getValues(names[i]);
			if(values.length >= 1)
				for(int j = 0; j < values.length; j++)
					out.println(names[i] + '=' + values[j]);
			else
				out.println(names[i]);
		}
	}
	
	/**
	 * Returns the removed array, or null when the name was absent.
	 */
	public static String[] removeName(Map parameters, String parameterName)
	{
		return((String[]) parameters.remove(parameterName));
	}
	
	/**
	 * Either null argument raises IllegalArgumentException; the previous array, or null, is
	 * returned.
	 */
	public static String[] setValues(Map parameters, String parameterName, String[] values)
	{
		if(parameterName == null || values == null)
			throw new IllegalArgumentException("null parameterName");
		return((String[]) parameters.put(parameterName, values));
	}
}
