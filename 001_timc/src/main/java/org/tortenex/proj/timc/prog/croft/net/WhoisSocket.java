/*
 * A Socket connected to port 43 of a whois server, plus static helpers that send one query line
 * ended by CRLF and read the reply until the server closes the connection. whois(String) reduces
 * its argument with parse_domain. It then picks the .mil host or the default host by suffix and
 * delegates to whois(String, boolean). Each helper opens its own socket and closes it in finally,
 * even if the read fails.
 */
package org.tortenex.proj.timc.prog.croft.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class WhoisSocket extends Socket
{
	public static final int PORT = 43;
	public static final String CRLF = "\r\n";
	public static final String CIV_HOST = "rs.internic.net";
	public static final String ARI_HOST = "whois.arin.net";
	public static final String RIP_HOST = "whois.ripe.net";
	public static final String APN_HOST = "whois.apnic.net";
	public static final String MIL_HOST = "whois.nic.mil";
	public static final String GOV_HOST = "whois.nic.gov";
	public static final String[] WHOIS_SERVER_NAMES =
	{
		CIV_HOST,
		ARI_HOST,
		RIP_HOST,
		APN_HOST,
		MIL_HOST,
		GOV_HOST
	};
	
	public static String parse_domain(String domain)
	{
		int i = 0;
		int lastPeriodIndex = -1;
		
		if((lastPeriodIndex = domain.lastIndexOf('.')) > -1)
		{
			for( ; (i = domain.indexOf('.')) < lastPeriodIndex; lastPeriodIndex -= i + 1, domain = domain.substring(i + 1))
			;
		}
		domain = domain.trim();
		if(domain.equals(""))
			return(null);
		return(domain);
	}
	
	public static String whois(String arg, String host)
	throws IOException
	{
		// Connects to the given host; each byte read is stored as one char.
		Socket socket = new WhoisSocket(host);
		try
		{
			PrintStream out = new PrintStream(socket.getOutputStream());
			out.print(arg + WhoisSocket.CRLF);
			out.flush();

			InputStream in = socket.getInputStream();
			StringWriter stringWriter = new StringWriter();
			int i;

			while((i = in.read()) != -1)
				stringWriter.write(i);

			return(stringWriter.toString());
		}
		finally
		{
			socket.close();
		}
	}
	
	public static String whois(String arg)
	throws IOException
	{
		String domain = WhoisSocket.parse_domain(arg);
		return(WhoisSocket.whois(domain, domain.toLowerCase().endsWith(".mil")));
	}
	
	public static String whois(String arg, boolean mil)
	throws IOException
	{
		Socket socket = new WhoisSocket(mil);
		try
		{
			PrintStream out = new PrintStream(socket.getOutputStream());
			out.print(arg + WhoisSocket.CRLF);
			out.flush();

			InputStream in = socket.getInputStream();
			StringWriter stringWriter = new StringWriter();
			int i;

			while((i = in.read()) != -1)
				stringWriter.write(i);

			return(stringWriter.toString());
		}
		finally
		{
			socket.close();
		}
	}
	
	public WhoisSocket(String host)
	throws IOException, UnknownHostException
	{
		super(host, PORT);
	}
	
	/**
	 * Chooses the .mil server when mil is true, else the default host.
	 */
	public WhoisSocket(boolean mil)
	throws IOException, UnknownHostException
	{
		super(mil ? MIL_HOST : CIV_HOST, PORT);
	}


}
