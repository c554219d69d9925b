package org.tortenex.proj.timc.prog.croft.app.whois;

import org.tortenex.proj.timc.lang.StringLib;
import org.tortenex.proj.timc.prog.croft.net.WhoisSocket;
import org.tortenex.proj.timc.util.ArgumentsLib;

/**
 * Command-line whois client that sends one query to a whois host and prints the reply.
 */
public class Whois
{
    public final static String HELP =
        "Whois v1.2 (C) Copyright 1998 Example Labs LLC\n"
      + "Jane Doe (jdoe@mail.example)\n"
      + "\n"
      + "Usage: whois [ -h host ] name\n"
      + "\n"
      + "For query help:  whois -h rs.internic.net";

    public Whois()
    {
    }

    public static void main
    (
        String[] str_a
    )
    throws Exception
    {
      // Check for at least one (1) argument
        if(str_a.length < 1)
        {
            print(HELP);
            return;
        }

      // Default host and name values
        String host = WhoisSocket.CIV_HOST;
        // Stays empty when only "-h host" is given, so the host is sent an empty query.
        String name = "";

      // Parse arguments
        if(str_a[0].equals("-h")) // host is specified
        {
          // Check for host value
            if(str_a.length < 2) // missing host value
            {
                print(HELP);
                return;
            }

          // Set host value
            host = str_a[1];

          // Set name value if present
            if(str_a.length > 2) name = str_a[2];
        }
        else if(ArgumentsLib.requestsHelp(str_a)) // help requested
        {
            print(HELP);
            return;
        }
        else // host is not specified
        {
          // Set name value
            name = str_a[0];
        }

      // Perform whois query
        print(WhoisSocket.whois(name,host));
    }

  /** Print text with carriage-return / line-feed combinations.
   * @param text
   *   Text to print.
   */
    private static void print
    (
        String text
    )
    {
        // Folding CRLF to LF first keeps existing CRLF pairs from becoming CR CR LF in the next
        // step.
        text = StringLib.replace(text,"\r\n","\n");
        // Every line end is now CRLF, e.g. "a\nb\r\nc" becomes "a\r\nb\r\nc".
        text = StringLib.replace(text,"\n","\r\n");
        System.out.println(text);
    }
}
