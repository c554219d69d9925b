package org.tortenex.proj.timc.prog.croft.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

public class URLLib
{
	private URLLib()
	{
	}
			
	public static String decode(String s) throws Exception
	{
		// Plus is turned into a space before escapes are read, so "%2B" still yields a literal
		// '+'.
		s = s.replace('+', ' ');
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if (ch == '%')
			{
				// A '%' needs two hex digits after it; a trailing "%" or "%4" throws from
				// substring, and non-hex digits throw NumberFormatException. Each escape becomes
				// one char, so "%40" gives '@' and multi-byte sequences are not combined.
				int n = Integer.parseInt(s.substring(i + 1, i + 3), 16);
				buffer.append((char)n);
				i = i + 2;
			}
			else
			{
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	public static String guessContentTypeFromName(String s)
	{
		// An input with no '/' makes parseFilename return null, and this call then throws
		// NullPointerException.
		s = parseFilename(s).toLowerCase();
		// An empty name, as in a URL ending in '/', is treated as a page.
		if (s.equals(""))
			return "text/html";
		if (s.endsWith(".htm"))
			return "text/html";
		if (s.endsWith(".html"))
			return "text/html";
		if (s.endsWith(".gif"))
			return "image/gif";
		if (s.endsWith(".jpg"))
			return "image/jpg";
		if (s.endsWith(".jpeg"))
			return "image/jpg";
		return null;
	}

	public static void main(String args[]) throws Exception
	{
		System.out.println(decode("someone%40mail.example"));
		System.out.println(parseFilename(new URL("http://www.server.example:8080/~user")));
		System.out.println(parseFilename(new URL("http://www.server.example:8080/timc/")));
		System.out.println(parseFilename(new URL("http://www.server.example:8080/images/serverduke.gif")));
		
	}

	public static String parseFilename(String s)
	{
		// Everything after the last '/' is returned; a query string stays attached, so "a/b.gif?x"
		// gives "b.gif?x".
		int i = s.lastIndexOf('/');
		if (i < 0)
			return null;
		return s.substring(i + 1);
	}

	public static String parseFilename(URL url)
	{
		return parseFilename(url.toExternalForm());
	}										

	public static boolean save(URL fromUrl, String toFilename, boolean overwrite)
	{
		File f = new File(toFilename);
		if (overwrite == false && f.exists())
			return false;
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		
		try
		{
			in = new BufferedInputStream(fromUrl.openStream());
			out = new BufferedOutputStream(new FileOutputStream(f));
			int n;
			// Copies byte by byte; the buffered streams keep this from being one system call per
			// byte.
			while ((n = in.read()) > -1)
				out.write(n);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		finally
		{
			// If opening the URL failed, in or out is still null and close throws, which the empty
			// catch absorbs.
			try {	in.close(); }
			catch (Exception ex) {}	
			try {	out.close(); }
			catch (Exception ex) {}	
		}
		return true;
	}
}
