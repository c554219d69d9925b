/*
 * Parses one robots.txt text, then checks which agent may fetch which URL, how the records are
 * written back out, and which texts parse to null.
 */
package org.tortenex.proj.timc.prog.croft.net.robots;

import static org.junit.Assert.*;

import org.junit.Test;

public class RobotsTxtTest
{
	/**
	 * The records are: one for BadBot, the catch-all, one for GoodBot that bars nothing, a
	 * Disallow with no agent after a blank line, and one for OtherBot. One path has a trailing
	 * comment.
	 */
	private static final String TEXT =
		"# robots.txt for h\n"
		+ "User-agent: BadBot/2.0\n"
		+ "Disallow: /private\n"
		+ "Disallow: /tmp   # scratch\n"
		+ "\n"
		+ "User-agent: *\n"
		+ "Disallow: /cgi-bin/\n"
		+ "\n"
		+ "User-agent: GoodBot\n"
		+ "Disallow:\n"
		+ "\n"
		+ "Disallow: /orphan\n"
		+ "\n"
		+ "User-agent: OtherBot\n"
		+ "Disallow: /other\n";

	@Test
	public void isAllowedFollowsEachRecord() throws Exception
	{
		RobotsTxt robotsTxt = RobotsTxt.parseRobotsTxt(TEXT);
		assertFalse(robotsTxt.isAllowed("BadBot", "http://h/private/x.html"));
		// Agents match ignoring case on the name before the slash, and the version and anything
		// after it are ignored. The trailing comment is cut from the /tmp path.
		assertFalse(robotsTxt.isAllowed("badbot/3.1 (x)", "http://h/tmp"));
		// BadBot is also bound by the catch-all record.
		assertFalse(robotsTxt.isAllowed("BadBot", "http://h/cgi-bin/run"));
		assertTrue(robotsTxt.isAllowed("BadBot", "http://h/public.html"));
		assertFalse(robotsTxt.isAllowed("AnyBot", "http://h/cgi-bin/run"));
		assertTrue(robotsTxt.isAllowed("AnyBot", "http://h/private/x.html"));
		// The Disallow cut off from GoodBot's record by a blank line binds no agent.
		assertTrue(robotsTxt.isAllowed("AnyBot", "http://h/orphan"));
		assertTrue(robotsTxt.isAllowed("GoodBot/1.0", "http://h/cgi-bin/run"));
		assertFalse(robotsTxt.isAllowed("OtherBot", "http://h/other/y"));
	}

	@Test
	public void toExternalFormWritesTheCatchallFirst() throws Exception
	{
		// The catch-all is written first and names are lower-cased without versions. Two spaces
		// follow each colon, comments are gone, and a blank line ends every record.
		assertEquals(
			"User-Agent:  *\nDisallow:  /cgi-bin/\n\n"
			+ "User-Agent:  goodbot\nDisallow:  \n\n"
			+ "User-Agent:  badbot\nDisallow:  /private\nDisallow:  /tmp\n\n"
			+ "User-Agent:  otherbot\nDisallow:  /other\n\n",
			RobotsTxt.parseRobotsTxt(TEXT).toExternalForm());
	}

	@Test
	public void textWithNoCompleteRecordGivesNull() throws Exception
	{
		assertNull(RobotsTxt.parseRobotsTxt(""));
		// A record needs an agent and a Disallow in one block. A commented-out Disallow, or the
		// two lines in separate blocks in either order, gives null.
		assertNull(RobotsTxt.parseRobotsTxt("User-agent: x\n\n# Disallow: /a\n"));
		assertNull(RobotsTxt.parseRobotsTxt("Disallow: /a\n\nUser-agent: x\n"));
	}
}
