/*
 * Declares a multimap from parameter names to String arrays, with add, list, lookup, removal and
 * replacement by name.
 */
package org.tortenex.proj.timc.util;

public interface Parameters
{
	public boolean addName(String parameterName);
	
	public String[] getNames();
	
	public String getValue(String parameterName);
	
	public String getValue(String parameterName, String defaultValue);
	
	public String[] getValues(String parameterName);
	
	public String[] removeName(String parameterName);
	
	public String[] setValues(String parameterName, String[] values);
}
