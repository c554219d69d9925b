/*
 * Checks how HTMLLib extracts links and titles from an HTML stream, and how it decides whether a
 * URL lies within a given branch.
 */
package org.tortenex.proj.timc.prog.croft.net.web;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

public class HTMLLibTest {

	private static InputStream stream(String html) throws Exception {
		return new ByteArrayInputStream(html.getBytes("ISO-8859-1"));
	}

	@Test
	public void parseHyperlinksFindsEveryLinkingAttribute() throws Exception {
		// Covers HREF in capitals, an unquoted background, extra spaces before src, a form action
		// and a refresh meta's url. A title attribute holds href= and src= text that must not
		// count as links.
		String html = "<HTML><A HREF=\"Page.html\">x</A><body background=bg.gif>"
			+ "<img  src=\"i.gif\"><form action=\"post.cgi\">"
			+ "<meta http-equiv=\"Refresh\" content=\"5;  url=next.html\">"
			+ "<a title=\"href=no src=no\" name=x>text</a></HTML>";
		// Links come out in document order with their case kept.
		assertArrayEquals(new String[] {"Page.html", "bg.gif", "i.gif", "post.cgi", "next.html"},
			HTMLLib.parseHyperlinks(stream(html)));
		// The url key inside the refresh content is matched ignoring case.
		assertArrayEquals(new String[] {"Next.html"}, HTMLLib.parseHyperlinks(
			stream("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; URL=Next.html\">")));
	}

	@Test
	public void parseTitle() throws Exception {
		assertEquals("My Page", HTMLLib.parseTitle(stream("<html><head><TITLE>My Page</title></head>")));
		assertNull(HTMLLib.parseTitle(stream("<html><body>no title</body></html>")));
	}

	@Test
	public void isInBranch() throws Exception {
		URL branch = new URL("http://h/b/index.html");
		// The branch is the directory of the given URL, and an explicit port 80 counts the same as
		// none.
		assertTrue(HTMLLib.isInBranch(new URL("http://h:80/b/x.html"), branch));
		assertTrue(HTMLLib.isInBranch(new URL("http://h/b/sub/y.html"), new URL("http://h:80/b/")));
		assertFalse(HTMLLib.isInBranch(new URL("http://h/other.html"), branch));
		// /bb shares its leading text with /b but is not inside it. A different host, port or
		// protocol is never in the branch.
		assertFalse(HTMLLib.isInBranch(new URL("http://h/bb/x.html"), branch));
		assertFalse(HTMLLib.isInBranch(new URL("http://g/b/x.html"), branch));
		assertFalse(HTMLLib.isInBranch(new URL("http://h:8080/b/x.html"), branch));
		assertFalse(HTMLLib.isInBranch(new URL("ftp://h/b/x.html"), branch));
	}
}
