/*
 * Adapts servlet request parameters. extractParameters copies every name with its full value array
 * into a ParametersHashMap, and getParameter returns a name's first value, or null when the
 * request has none.
 */
package org.tortenex.proj.timc.prog.croft.servlet;

import java.util.Enumeration;

import javax.servlet.ServletRequest;

import org.tortenex.proj.timc.util.Parameters;
import org.tortenex.proj.timc.util.ParametersHashMap;

public final class ServletLib
{
	private ServletLib()
	{
	}
	
	public static Parameters extractParameters(ServletRequest request)
	{
		Parameters parameters = new ParametersHashMap();
		Enumeration paramNames = request.getParameterNames();
		
		while(paramNames.hasMoreElements())
		{
			String paramName = (String) paramNames.nextElement();
			String[] paramValues = request.getParameterValues(paramName);
			parameters.setValues(paramName, paramValues);
		}
		
		return(parameters);
	}
	
	public static String getParameter(ServletRequest request, String paramName)
	{
		String[] paramValues = request.getParameterValues(paramName);
		
		if(paramValues == null)
			return(null);
			
		return(paramValues[0]);
	}
}
