package org.tortenex.proj.timc.prog.croft.lang;

import java.util.Vector;

/**
 * StringLib is a library of static methods for the manipulation of strings.
 */
public class StringLib
{
 /**
  * Private constructor to prevent instantiation.
  */
 private StringLib()
 {
  // since all methods are static, no instances will be created
 }

 public static String breakAtChar(String source, String charSet)
 {
   int tagOffset = indexOfChar(source,charSet,0);
   
   if(tagOffset == -1)
   {
     return new String(source);
   }
   else
   {
     return source.substring(0,tagOffset);
   }
 }

 /**
  * Returns byte array of number
  * @param src String describing the hexadecimal representation
  *            of an array of bytes
  * @return byte[] representing the hexadecimal string
  */
 public static byte[] hexStringToByteArray(String src)
 {

  // A null src throws NullPointerException; non-hex characters throw NumberFormatException.
  byte[] theByteArray = new byte[src.length()/2];

  for(int i = 0; i < theByteArray.length; i++)
  {
   // Each pair of hex digits makes one byte; "ff" parses as 255 and becomes -1. An odd trailing
   // digit is ignored.
   int theNum = Integer.parseInt(src.substring(2*i,2*i+2),16);

   if(theNum > 0x7f)
   {
    theNum -= 256;
   }

   theByteArray[i] = (byte) theNum;
  }

  return theByteArray;
 }

 public static int indexOf
  (String source,
   String pattern,
   int startIndex,
   boolean ignoreCase,
   char wildcard,
   boolean quoteWildcard)
 {
  int sourceLength = source.length();
  int patternLength = pattern.length();

  // Stops once too few characters remain for the pattern; an empty pattern matches at startIndex.
  for(int i = startIndex; i <= sourceLength-patternLength; i++)
  {
   if
    (StringLib.regionMatches
     (source,ignoreCase,i,pattern,0,patternLength,wildcard,quoteWildcard)
    )
   {
    return i;
   }
  }

  return -1;
 }

 public static int indexOfChar(String src, String chr)
 {
  return indexOfChar(src,chr,0);
 }

 /**
  * Returns the smallest index at or after offset of any character in chr, or -1. For example,
  * "f:oo: bar" with ": r" from 2 gives 4.
  */
 public static int indexOfChar(String src, String chr, int offset)
 {
  char[] chrArray = chr.toCharArray();

  int theIndex = Integer.MAX_VALUE;
  boolean foundIndex = false;

  for(int i = 0; i < chrArray.length; i++)
  {
   int tempIndex = src.indexOf(chrArray[i],offset);

   if((tempIndex > -1) && (tempIndex < theIndex))
   {
    theIndex = tempIndex;
    foundIndex = true;
   }
  }

  if(foundIndex)
  {
   return theIndex;
  }
  else
  {
   return -1;
  }
 }

 public static String left(String src, int length)
 {
  return src.substring(0,length);
 }

 public static final void main(String args[])
 {
  System.out.println('*' + "    ".trim() + '*');
  System.out.println('*' + ":".substring(0,0) + '*');
  System.out.println('*' + ":".substring(1) + '*');
  System.out.println(indexOfChar("f:oo: bar",": r",2));
  System.out.println(indexOfChar("f:oo: bar","zippy",2));
  System.out.println("0*" + parseNameValue("A:B")[0] + "*");
  System.out.println("1*" + parseNameValue("A:B")[1] + "*");
  System.out.println("0*" + parseNameValue("A B")[0] + "*");
  System.out.println("1*" + parseNameValue("A B")[1] + "*");
  System.out.println("0*" + parseNameValue(": B")[0] + "*");
  System.out.println("1*" + parseNameValue(": B")[1] + "*");
  System.out.println("0*" + parseNameValue("A :")[0] + "*");
  System.out.println("1*" + parseNameValue("A :")[1] + "*");
  System.out.println("0*" + parseNameValue(":")[0] + "*");
  System.out.println("1*" + parseNameValue(":")[1] + "*");
 }

 /**
  * Returns a String array with the name and value parsed from the
  * String parameter.  The left side of the ':' delimiter is the name,
  * while the right side is the value.  All spaces are trimmed from both
  * the name and value.  All letters in the 'name' are set to lower case.
  */
 public static String[] parseNameValue(String src)
 {
  String[] stringArray = null;

  String name = null;
  String value = null;

  // Only the first colon splits, so "a:b:c" gives "a" and "b:c". Without a colon the value is "".
  int colonIndex = src.indexOf(':');

  if(colonIndex == -1)
  {
   name = src.trim().toLowerCase();
   value = "";
  }
  else
  {
   name = src.substring(0,colonIndex).trim().toLowerCase();
   value = src.substring(colonIndex+1).trim();
  }

  stringArray = new String[2];

  stringArray[0] = name;
  stringArray[1] = value;

  return stringArray;
 }

 public static boolean regionMatches
  (
   String source,
   boolean ignoreCase,
   int sourceOffset,
   String other,
   int otherOffset,
   int length,
   char wildcard,
   boolean quoteWildcard
  )
 {
  if((sourceOffset < 0) || (otherOffset < 0))
  {
   return false;
  }

  // A region running past either string is a mismatch rather than an exception.
  if(((sourceOffset + length) > source.length())
     || ((otherOffset + length) > other.length()))
  {
   return false;
  }

  if(ignoreCase)
  {
   // With ignoreCase, the wildcard is lowered so it still equals the lowered pattern characters.
   wildcard = Character.toLowerCase(wildcard);
  }

  for(int i = 0; i < length; i++)
  {
   char c = source.charAt(sourceOffset+i);
   char d = other.charAt(otherOffset+i);

   if(ignoreCase)
   {
    c = Character.toLowerCase(c);
    d = Character.toLowerCase(d);
   }

   // A wildcard in the pattern matches any character; with quoteWildcard, a wildcard in the source
   // also matches any pattern character.
   if
    ((d != wildcard)
     && (!quoteWildcard || (c != wildcard))
     && (c != d)
    )
   {
    return false;
   }
  }

  return true;
 }

 public static String remove(String src, int beginIndex, int endIndex)
 {
  // endIndex is inclusive: remove("abcde",1,2) gives "ade".
  return
   src.substring(0,beginIndex) + src.substring(endIndex+1);
 }

 public static String right(String src, int length)
 {
  int offset = src.length() - length;

  // A length greater than the string returns the whole string.
  if(offset < 0)
  {
   offset = 0;
  }

  return src.substring(offset);
 }

 /**
  * Removes all but one space from a sequence of whitespace.
  * The exception to this is spaces between quotes.  Those are
  * left untouched.
  */
 public static String stripUnnecessaryWhitespace(String s)
 {
  if(s == null)
  {
   return null;
  }

  s = s.trim();

  StringBuffer stringBuffer = new StringBuffer();

  int sLength = s.length();

  boolean insideQuotes = false;
  boolean printWhitespace = true;

  for(int i = 0; i < sLength; i++)
  {
   char c = s.charAt(i);

   // Quotes are kept and toggle the state; an unmatched quote leaves the rest of the string
   // untouched.
   if(c == '\"')
   {
    insideQuotes = !insideQuotes;

    stringBuffer.append(c);

    printWhitespace = true;
   }
   else if(insideQuotes)
   {
    stringBuffer.append(c);
   }
   else if(Character.isWhitespace(c))
   {
    if(printWhitespace)
    {
     printWhitespace = false;

     stringBuffer.append(' ');
    }
   }
   else
   {
    printWhitespace = true;

    stringBuffer.append(c);
   }
  }

  return stringBuffer.toString();
 }

 /**
  * Converts an array of bytes to a hexadecimal string.
  *
  * @param bytes  Array of bytes to convert.
  * @return       String representing the array of bytes
  *               in hexadecimal form.
  */
 public static String toHexString(byte[] bytes)
 {
  StringBuffer buffer = new StringBuffer();

  for(int i = 0; i < bytes.length; i++)
  {
   // A negative byte gives eight hex digits, e.g. -1 gives "ffffffff", so only the last two are
   // kept; 5 gives "5", padded to "05".
   String string = Integer.toHexString(bytes[i]);

   int length = string.length();

   String shortString = null;

   // ensures that string is at least two characters long
   if(length < 2)
   {
    shortString = '0' + string;
   }
   else
   {
    shortString = string.substring(length-2);
   }

   buffer.append(shortString);
  }

  return buffer.toString();
 }

 /**
  * Changes all non-quoted characters in a String to lower case.
  * Ignores all characters within quotation marks.
  */
 public static String toLowerCaseOutsideQuotes(String s)
 {
  if(s == null)
  {
   return null;
  }

  StringBuffer stringBuffer = new StringBuffer();

  int sLength = s.length();

  boolean insideQuotes = false;

  for(int i = 0; i < sLength; i++)
  {
   char c = s.charAt(i);

   // Unlike stripUnnecessaryWhitespace, the quote characters themselves are dropped from the
   // result.
   if(c == '\"')
   {
    insideQuotes = !insideQuotes;
   }
   else
   {
    if(!insideQuotes)
    {
     c = Character.toLowerCase(c);
    }

    stringBuffer.append(c);
   }
  }

  return stringBuffer.toString();
 }

 /**
  * Converts a String to a string array based on newline characters.
  */
 public static String[] toStringArray(String src)
 {
  if(src == null)
  {
   return null;
  }
  else if(src.indexOf('\n') < 0)
  {
   String[] stringArray = new String[1];

   stringArray[0] = new String(src);

   return stringArray;
  }

  Vector stringVector = new Vector();

  int offset = 0;
  int newlineOffset = 0;

  // The loop runs once more after the last newline, so "a\n" gives {"a", ""}.
  while(newlineOffset >= 0)
  {
   newlineOffset = src.indexOf('\n',offset);

   if(newlineOffset < 0)
   {
    stringVector.addElement(src.substring(offset,src.length()));
   }
   else if(newlineOffset == offset)
   {
    stringVector.addElement(new String(""));
   }
   else
   {
    stringVector.addElement(src.substring(offset,newlineOffset));
   }

   offset = newlineOffset+1;
  }

  String[] stringArray = new String[stringVector.size()];

  for(int i = 0; i < stringArray.length; i++)
  {
   stringArray[i] = new String((String) stringVector.elementAt(i));
  }

  return stringArray;
 }

 /**
  * Removes unnecessary quotation marks from the beginning and
  * /or end of the String.
  */
 public static String trimOuterQuotes(String s)
 {
  if(s == null)
  {
   return null;
  }
  else if(s.equals(""))
  {
   return "";
  }
  else if(s.startsWith("\""))
  {
   s = s.substring(1);
  }

  if(s.endsWith("\""))
  {
   s = s.substring(0,s.length()-1);
  }

  return new String(s);
 }
 
} // end StringLib class
