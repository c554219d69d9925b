package org.tortenex.proj.timc.lang;

import java.util.Vector;

public class StringLib {

	public final static void main(String[] args) {
		// Empty string.  This should return zero not -1.
		System.out.println("".indexOf(""));
		
		// In a big string BILL replaced by BILLY should contain BILLY.
		System.out.println(new StringBuffer("\"").append(StringLib.replace("BILLBOB","BILL","BILLY")).append("\"").toString());
		
		// In a string that equals ABC, ABC should be removed leaving empty string.
		System.out.println(new StringBuffer("\"").append(StringLib.replace("ABC","ABC","")).append("\"").toString());
		
		// Replacing an empty string should leave ABC unchanged.
		System.out.println(new StringBuffer("\"").append(StringLib.replace("ABC","","ABC")).append("\"").toString());
		
		// In an empty string, replacing ABC with ABC should return empty.
		System.out.println(new StringBuffer("\"").append(StringLib.replace("","ABC","ABC")).append("\"").toString());
		
		// In an empty string, replacing empty with empty should return empty.
		System.out.println(new StringBuffer("\"").append(StringLib.replace("","","")).append("\"").toString());
		
		// In an empty string, replacing empty with ABC should return empty.
		System.out.println(new StringBuffer("\"").append(StringLib.replace("","","ABC")).append("\"").toString());

	}
	
	private StringLib() {		
	}
	
	public static String breakAtChar(String s, String chars) {
		// Return part of the string up to but not including the chars.
		int i = indexOfChar(s, chars, 0);
		if (i==-1) return new String(s);
		s = s.substring(0,i);
		return s;			
	}

	
	public static String clone(String s) {
		if (s!=null) s = new String(s);
		return s;
	}
	
	public static byte[] hexStringToByteArray(String hexString) {
		// An odd trailing hex digit is ignored.
		int numberBytes = hexString.length() / 2;
		byte[] bytes = new byte[numberBytes];
		for (int i=0; i<bytes.length; i++) {
			String sub = hexString.substring(i*2,i*2+2);
			int val = Integer.parseInt(sub,16);
			// Two hex digits give 0..255, and bytes hold -128..127. For example, "ff" is 255 and
			// becomes -1.
			if (val>127) val = val - 256; // Convert to 2complement.
			bytes[i] = (byte)val;
		}
		return bytes;		
	}
	
	public static int indexOf(String text, String toFind, int offset, boolean ignoreCase, char wildcard, boolean wildcardFrom) {
		// Example wildcard could be an asterisk.
		int lastIndex = text.length() - toFind.length();
		for (int i=offset; i<=lastIndex; i++) {
			if (StringLib.regionMatches(text, ignoreCase, i, toFind, 0, toFind.length(), wildcard, wildcardFrom)) return i;
		}
		return -1;		
	}
	
	public static int indexOfChar(String text, String chars) {
		return indexOfChar(text, chars, 0);
	}

	public static int indexOfChar(String text, String chars, int offset) {
		char[] array = chars.toCharArray();
		// Returns the earliest position of any one of the chars. With no chars or no hit it
		// returns -1.
		int min = Integer.MAX_VALUE;
		boolean found = false;
		for (int i=0; i<array.length; i++) {
			int thisChar = text.indexOf(array[i],offset);
			if (thisChar<0) continue;
			if (thisChar<min) {
				found = true;
				min = thisChar;
			}
		}
		if (!found) return -1;
		return min;
	}

	public static String left(String s, int len) {
		return s.substring(0,len);		
	}

	public static String padLeft(String s, char filler, int targetLen) {
		if (s==null) return null;
		if (targetLen<=s.length()) return new String(s);
		// Filler is added one character at a time until targetLen is reached. A string already
		// that long is returned as a copy.
		while (s.length()<targetLen) {
			s = new StringBuffer().append(filler).append(s).toString();
		}
		return s;
	}
	
	public static String padRight(String s, char filler, int targetLen) {
		if (s==null) return null;
		if (targetLen<=s.length()) return new String(s);
		while (s.length()<targetLen) {
			s = new StringBuffer().append(s).append(filler).toString();
		}
		return s;
	}
	
	public static String[] parseNameValue(String s) {
		String name = null;
		String value = null;
		// The string splits at the first colon only, so a value may itself contain colons. The
		// name is trimmed and lowercased, while the value is only trimmed.
		int i = s.indexOf(':');
		if (i==-1) {
			name = s.trim().toLowerCase();
			value = "";
		}
		else {
			name = s.substring(0,i).trim().toLowerCase();
			value = s.substring(i+1).trim();
		}
		return new String[]{name,value};
	}
	
	// Region match with a single-character wildcard.
	public static boolean regionMatches(String text1, boolean ignoreCase, int offset1, String text2, int offset2, int length, char wildcard1, boolean sensitiveToWildcard1) {
		// A region that runs off either string is reported as no match instead of throwing.
		if (offset1>=0 && offset2>=0 && offset1+length <= text1.length() && offset2+length <= text2.length()) {
			if (ignoreCase) wildcard1 = Character.toLowerCase(wildcard1);
			for (int i=0; i<length; i++) {
				char c1 = text1.charAt(offset1+i);
				char c2 = text2.charAt(offset2+i);
				if (ignoreCase) {
					c1 = Character.toLowerCase(c1);
					c2 = Character.toLowerCase(c2);
				}
				// A wildcard in text2 matches any character. When sensitiveToWildcard1 is set, a
				// wildcard in text1 also matches. The wildcard is lowercased above so it compares
				// against lowercased characters.
				if (c2!=wildcard1 && !(sensitiveToWildcard1 && c1==wildcard1)) {
					if (c1!=c2) return false;
				}
			}
			return true;
		}
		else {
			return false;
		}
	}
	public static String remove(String s, int startPos, int endPos) {
		// endPos is inclusive. For example, remove("ABCDE",1,2) gives "ADE".
		return new StringBuffer().append(s.substring(0,startPos)).append(s.substring(endPos+1)).toString();		
	}

	public static String replace(String s, String toReplace, String withWhat) {
		StringBuffer sb = new StringBuffer();
		int j = 0;
		int toReplaceLength = toReplace.length();
		// An empty search string would match at every position without advancing j, so s is
		// returned unchanged.
		if (toReplaceLength<1) return s;
		int sLength = s.length();
		while (j<sLength) {
			int i = s.indexOf(toReplace, j);
			if (i<=-1) break;
			if (i>j) sb.append(s.substring(j,i));
			sb.append(withWhat);
			// Scanning resumes after the match, so the inserted text is never searched again. For
			// example, BILL to BILLY turns BILLBOB into BILLYBOB, not a loop.
			j = i + toReplaceLength;
		}
		// Text after the last match is copied. When s ends with a match, nothing remains.
		if (j<sLength) sb.append(s.substring(j));
		return sb.toString();	
	}

	public static String right(String s, int len) {
		// A len longer than s returns the whole string.
		int i = s.length() - len;
		if (i<0) i = 0;
		return s.substring(i);
	}


	public static String[] splitAtDelimiter(String s, String delimiters) {
		String s1 = null;
		String s2 = null;
		int i = s.indexOf(delimiters);
		// With no delimiter, the second element is null, not empty.
		if (i==-1) {
			s1 = s;
		}
		else {
			s1 = s.substring(0,i);
			if (i+1==s.length()) {
				s2 = "";
			}
			else {
				s2 = s.substring(i + 1);
			}
		}
		return new String[]{s1,s2};
	}
	
	public static String stripUnnecessaryWhitespace(String s) {
		if (s==null) return null;
		s = s.trim();
		StringBuffer sb = new StringBuffer();
		int length = s.length();
		boolean inQuotes = false;
		// Starting true lets the first whitespace run emit one space. Each later run collapses to
		// a single space. Text inside double quotes is copied untouched.
		boolean lastLetter = true;
		for (int i=0; i<length; i++) {
			char c = s.charAt(i);
			if (c=='"') {
				inQuotes = !inQuotes;
				sb.append(c);
				lastLetter = true;
			}
			else {
				if (inQuotes) {
					sb.append(c);
				}
				else {
					if (Character.isWhitespace(c)) {
						
						if (lastLetter) {
							lastLetter = false;
							sb.append(' ');
						}
					}
					else {
						lastLetter = true;
						sb.append(c);						
					}
				}
			}
		}
		return sb.toString();		
	}
	
	public static String toBase32String(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<bytes.length; i++) {
			String s1 = Integer.toString(bytes[i], 32);
			int length = s1.length();
			String s2 = null;
			if (length<2) {
				s2 = new StringBuffer().append('0').append(s1).toString();
			}
			else {
				s2 = s1.substring(length-2);
			}
			sb.append(s2);
		}
		return sb.toString();
	}
	
	public static String toHexString(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<bytes.length; i++) {
			// Negative bytes sign-extend to eight hex digits, so only the last two are kept. For
			// example, -1 gives "ffffffff", which becomes "ff". Values below 16 are padded to two
			// digits.
			String s1 = Integer.toHexString(bytes[i]);
			int length = s1.length();
			String s2 = null;
			if (length<2) {
				s2 = new StringBuffer().append('0').append(s1).toString();
			}
			else {
				s2 = s1.substring(length-2);
			}
			sb.append(s2);
		}
		return sb.toString();		
	}
	
	public static String toLowerCaseOutsideQuotes(String s) {
		if (s==null) return null;
		StringBuffer sb = new StringBuffer();
		int length = s.length();
		boolean inQuotes = false;
		for (int i=0; i<length; i++) {
			char c = s.charAt(i);
			if (c=='"') {
				inQuotes = !inQuotes;
				sb.append(c);
			}
			else {
				if (!inQuotes) c = Character.toLowerCase(c);
				sb.append(c);
			}
		}
		return sb.toString();		
	}
	
	public static String[] toStringArray(String s) {
		if (s==null) return null;
		int i = s.indexOf('\n');
		// Text with no newline comes back as a one-element array.
		if (i<0) return new String[]{new String(s)};
		int offset = 0;
		i = 0;
		Vector lines = new Vector();
		while (true) {
			if (i<0) break;
			i = s.indexOf('\n',offset);
			if (i<0) {
				lines.addElement(s.substring(offset,s.length()));
			}
			else if (i==offset) {
				lines.addElement((String)new String(""));				
			}
			else {
				lines.addElement(s.substring(offset,i));
			}
			// A trailing newline produces a final empty line. For example, "a\n" gives {"a",""}.
			offset = i+1;
		}
		String[] array = new String[lines.size()];
		for (i=0; i<array.length; i++) array[i] = new String((String)lines.elementAt(i));
		return array;
	}

	public static String trimOuterQuotes(String s) {
		if (s==null) return null;
		if (s.equals("")) return "";
		// The two ends are stripped independently, at most one quote each. A lone "\"" becomes "".
		if (s.startsWith("\"")) s = s.substring(1);
		if (s.endsWith("\"")) s = s.substring(0,s.length()-1);
		return new String(s);
	}
}
