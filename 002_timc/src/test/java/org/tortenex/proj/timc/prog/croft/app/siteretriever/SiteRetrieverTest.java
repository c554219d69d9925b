/*
 * Serves a small site from memory over HTTP on the loopback and runs SiteRetriever from its
 * /branch/ directory. Files are saved into a temporary folder. The test waits for the run to end,
 * then compares the saved files with the served bytes. The server's log of requests must show that
 * pages barred by robots.txt and pages outside the branch were never fetched.
 */
package org.tortenex.proj.timc.prog.croft.app.siteretriever;

import static org.junit.Assert.*;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.tortenex.proj.timc.lang.event.RunListener;
import org.tortenex.proj.timc.lang.event.RunSource;
import org.tortenex.proj.timc.prog.croft.net.web.URLNode;

public class SiteRetrieverTest
{
 @Rule
 public TemporaryFolder folder = new TemporaryFolder();

 @Test
 public void mirrorsTheAllowedBranch() throws Exception
 {
  final Map<String, byte[]> site = new HashMap<>();
  // Bars the secret directory inside the branch for every agent.
  site.put("/robots.txt", "User-agent: *\nDisallow: /branch/secret\n".getBytes("ISO-8859-1"));
  // The root page links to an allowed page, an image, a barred page, the allowed page with a
  // query, and a page above the branch.
  site.put("/branch/index.html", ("<html><body><a href=\"page2.html\">2</a>"
   + " <img src=\"img.gif\"> <a href=\"secret/hidden.html\">s</a> <a href=\"page2.html?x=1\">q</a>"
   + " <a href=\"../outside.html\">o</a></body></html>").getBytes("ISO-8859-1"));
  // Upper-case tags and attributes mean links must be found ignoring case; this page is also
  // served with a charset in its content type.
  site.put("/branch/page2.html", "<html><a href=\"index.html\">home</a> <A HREF=\"sub/page3.html\">3</A></html>".getBytes("ISO-8859-1"));
  site.put("/branch/sub/page3.html", "<html><a href=\"../page2.html\">up</a></html>".getBytes("ISO-8859-1"));
  // A small GIF body with a byte above 127, so the saved copy must match byte for byte.
  site.put("/branch/img.gif", new byte[] {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, ';'});
  site.put("/branch/secret/hidden.html", "<html>hidden</html>".getBytes("ISO-8859-1"));
  site.put("/outside.html", "<html>outside</html>".getBytes("ISO-8859-1"));
  // Synchronized because the server's handler threads add to it while the test thread reads it.
  final List<String> requested = Collections.synchronizedList(new ArrayList<String>());

  // Port 0 lets the system choose a free port.
  HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
  server.createContext("/", exchange ->
  {
   String path = exchange.getRequestURI().getPath();
   requested.add(exchange.getRequestURI().toString());
   // A directory request is served its index.html, so the root URL /branch/ gets
   // /branch/index.html.
   if(path.endsWith("/"))
    path += "index.html";
   byte[] body = site.get(path);
   exchange.getResponseHeaders().set("Content-Type",
    path.endsWith("page2.html") ? "text/html; charset=ISO-8859-1" : path.endsWith(".html") ? "text/html"
    : path.endsWith(".gif") ? "image/gif" : "text/plain");
   // Unknown paths get 404 with no body, which a length of -1 signals.
   exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
   if(body != null)
    try(OutputStream out = exchange.getResponseBody())
    {
     out.write(body);
    }
   exchange.close();
  });
  server.start();
  try
  {
   int port = server.getAddress().getPort();
   URL rootURL = new URL("http://127.0.0.1:" + port + "/branch/");
   File destDir = folder.getRoot();

   SiteRetriever siteRetriever = new SiteRetriever("test@mail.example", 0, rootURL);
   siteRetriever.addInputStreamConsumer(new SiteRetrieverRunner(destDir.getPath()));
   final CountDownLatch ended = new CountDownLatch(1);
   // Only runEnded releases the latch. An error is just printed, so a failed run shows up as the
   // await timing out.
   siteRetriever.addRunListener(new RunListener()
   {
    public void runBegan(RunSource s) {}
    public void runEnded(RunSource s) { ended.countDown(); }
    public void runError(RunSource s, Throwable e) { e.printStackTrace(); }
   });
   assertTrue(siteRetriever.push(new URLNode(rootURL)));
   siteRetriever.start();
   assertTrue(ended.await(30, TimeUnit.SECONDS));

   // The mirror is laid out under a directory named port plus the port number, then the URL's
   // path.
   File mirror = new File(destDir, "port" + port);
   TreeSet<String> files = new TreeSet<>();
   Files.walk(mirror.toPath()).filter(Files::isRegularFile)
    .forEach(p -> files.add("/" + mirror.toPath().relativize(p).toString().replace(File.separatorChar, '/')));
   // Only the four allowed resources inside the branch are saved; the link with ?x=1 adds no
   // separate file.
   assertEquals(new TreeSet<>(List.of("/branch/index.html", "/branch/page2.html", "/branch/sub/page3.html",
    "/branch/img.gif")), files);
   for(String file : files)
    assertArrayEquals(file, site.get(file), Files.readAllBytes(new File(mirror, file).toPath()));
   // The request log holds path plus query, so these checks show the barred page and the page
   // outside the branch were never requested at all.
   assertFalse(requested.contains("/branch/secret/hidden.html"));
   assertFalse(requested.contains("/outside.html"));
  }
  finally
  {
   // Stops at once with no delay, even when a check failed.
   server.stop(0);
  }
 }
}
