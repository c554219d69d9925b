/*
 * Static helpers convert strings to int, double or boolean, returning the caller's default instead
 * of throwing on bad input; the ranged and prefix int variants reuse the basic parseInt.
 */
package org.tortenex.proj.timc.lang;

public class ParseLib {

	public static void main(String[] args) {
		System.out.println(parseIntPrefix("123xyz",-1));
	}
	
	protected ParseLib() {		
	}
	
	public static int parseInt(String s, int default_) {
		if (s==null) return default_;
		try {
			return Integer.parseInt(s);
		}
		catch (NumberFormatException x) {
			return default_;
		}
	}
	
	public static int parseInt(String s, int default_, int lowerLimit, int upperLimit) {
		int val = parseInt(s,default_);
		// An out-of-range value returns the default, not the nearest limit: limits 1..10 with "15"
		// gives default_.
		if (val<lowerLimit) return default_;
		if (val>upperLimit) return default_;
		return val;
	}
	
	public static int parseIntPrefix(String s, int default_) {
		StringBuffer sb = new StringBuffer();
		char[] chars = s.toCharArray();
		int i=0;
		// Only leading digits are kept: "123xyz" yields 123, while "-5" yields an empty string and
		// hence the default.
		while (true) {
			if (i>=chars.length) break;
			if (!Character.isDigit(chars[i])) break;
			sb.append(chars[i]);
			i++;
		}
		return parseInt(sb.toString(),default_);
	}
	
	public static boolean parseBoolean(String s, boolean default_) {
		if (s==null) return default_;
		if (s.equals("0")) return false;
		if (s.equals("1")) return true;
		// Letter prefixes match case-insensitively, so "Yes" or "FALSE" work.
		s = s.toLowerCase();
		if (s.startsWith("f")) return false;
		if (s.startsWith("t")) return true;
		if (s.startsWith("n")) return false;
		if (s.startsWith("y")) return true;
		if (s.equals("on")) return true;
		if (s.equals("off")) return false;
		return default_;
	}
	
	public static double parseDouble(String s, double default_) {
		if (s==null) return default_;
		try {
			return (new Double(s)).doubleValue();
		}
		catch (NumberFormatException x) {
			return default_;
		}
	}

}
