package org.tortenex.proj.timc.util;

import java.util.Vector;

import org.tortenex.proj.timc.lang.ArrayLib;

public final class ArgumentsLib
{
	private ArgumentsLib()
	{
	}
	
	public static void main(String[] args)
	{
		System.out.println("requestsHelp:  " + ArgumentsLib.requestsHelp(args));
		System.out.print  ("getOptions:  ");
		String[] options = ArgumentsLib.getOptions(args);
		for(int i = 0; i < options.length; i++)
			System.out.print('"' + options[i] + "\" ");
		System.out.println("");
		System.out.print  ("removeOptions:  ");
		String[] newArgs = ArgumentsLib.removeOptions(args);
		for(int i = 0; i < newArgs.length; i++)
			System.out.print('"' + newArgs[i] + "\" ");
		System.out.println("");
	}
	
	/**
	 * Help is any of "?", "h" or "help" behind '/', '-' or '+'; the letter forms ignore case.
	 */
	public static boolean requestsHelp(String[] args)
	{
		for(int i = 0; i < args.length; i++)
			if(args[i].equals("/?") || args[i].equals("-?") || args[i].equals("+?") || 
				args[i].equalsIgnoreCase("/h") || args[i].equalsIgnoreCase("-h") || args[i].equalsIgnoreCase("+h") ||
				args[i].equalsIgnoreCase("/help") || args[i].equalsIgnoreCase("-help") || args[i].equalsIgnoreCase("+help")
			) return(true);
		return(false);
	}
	
	/**
	 * Any argument starting with '/', '-' or '+' counts as an option, so a negative number like
	 * "-5" is one too.
	 */
	public static String[] getOptions(String[] args)
	{
		Vector options = new Vector();
		for(int i = 0; i < args.length; i++)
			if(args[i].startsWith("/") || args[i].startsWith("-") || args[i].startsWith("+"))
				options.addElement(args[i]);
		String[] optionsArray = new String[options.size()];
		for(int i = 0; i < optionsArray.length; i++)
			optionsArray[i] = (String) options.elementAt(i);
		return(optionsArray);
	}
	
	/**
	 * Returns the arguments with every option removed, keeping the order of the rest.
	 */
	public static String[] removeOptions(String[] args)
	{
		String[] options = ArgumentsLib.getOptions(args);
		for(int i = 0; i < options.length; i++)
			args = (String[]) ArrayLib.remove(args, options[i]);
		return(args);
	}
}
