package org.tortenex.proj.timc.lang;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringLib {
	private StringLib() {}


	/**
	 * Copies <code>(breakAt == -1) ? orig
	 *                              : orig.substring(0, breakAt), </code>
	 *
	 * where <code>breakAt</code> is the first index along <code>orig</code>
	 * such that <code>orig.charAt(breakAt)</code> is in the set of characters
	 * in the string <code>splitChars</code>.  
	 */
	public static String breakAtChar(String orig, String splitChars) {
		int breakAt = indexOfChar(orig, splitChars, 0);

		if (breakAt == -1) {
			return new String(orig);
		} else {
			return orig.substring(0, breakAt);
		}
	}


	/**
	 * Returns a <i>new</i> <code>String</code> with the same value as
	 * <code>s</code>.
	 */
	public static String clone(String s) {
		if (s != null) {
			return new String(s);
		}
		return null;
	}


	/**
	 * Concatenates a <code>Object[]</code> into a <code>String</code>.
	 */
    public static String concatenate(Object[] values){
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < values.length; i++){
            buf.append(values[i].toString());
        }

        return buf.toString();
    }


	/**
	 * Converts a string of hexadecimal digits (two per byte) into a byte array.
	 * <p>
	 * <i>(e.g., "7F1A" is transformed into the bytes -- hex <tt>7F</tt> and
	 * <tt>1A</tt> -- in network ordering (big endian)</i>
	 */
	public static byte[] hexStringToByteArray(String s) {
		int base = 16;
		// An odd-length string drops its last digit, e.g. "7F1" gives a single byte.
		byte[] binary = new byte[s.length() / 2];

		for (int i = 0; i < binary.length; i++) {
			int val = Integer.parseInt(
					s.substring(i * 2, (i * 2) + 2),
					base
			);
			// parseInt yields 0 to 255, so values above 127 are moved into the signed byte range,
			// e.g. 0xFF gives 255 - 256 = -1.
			if (val > 127) {
				val -= 256;
			}
			binary[i] = (byte)val;
		}
		return binary;
	}


	/**
	 * Finds <code>findMe</code> in <code>orig</code>, where
	 * <code>wildcardSingle</code> in <code>findMe</code> matches any single
	 * character.
	 *
	 * @param orig <code>String</code> to process
	 * @param findMe <code>String</code> to find in <code>orig</code>
	 * @param fromPos position (in <code>orig</code>) to begin search
	 * @param ignoreCase specifies whether to use case-insensitive searching
	 * @param wildcardSingle character to use as a single-character wildcard
	 * @param wildcardInOrig specifies whether <code>wildcardSingle</code>
	 *                       also acts as a wildcard in <code>orig</code>
	 */
	public static int indexOf(
		String  orig,
		String  findMe,
		int     fromPos,
		boolean ignoreCase,
		char    wildcardSingle,
		boolean wildcardInOrig
	) {
		int origSize = orig.length();
		int compareSize = findMe.length();

		// When findMe is longer than the remaining text the loop never runs and -1 is returned.
		for (
				int i = fromPos;
				i <= origSize - compareSize;
				i++
		) {
			if (regionMatches(
					orig,
					ignoreCase,
					i,
					findMe,     // this provides the wildcards
					0,
					compareSize,
					wildcardSingle,
					wildcardInOrig
			)) {
				return i;
			}
		}

		return -1;
	}


	/**
	 * @see indexOfChar(String, String, int)
	 */
	public static int indexOfChar(
		String originalValue,
		String splitChars
	) {
		return indexOfChar(originalValue, splitChars, 0);
	}


	/**
	 * Returns the minimum non-negative index of any of the characters in
	 * <tt>splitChars</tt>, or <tt>-1</tt> if none is found.
	 *
	 * @param originalValue <tt>String</tt> to process
	 * @param splitChars <tt>String</tt> characters to find
	 */
	public static int indexOfChar(
		String originalValue,
		String splitChars,
		int fromPos
	) {
		int pos = -1;
		// Each character is searched separately and the smallest hit wins, e.g. "a,b;c" with ",;"
		// gives 1.
		int start = Integer.MAX_VALUE;
		// An empty splitChars never matches, so -1 is returned.
		char[] chars = splitChars.toCharArray();
		boolean foundChar = false;

		for (int i = 0; i < chars.length; i++) {
			pos = originalValue.indexOf(chars[i], fromPos);
			if (pos > -1 && pos < start) {
				start = pos;
				foundChar = true;
			}
		}
		return (foundChar) ? start : -1;
	}


	/**
	 * Truncates to <code>length</code> characters.
	 */
	public static String left(String origVal, int length) {
		// Throws StringIndexOutOfBoundsException if length is greater than origVal.length().
		return origVal.substring(0, length);
	}


	/**
	 * (TEST)
	 */
	public final static void main(String[] args) {
		System.out.println((new String("")).indexOf(""));

		System.out.println(
				"\"" +
				replace("BILLBOB", "BILL", "BILLY") +
				"\""
		);
		System.out.println(
				"\"" +
				replace("ABC", "ABC", "") +
				"\""
		);
		System.out.println(
				"\"" +
				replace("ABC", "", "ABC") +
				"\""
		);
		System.out.println(
				"\"" +
				replace("", "ABC", "ABC") +
				"\""
		);
		System.out.println(
				"\"" +
				replace("", "", "") +
				"\""
		);
		System.out.println(
				"\"" +
				replace("", "", "ABC") +
				"\""
		);
	}


	/**
	 * Pads a string at the head by repeatedly prepending padchar
	 * characters until length >= width.
	 */
	public static String padLeft(
		String value,
		char padchar,
		int width
	) {
		if (value == null) {
			return null;
		}
		if (width <= value.length()) {
			return new String(value);
		}
		// The pad is one character and the loop stops at exactly width, e.g. "7", '0', 3 gives
		// "007".
		while (value.length() < width) {
			value = padchar + value;
		}
		return value;
	}


	/**
	 * Pads a string at the tail by repeatedly appending padchar characters
	 * until length >= width.
	 */
	public static String padRight(
		String value,
		char padchar,
		int width
	) {
		if (value == null) {
			return null;
		}
		if (width <= value.length()) {
			return new String(value);
		}
		while (value.length() < width) {
			value = value + padchar;
		}
		return value;
	}


	/**
	 * Returns a two-element array of the field's name and value.
	 */
	public static String[] parseNameValue(String origString) {
		// Only the first colon splits, so "Host: a:80" gives {"host", "a:80"}; the name is
		// lowercased and the value keeps its case.
		int pos = origString.indexOf(':');
		String name, value;

		if (pos == -1) {
			name = origString.trim().toLowerCase();
			value = "";
		} else {
			name = origString.substring(0, pos).trim().toLowerCase();
			value = origString.substring(pos + 1).trim();
		}
		return new String[]{name, value};
	}


	/**
	 * @param ignoreCase specifies whether to perform a case-insensitive
	 *                   comparison
	 * @param wildcardSingle character to use as a wildcard
	 * @param wildcardInOrig specifies whether wildcardSingle may appear in
	 *                       originalValue
	 */
	public static boolean regionMatches(
		String  originalValue,
		boolean ignoreCase,
		int     offset,
		String  compareValue,
		int     compareOffset,
		int     length,
		char    wildcardSingle,
		boolean wildcardInOrig
	) {
		// Out-of-range offsets or lengths return false rather than throwing.
		if (
				(offset >= 0) &&
				(compareOffset >= 0) &&
				(offset + length) <= originalValue.length() &&
				(compareOffset + length) <= compareValue.length()
		) {
			if (ignoreCase) {
				// The wildcard is lowercased to match the lowercased characters compared below.
				wildcardSingle = Character.toLowerCase(wildcardSingle);
			}
			for (int k = 0; k < length; k++) {
				char c1 = originalValue.charAt(offset + k);
				char c2 = compareValue.charAt(compareOffset + k);

				if (ignoreCase) {
					c1 = Character.toLowerCase(c1);
					c2 = Character.toLowerCase(c2);
				}
				// A wildcard in compareValue always matches; one in originalValue matches only
				// when wildcardInOrig is set.
				if (
						c2 == wildcardSingle ||
						(wildcardInOrig && c1 == wildcardSingle) ||
						c1 == c2
				) {
					continue;
				}
				return false;
			}
			return true;
		}
		return false;
	}


	/**
	 * Returns <code>origVal</code> without the characters from
	 * <code>start</code> through <code>end</code> (inclusive).
	 */
	public static String remove(String origVal, int start, int end) {
		// Both ends are inclusive, e.g. "abcde", 1, 3 gives "ae".
		return origVal.substring(0, start) + origVal.substring(end + 1);
	}


	/**
	 * Requirements:
	 * <ul>
	 * <li>case-sensitive comparison is always performed</li>
	 * </ul>
	 *
	 * @param srcDest <tt>String</tt> to process
	 * @param oldString <tt>String</tt> to find
	 * @param newString <tt>String</tt> to replace
	 */
	public static String replace(
		String srcDest,
		String oldString,
		String newString
	) {
		int lastPos = 0;
		int pos;
		StringBuffer buf = new StringBuffer();

		int findValSize = oldString.length();
		// An empty oldString returns srcDest unchanged, which avoids an endless match at the same
		// position.
		if (findValSize < 1) {
			return srcDest;
		}

		int valSize = srcDest.length();
		while (lastPos < valSize && (pos = srcDest.indexOf(oldString, lastPos)) > -1) {
			if (pos > lastPos) {
				buf.append(srcDest.substring(lastPos, pos));
			}
			buf.append(newString);
			// Searching resumes after the replaced text, so matches never overlap and newString is
			// never searched again, e.g. "aaa" with "aa" to "b" gives "ba".
			lastPos = pos + findValSize;
		}
		if (lastPos < valSize) {
			buf.append(srcDest.substring(lastPos));
		}

		return buf.toString();
	}


	/**
	 * If <code>origVal.length() < length</code>, the entire <code>
	 * origVal</code> is returned.
	 *
	 * @return <tt>origVal.substring(max(0, </tt><i>origVal.length() -
	 *         length)</i><tt>))</tt>
	 */
	public static String right(String origVal, int length) {
		int start = origVal.length() - length;

		return origVal.substring((start < 0) ? 0 : start);
	}


	/**
	 * @return two-element array containing the text before the first
	 *         <tt>delim</tt> and the text after it (<tt>null</tt> if
	 *         <tt>delim</tt> is not found).
	 */
	public static String[] splitAtDelimiter(
		String origVal,
		String delim
	) {
		int pos = origVal.indexOf(delim);
		String startVal, delimVal;

		if (pos == -1) {
			startVal = origVal;
			delimVal = null;
		} else {
			startVal = origVal.substring(0, pos);
			// A delimiter at the very end gives "" as the second element; only a missing delimiter
			// gives null.
			if (pos + delim.length() == origVal.length()) {
				delimVal = "";
			} else {
				delimVal = origVal.substring(pos + delim.length());
			}
		}
		return new String[] {startVal, delimVal};
	}


	/**
	 * Returns <tt>true</tt> if <code>origVal</code> starts with
	 * <tt>compareVal</tt>, when ignoring case.
	 *
	 * @param origVal the <tt>String</tt> to process
	 * @param compareVal the <tt>String</tt> to compare against
	 */
	public static boolean startsWithIgnoreCase(String origVal, String compareVal) {
		int compareLength = compareVal.length();
		if (compareLength > origVal.length()) {
			return false;
		}
		return origVal.substring(0, compareLength).equalsIgnoreCase(compareVal);
	}


	/**
	 * Trims the string and collapses each run of whitespace outside
	 * double-quoted sections into a single space.
	 */
	public static String stripUnnecessaryWhitespace(String orig) {
		if (orig == null) {
			return null;
		}
		orig = orig.trim();
		StringBuffer sb = new StringBuffer();
		int size = orig.length();
		boolean inQuote = false;
		// space starts true so that the first whitespace in a run becomes one space and the rest
		// of the run is dropped.
		boolean space = true;
		char ch;

		for (int i = 0; i < size; i++) {
			ch = orig.charAt(i);
			if (ch == '"') {
				// Quotes are counted without escapes, so an odd number of quotes leaves the rest
				// of the string verbatim.
				inQuote = ! inQuote;
				sb.append(ch);
				space = true;
			} else if (inQuote) {
				sb.append(ch);
			} else if (Character.isWhitespace(ch)) {
				if (space) {
					space = false;
					sb.append(' ');
				}
			} else {
				space = true;
				sb.append(ch);
			}
		}

		return sb.toString();
	}


	/**
	 * Encodes each byte as two base-32 digits (the last two characters of
	 * its base-32 form, zero-padded).
	 */
	public static String toBase32String(byte[] vals) {
		String tmp;
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < vals.length; i++) {
			// The byte is taken unsigned, 0 to 255, which is at most two base-32 digits ("7v").
			tmp = Integer.toString(vals[i] & 0xff, 32);
			int tmpSize = tmp.length();
			if (tmpSize < 2) {
				tmp = '0' + tmp;
			} else {
				tmp = tmp.substring(tmpSize - 2);
			}
			sb.append(tmp);
		}

		return sb.toString();
	}


	/**
	 * Returns the hex-encoded representation of a <code>byte[]</code>.
	 *
	 * @see hexStringToByteArray
	 */
	public static String toHexString(byte[] vals) {
		String tmp;
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < vals.length; i++) {
			// Integer.toHexString sign-extends negative bytes to eight digits, so keeping the last
			// two digits gives the byte's unsigned value, e.g. -1 gives "ff".
			tmp = Integer.toHexString(vals[i]);
			int tmpSize = tmp.length();
			if (tmpSize < 2) {
				tmp = '0' + tmp;
			} else {
				tmp = tmp.substring(tmpSize - 2);
			}
			sb.append(tmp);
		}

		return sb.toString();
	}


	/**
	 * Converts all characters except those occurring inside a String literal
	 * value to lowercase.
	 *
	 * @param value the <tt>String</tt> to process
	 */
	public static String toLowerCaseOutsideQuotes(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		int size = value.length();
		boolean inside = false;
		char ch;

		for (int i = 0; i < size; i++) {
			ch = value.charAt(i);

			if (ch == '"') {
				inside = ! inside;
				sb.append(ch);
			} else {
				if (inside == false) {
					ch = Character.toLowerCase(ch);
				}
				sb.append(ch);
			}
		}

		return sb.toString();
	}


	/**
	 * Splits a <tt>String</tt> into an array of lines at each newline
	 * (<tt>'\n'</tt>).
	 */
	public static String[] toStringArray(String value) {
		int start = 0;
		int finish = 0;
		Vector buf;
		String[] lines;

		if (value == null) {
			return null;
		}
		if (value.indexOf('\n') < 0) {
			lines = new String[1];
			lines[0] = new String(value);
			return lines;
		}

		buf = new Vector();
		while (finish >= 0) {
			// A trailing newline produces a final empty element, e.g. "a\n" gives {"a", ""}.
			finish = value.indexOf('\n', start);
			if (finish < 0) {
				buf.addElement(value.substring(start, value.length()));
			} else if (finish == start) {
				buf.addElement(new String(""));
			} else {
				buf.addElement(value.substring(start, finish));
			}
			start = finish + 1;
		}

		lines = new String[buf.size()];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = new String((String)buf.elementAt(i));
		}

		return lines;
	}


	/**
	 * Breaks a string into tokens.
	 *   
	 * @param orig the <tt>String</tt> to tokenize
	 * @param delim the delimiter(s)
	 * @param returnTokens flag indicating whether to return the delimiters as
	 *                     part of the token list
	 * @return a <tt>List</tt> containing <tt>String</tt>s
	 */
	public static List tokenize(String orig, String delim, boolean returnTokens) {
		StringTokenizer st = new StringTokenizer(orig, delim, returnTokens);
		List l = new LinkedList();

		while (st.hasMoreTokens()) {
			l.add(st.nextToken());
		}
		return l;
	}


	/**
	 * @return original <tt>String</tt> with any enclosing double-quotes removed.
	 *
	 *         e.g., '<tt>"abc"</tt>' is returned as '<tt>abc</tt>'
	 *               '<tt>"abc</tt>' is returned as '<tt>abc</tt>'
	 *               '<tt>abc"</tt>' is returned as '<tt>abc</tt>'
	 *               '<tt>"""</tt>'  is returned as '<tt>"</tt>'
	 */
	public static String trimOuterQuotes(String origString) {
		if (origString == null) {
			return null;
		}
		String tmp = origString;

		if (tmp.equals("")) {
			return "";
		}
		if (tmp.startsWith("\"")) {
			tmp = tmp.substring(1);
		}
		// Both ends are checked separately, so an unmatched single quote at either end is also
		// removed.
		if (tmp.endsWith("\"")) {
			tmp = tmp.substring(0, tmp.length() - 1);
		}
		return new String(tmp);
	}
}
