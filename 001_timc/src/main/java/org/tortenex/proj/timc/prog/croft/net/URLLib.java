/*
 * Static helpers for URL text and transfers: decoding form-encoded strings, taking the last path
 * segment of a URL or path, guessing a MIME type from that segment, turning a query string into a
 * Parameters multimap, and copying a URL's content to a local file. parseParameters runs each name
 * and value through decode and fills a ParametersHashMap through setValues.
 * guessContentTypeFromName builds on parseFilename. The methods keep no state between calls.
 */
package org.tortenex.proj.timc.prog.croft.net;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import org.tortenex.proj.timc.lang.StringLib;
import org.tortenex.proj.timc.util.Parameters;
import org.tortenex.proj.timc.util.ParametersHashMap;

public class URLLib
{
	private URLLib()
	{
	}
	
	/**
	 * Prints sample results; the URL ending in '/' yields an empty filename.
	 */
	public static void main(String[] args) throws Exception
	{
		System.out.println(URLLib.decode("someone%40mail.example"));
		System.out.println(URLLib.parseFilename(new URL ("http://server.example:8080/~someuser")));
		System.out.println(URLLib.parseFilename(new URL ("http://server.example:8080/timc/")));
		System.out.println(URLLib.parseFilename(new URL ("http://server.example:8080/images/serverduke.gif")));
	}

	/**
	 * '+' becomes a space before '%' escapes are read, so "a%2Bb" decodes to "a+b" and not "a b".
	 * Each %XX becomes the single char with that code. A '%' with fewer than two characters after
	 * it, or with non-hex digits, makes substring or parseInt throw to the caller.
	 */
	public static String decode(String contentString)
	throws Exception
	{
		// replace all the plus characters with spaces
		contentString = contentString.replace('+', ' ');
		
		StringBuffer decodedContentStringBuffer = new StringBuffer();
		
		for(int i = 0; i < contentString.length(); i++)
		{
			char c = contentString.charAt(i);
			
			if(c == '%')
			{
				// the two characters after '%' are a hexadecimal character code
				String hexString = contentString.substring(i + 1, i + 3);
				int charCode = Integer.parseInt(hexString, 16);
				decodedContentStringBuffer.append((char)charCode);
				// Skips the two hex digits just consumed; the loop's own increment steps past the
				// '%'.
				i += 2;
			}
			else
				decodedContentStringBuffer.append(c);
		}
		
		return decodedContentStringBuffer.toString();
	}
	
	/**
	 * Matching is case-insensitive because of toLowerCase; any other extension returns null.
	 */
	public static String guessContentTypeFromName(String filename)
	{

		// Only the part after the last '/' is examined, so "/dir/" yields "" and counts as an HTML
		// page; a name with no '/' is examined whole.
		filename = URLLib.parseFilename("/" + filename).toLowerCase();

		if(filename.equals(""))
			return("text/html");
		if(filename.endsWith(".htm"))
			return("text/html");
		if(filename.endsWith(".html"))
			return("text/html");
		if(filename.endsWith(".gif"))
			return("image/gif");
		if(filename.endsWith(".jpg"))
			return("image/jpeg");
		if(filename.endsWith(".jpeg"))
			return("image/jpeg");

		return(null);
	}
	
	public static String parseFilename(URL url)
	{
		return(URLLib.parseFilename(url.toExternalForm()));
	}
	
	/**
	 * Returns the text after the last '/': "/images/serverduke.gif" gives "serverduke.gif",
	 * "/timc/" gives "", and a string with no '/' gives null.
	 */
	public static String parseFilename(String s)
	{
		int i = s.lastIndexOf('/');
		
		if(i < 0)
			return(null);
		
		return(s.substring(i + 1));
	}

	/**
	 * Splits on '&' (StringTokenizer drops empty tokens), then on '='. A repeated name collects
	 * its values in order. A name whose value is null is still registered, with no values. Names
	 * are trimmed after decoding, but values are not.
	 */
	public static Parameters parseParameters(String rawParameters)
	{
		StringTokenizer parametersTokenizer = new StringTokenizer(rawParameters, "&");
		Map tmpParameters = new HashMap();
		
		while(parametersTokenizer.hasMoreElements())
		{
			String parameterString = parametersTokenizer.nextToken();

			String[] nameAndValue = StringLib.splitAtDelimiter(parameterString, "=");

			String name = nameAndValue[0];
			String value = nameAndValue[1];

			try
			{
				name = URLLib.decode(name).trim();
				if(value != null)
					value = URLLib.decode(value);
				
				// A token whose name or value fails to decode throws before this lookup, so it is
				// printed and skipped entirely.
				Vector values = (Vector) tmpParameters.get(name);
				
				if(values == null)
				{
					values = new Vector();
					tmpParameters.put(name, values);
				}
				if(value != null)
					values.addElement(value);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		Parameters parameters = new ParametersHashMap();

		// A second pass is needed because values are gathered in growable Vectors, while
		// Parameters stores a String[] for each name.
		Object[] keys = tmpParameters.keySet().toArray();

		for(int i = 0; i < keys.length; i++)
		{
			Vector values = (Vector) tmpParameters.get(keys[i]);
			String[] valueArray = new String[values.size()];
			for(int j = 0; j < valueArray.length; j++)
				valueArray[j] = (String) values.elementAt(j);

			parameters.setValues((String)keys[i], valueArray);
		}

		return(parameters);
	}

	/**
	 * Returns false without opening anything when the file exists and overwriting is off.
	 * Otherwise it copies byte by byte and returns true, or prints any exception and returns
	 * false. A failure after the file is opened leaves whatever was already written.
	 */
	public static boolean save(URL url, String filename, boolean overwriteFilenameIfItExists)
	{
		File file = new File(filename);

		if( ! overwriteFilenameIfItExists)
		{
			if(file.exists())
				return(false);
		}

		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try
		{
			in = new BufferedInputStream(url.openStream());
			out = new BufferedOutputStream(new FileOutputStream(file));

			int i;

			while((i = in.read()) > -1)
				out.write(i);
			// Flushed here, so a failed final write returns false rather than being lost in close.
			out.flush();

			return(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();

			return(false);
		}
		finally
		{
			// If openStream failed, in or out is still null and its close throws, which these
			// empty handlers swallow.
			try
			{
				in.close();
			}
			catch(Exception e)
			{
			}
			try
			{
				out.close();
			}
			catch(Exception e)
			{
			}
		}
	}
}

// Local Variables:
// mode: java
// c-basic-offset: 8
// tab-width: 8
// End:
