/*
 * A HashMap that stores each parameter name's String[] directly as the map value. Each interface
 * method forwards to the matching ParametersLib static, passing this map. Entries put through the
 * inherited Map methods skip the null checks that ParametersLib makes.
 */
package org.tortenex.proj.timc.util;

import com.sun.java.util.collections.HashMap;

public class ParametersHashMap extends HashMap implements Parameters
{
	public ParametersHashMap()
	{
	}
	
	/**
	 * Returns false when the name already holds a non-null array, leaving it unchanged.
	 */
	public boolean addName(String parameterName)
	{
		return(ParametersLib.addName(this, parameterName));
	}

	public String[] getNames()
	{
		return(ParametersLib.getNames(this));
	}
	
	public String getValue(String parameterName)
	{
		return(ParametersLib.getValue(this, parameterName));
	}
	
	public String getValue(String parameterName, String defaultValue)
	{
		return(ParametersLib.getValue(this, parameterName, defaultValue));
	}
	
	public String[] getValues(String parameterName)
	{
		return(ParametersLib.getValues(this, parameterName));
	}
	
	public String[] removeName(String parameterName)
	{
		return(ParametersLib.removeName(this, parameterName));
	}
	
	public String[] setValues(String parameterName, String[] values)
	{
		return(ParametersLib.setValues(this, parameterName, values));
	}
}
