package org.tortenex.proj.timc.prog.croft.app.whois;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import org.tortenex.proj.timc.lang.ParseLib;
import org.tortenex.proj.timc.lang.StringLib;
import org.tortenex.proj.timc.prog.croft.gui.text.html.HTMLGenerator;
import org.tortenex.proj.timc.prog.croft.net.WhoisSocket;
import org.tortenex.proj.timc.util.DateLib;
import org.tortenex.proj.timc.util.Parameters;

/**
 * Builds the whois form page and, after a submit, the results for each selected server.
 */
public class WhoisHTMLGenerator
implements HTMLGenerator
{
    public final static String TITLE = "Whois v1.2";

    public final static String ABOUT =
        "Whois v1.2 (C) Copyright 1998 Example Labs LLC\n"
      + "Jane Doe (jdoe@mail.example)";

  /** A one-line description of the whois client. */
    public final static String INFO = TITLE;

  /** HTML header for the whois dialog. */
    public final static String HEADER =
        "<HTML><HEAD><TITLE>\n"
      + TITLE
      + "\n</TITLE></HEAD>\n"
      + "<BODY BGCOLOR=WHITE>\n"
      + "<CENTER>\n"
      + "<H1>\n"
      + "WHOIS"
      + "\n</H1>\n"
      + "</CENTER>\n"
      + "<P>";

  /** HTML help text for the whois dialog. */
    public final static String HELP =
          "<CENTER>\n"
        + "Enter the command and select the servers to query.<BR>\n"
        + "For query help, enter a blank command.\n"
        + "</CENTER>\n"
        + "<P>";

  /** HTML footer for the whois dialog. */
    public final static String FOOTER =
        "</BODY></HTML>";

  /** Relative URL for invoking the servlet used to process the command. */
    public final static String ACTION_URL = "whoisservlet";

  /** Name of the parameter which specifies the optional custom host (o). */
    public final static String PARAM_O = "o";

  /** Name of the parameter which specifies the query (q). */
    public final static String PARAM_Q = "q";

  /** Name of the parameter which specifies the host(s) selected for the query
   * (h). */
    public final static String PARAM_H = "h";

    /**
     * Writes a complete page; the footer is always written, even after an exception.
     */
    public void generate
    (
        PrintWriter pw,
        Parameters parameters
    )
    {
        try
        {
          // Output page content now so errors are seen.
            pw.println(HEADER);
            pw.println(HELP);
            // Flushing before any network query lets the form show even if a later query fails.
            pw.flush();

            String custom = null;
            String query = null;
            String[] host_a = null;
      
          // Extract the parameters
            if(parameters != null)
            {
                custom = parameters.getValue(PARAM_O);
                query = parameters.getValue(PARAM_Q);
                host_a = parameters.getValues(PARAM_H);
            }

          // Use default parameter values if needed
            if(custom == null) custom = "";
            if(query == null) query = "";
            // Without host parameters this is a first or empty request, so the text fields are
            // cleared.
            if(host_a == null) { custom = ""; query = ""; }

            int len = WhoisSocket.WHOIS_SERVER_NAMES.length;
            // One extra slot at index len is for the custom host checkbox.
            boolean[] server_a = new boolean[len + 1];
      
          // Selected servers, or the first server by default
            if(host_a != null)
            {
              // Initialize selected flags
                for(int i = 0; i < host_a.length; i++)
                {
                    // Indices come from the request; a non-numeric value becomes -1 and is
                    // skipped, but an index above len is not checked.
                    int index = ParseLib.parseInt(host_a[i],-1);
                    if(index > -1) server_a[index] = true;
                }
            }
            else
            {
                // With no selection the first listed server is checked by default.
                server_a[0] = true;
            }

          // Print out the whois server checkboxes
            pw.println("<CENTER>");
            pw.println("<FORM METHOD=POST ACTION=\"" + ACTION_URL + "\">");
            pw.println("<TABLE BORDER><TR>");
            for(int i = 0; i < len; i++)
            {
                // Starts a new table row after every 4 cells.
                if((i > 0) && ((i % 4) == 0)) pw.println("</TR><TR>");
                pw.println("<TD>");
                pw.println(
                    "<INPUT TYPE=CHECKBOX NAME=\"" + PARAM_H + "\" VALUE=\""
                    + i + "\"" + (server_a[i] ? " CHECKED" : "") + ">"
                    + WhoisSocket.WHOIS_SERVER_NAMES[i]
                    + "</TD>");
            }

          // Print out the custom whois server checkbox
            if((len > 0) && ((len % 4) == 0)) pw.println("</TR><TR>");
            pw.println("<TD>");
            pw.println(
                "<INPUT TYPE=CHECKBOX NAME=\"" + PARAM_H + "\" VALUE=\""
                + len + "\"" + (server_a[len] ? " CHECKED" : "") + ">"
                + "<INPUT TYPE=TEXT NAME=\"" + PARAM_O + "\" SIZE=10 "
                + "VALUE=\"" + escapeHTML(custom) + "\">"
                + "</TD>");

          // Print empty table cells to even things out a bit
            if(((len + 1) % 4) > 0)
            {
                // Pads the last row to 4 cells, e.g. len=5 gives 6 cells and 2 padding cells.
                for(int i = 0; i < (4 - ((len + 1) % 4)); i++)
                {
                    pw.println("<TD></TD>");
                }
            }
            pw.println("</TR></TABLE>");
            pw.println("<INPUT TYPE=TEXT NAME=\"" + PARAM_Q + "\" SIZE=60 "
              + "VALUE=\"" + escapeHTML(query) + "\">"
              + "<BR>");
            pw.println("<INPUT TYPE=SUBMIT VALUE=\"Submit Query\">");
            pw.println("</FORM>");
            pw.println("</CENTER>");

          // Print out the query results
            if((host_a != null) && (host_a.length > 0))
            {
                pw.println("<P>");
                pw.println(
                    "<CENTER><B>Query Results</B> ("
                    + DateLib.toISODateFormat(new Date()).substring(0,19)
                    + "):  \"" + escapeHTML(query) + "\"</CENTER>");
                // Only printed when hosts were submitted, even if every host index was unknown.
                pw.println("<PRE></PRE><P>");
                // Skips the last slot, which is handled below as the custom host.
                for(int i = 0; i < (server_a.length - 1); i++)
                {
                    if(server_a[i])
                    {
                        pw.println("<P><HR><P>");
                        printResults(pw,query,WhoisSocket.WHOIS_SERVER_NAMES[i]);
                    }
                }
                // A checked custom box with an empty host name is ignored.
                if(server_a[len] && !("".equals(custom)))
                {
                    pw.println("<P><HR><P>");
                    printResults(pw,query,custom);
                }
            }
        }
        catch(Exception exception)
        {
          // Dump the exception stack trace to the browser
            pw.println("\n<PRE>");
            exception.printStackTrace(pw);
            pw.println("</PRE>");
        }
        finally  // always executed
        {
          // Complete the html
            pw.println(FOOTER);
            pw.flush();
        }
    }

    /**
     * Prints one host's reply inside PRE; a failed query shows its message in place of the reply,
     * so the other hosts still run.
     */
    private static void printResults
    (
        PrintWriter pw,
        String query,
        String host
    )
    throws IOException
    {
      // Print the host
        pw.println(
            "<CENTER><B>" + escapeHTML(host) + "</B></CENTER><PRE>");
        try
        {
          // Print the results of the query
            pw.print(escapeHTML(WhoisSocket.whois(query,host)));
        }
        catch(Exception exception)
        {
          // Print the error message to the browser
            pw.print(escapeHTML(exception.getMessage()));
        }
        finally
        {
            pw.println("</PRE>");
            pw.flush();
        }
    }

  /** Escape text for use in HTML content and attribute values. */
    private static String escapeHTML
    (
        String text
    )
    {
        if(text == null) return text;
        // "&" must be replaced first, or the entities added next would be escaped twice.
        text = StringLib.replace(text,"&","&amp;");
        text = StringLib.replace(text,"<","&lt;");
        text = StringLib.replace(text,">","&gt;");
        text = StringLib.replace(text,"\"","&quot;");
        return text;
    }
}
