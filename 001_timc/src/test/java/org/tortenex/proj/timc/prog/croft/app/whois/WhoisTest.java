/*
 * Runs the whois command line and the whois HTML form against a small server that this class
 * starts on a background thread. The server reads one query line and answers "Domain: QUERY", then
 * "End". It can also drop connections instead of answering, as the shared counter
 * connectionsToReset asks. run captures what Whois.main prints. The form tests build an HTMLPane
 * over WhoisHTMLGenerator and post data either through the laid-out submit view or straight
 * through formSubmitted.
 */
package org.tortenex.proj.timc.prog.croft.app.whois;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.text.View;
import javax.swing.text.html.HTML;

import org.junit.BeforeClass;
import org.junit.Test;

import org.tortenex.proj.timc.prog.croft.gui.text.html.HTMLPane;
import org.tortenex.proj.timc.prog.croft.gui.text.html.InterceptFormView;
import org.tortenex.proj.timc.prog.croft.net.WhoisSocket;

/**
 * Runs against a whois server on port 43 of the loopback; the build points every whois host name
 * there with -Djdk.net.hosts.file=stubs/whois/hosts.
 */
public class WhoisTest
{
    /**
     * This counts how many coming connections the server drops instead of answering. It is
     * volatile because the test thread sets it while the server thread reads it and counts it
     * down.
     */
    private static volatile int connectionsToReset;

    @BeforeClass
    public static void startServer() throws IOException
    {
        // The server binds to WhoisSocket.PORT on the loopback with a backlog of 50, so every
        // connection the client makes to that port here reaches it.
        final ServerSocket serverSocket =
            new ServerSocket(WhoisSocket.PORT, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while(true)
            {
                try(Socket socket = serverSocket.accept())
                {
                    // Only the first line is taken as the query, decoded as ISO-8859-1.
                    String query = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), "ISO-8859-1")).readLine();
                    if(connectionsToReset > 0)
                    {
                        connectionsToReset--;
                        // A zero linger time makes the close at the end of the try block send a
                        // reset, so the client gets a connection error instead of a reply.
                        socket.setSoLinger(true, 0);
                        continue;
                    }
                    // The reply mixes a bare \n with a closing \r\n. The tests expect the command
                    // line to print both line ends as \r\n and the HTML page to show both as \n.
                    socket.getOutputStream().write(("Domain: " + query + "\nEnd\r\n").getBytes("ISO-8859-1"));
                }
                catch(IOException e)
                {
                    // Any I/O failure, on accept as well, ends the server thread for good, so the
                    // tests after it could no longer connect.
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Swaps System.out for a print stream that fills a byte buffer, then calls Whois.main. The
     * real stream is put back even if main throws, and the bytes are decoded with the same
     * ISO-8859-1 charset.
     */
    private static String run(String... args) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(bytes, true, "ISO-8859-1"));
        try
        {
            Whois.main(args);
        }
        finally
        {
            System.setOut(out);
        }
        return bytes.toString("ISO-8859-1");
    }

    @Test
    public void commandLinePrintsTheReplyWithCRLF() throws Exception
    {
        // The expected output is the reply with CRLF line ends, followed by one platform line
        // separator. The second call shows that with no -h the default host also reaches this
        // server.
        assertEquals("Domain: example.com\r\nEnd\r\n" + System.lineSeparator(),
            run("-h", "localhost", "example.com"));
        assertEquals("Domain: example.org\r\nEnd\r\n" + System.lineSeparator(),
            run("example.org"));
    }

    @Test
    public void commandLineHelp() throws Exception
    {
        // The same help text, with CRLF line ends, is expected for no arguments, for a lone -h
        // that names no host, and for a help word anywhere among the arguments.
        String help = Whois.HELP.replace("\n", "\r\n") + System.lineSeparator();
        assertEquals(help, run());
        assertEquals(help, run("-h"));
        assertEquals(help, run("-?"));
        assertEquals(help, run("x", "/HELP"));
    }

    /**
     * Searches the view tree depth first for the first InterceptFormView whose element has TYPE
     * submit, ignoring case, and gives null if there is none.
     */
    private static InterceptFormView submitView(View view)
    {
        if(view instanceof InterceptFormView
            && "submit".equalsIgnoreCase((String) view.getElement().getAttributes().getAttribute(HTML.Attribute.TYPE)))
            return (InterceptFormView) view;
        for(int i = 0; i < view.getViewCount(); i++)
        {
            InterceptFormView found = submitView(view.getView(i));
            if(found != null)
                return found;
        }
        return null;
    }

    @Test
    public void submitShowsEachCheckedHost()
    {
        HTMLPane pane = new HTMLPane(new WhoisHTMLGenerator());
        // Laying the page out makes the views of the form's inputs.
        pane.setSize(640, 480);
        pane.getPreferredSize();
        // Posts as if boxes 0 and 6 were checked, with a custom host in o and the query in q.
        submitView(pane.getUI().getRootView(pane)).submitData("h=0&h=6&o=localhost&q=example.com");
        String page = pane.getSourceText();
        assertTrue(page.contains(":  \"example.com\"</CENTER>"));
        assertTrue(page.contains("VALUE=\"6\" CHECKED><INPUT TYPE=TEXT NAME=\"o\" SIZE=10 VALUE=\"localhost\">"));
        assertTrue(page.contains("<B>rs.internic.net</B></CENTER><PRE>\nDomain: example.com\nEnd"));
        assertTrue(page.contains("<B>localhost</B></CENTER><PRE>\nDomain: example.com\nEnd"));
        // split keeps the text after the last separator as a piece, so two separators give three
        // pieces; two checked hosts give two separators.
        assertEquals(2, page.split("<P><HR><P>").length - 1);
    }

    /**
     * Builds a page without laying out any views. Null data gives the first, empty form; any other
     * data goes through formSubmitted as a posted form would.
     */
    private static String page(String data)
    {
        HTMLPane pane = new HTMLPane(new WhoisHTMLGenerator());
        if(data != null)
            pane.formSubmitted(null, data);
        return pane.getSourceText();
    }

    @Test
    public void generatorRules()
    {
        String first = page(null);
        assertTrue(first.contains("VALUE=\"0\" CHECKED>"));
        assertFalse(first.contains("VALUE=\"1\" CHECKED>"));
        assertFalse(first.contains("Query Results"));

        // With box 6 checked but the custom host left empty, the results heading still appears but
        // no host block does.
        String emptyCustom = page("h=6&o=&q=x");
        assertTrue(emptyCustom.contains("Query Results"));
        assertFalse(emptyCustom.contains("<P><HR><P>"));

        // The first connection is reset, and it is box 0's host that shows the error, so that host
        // is queried first. The second host still gets its reply.
        connectionsToReset = 1;
        String oneFails = page("h=0&h=1&q=x");
        assertTrue(oneFails.contains("<B>rs.internic.net</B></CENTER><PRE>\nConnection reset</PRE>"));
        assertTrue(oneFails.contains("<B>whois.arin.net</B></CENTER><PRE>\nDomain: x\nEnd"));

        // The escapes decode to <a&b">. The query must come back as entities in the heading, in
        // the text field's value and in the reply, and never as raw text.
        String escaped = page("h=1&q=%3Ca%26b%22%3E");
        assertTrue(escaped.contains(":  \"&lt;a&amp;b&quot;&gt;\"</CENTER>"));
        assertTrue(escaped.contains("VALUE=\"&lt;a&amp;b&quot;&gt;\">"));
        assertTrue(escaped.contains("Domain: &lt;a&amp;b&quot;&gt;\nEnd"));
        assertFalse(escaped.contains("<a&b"));
    }
}
