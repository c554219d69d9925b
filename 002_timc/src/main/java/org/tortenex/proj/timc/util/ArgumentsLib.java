package org.tortenex.proj.timc.util;

import java.util.Vector;

import org.tortenex.proj.timc.lang.ArrayLib;

/**
 * Utilities to deal with the String[] options passed to the <code>static main</code>.
 */
public final class ArgumentsLib {

	// prevent instantiation
	private ArgumentsLib() {}

	/**
	 * Converts an arguments String[] into a subset String[] that starts with "/",
	 * "-", or "+".
	 */
	public static String[] getOptions(String arguments[]) {
		Vector vector = new Vector();
		// A null element throws NullPointerException; order of the kept options follows the input.
		for (int i = 0; i < arguments.length; i++) {
			if (arguments[i].startsWith("/")
				|| arguments[i].startsWith("-")
				|| arguments[i].startsWith("+")) {
				vector.addElement(arguments[i]);
			}
		}
		
		// For {"a", "-x", "/y"} the result is {"-x", "/y"}; with no options it is an empty array.
		String[] result = new String[vector.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (String) vector.elementAt(i);
		}
		return result;
	}
	
	/**
	 * Prints what each helper returns for the given command line.
	 */
	public static void main(String[] args) {
		// TEST
		System.out.println("requestsHelp:  " + requestsHelp(args));
		System.out.print("getOptions:  ");
		String[] s = getOptions(args);
		for (int i = 0; i < s.length; i++) {
			System.out.print('"');
			System.out.print(s[i]);
			System.out.print("\" ");
		}
		System.out.println("");
		System.out.print("removeOptions:  ");
		s = removeOptions(args);
		for (int i = 0; i < s.length; i++) {
			System.out.print('"');
			System.out.print(s[i]);
			System.out.print("\" ");
		}
		System.out.println("");
	}

	/**
	 * Removes all the options (Strings that start with "/",
	 * "-", or "+") from the given arguments String[].
	 */
	public static String[] removeOptions(String arguments[]) {
		// Each option is removed from the array in turn, so the input array itself is not changed,
		// assuming ArrayLib.remove returns a new one.
		String s[] = getOptions(arguments);
		for (int i = 0; i < s.length; i++) {
			arguments = (String[]) ArrayLib.remove(arguments, s[i]);
		}

		return arguments;
	}

	/**
	 * Checks if an argument equals /?, -?, +?, /h, -h, +h, /help, -help, or
	 * +help (letters compared case-insensitively). Good for client static
	 * main's asking for help to run the application.
	 */
	public static boolean requestsHelp(String arguments[]) {
		for (int i = 0; i < arguments.length; i++) {
			// "?" is compared exactly and "h"/"help" ignore case, so "-HELP" and "-H" match while
			// "--help" does not.
			if (arguments[i].equals("/?")
				|| arguments[i].equals("-?")
				|| arguments[i].equals("+?")
				|| arguments[i].equalsIgnoreCase("/h")
				|| arguments[i].equalsIgnoreCase("-h")
				|| arguments[i].equalsIgnoreCase("+h")
				|| arguments[i].equalsIgnoreCase("/help")
				|| arguments[i].equalsIgnoreCase("-help")
				|| arguments[i].equalsIgnoreCase("+help")) {
				return true;
			}
		}

		return false;
	}

}
