package org.tortenex.proj.timc.prog.croft.net.web;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import org.tortenex.proj.timc.io.FileLib;
import org.tortenex.proj.timc.lang.StringLib;

/**
 * An HTMLLib contains utility methods
 * for HyperText Markup Language (HTML) documents.
 */
public final class HTMLLib {

	/**
	 * Dummy private constructor to enforce static method usage.
	 */
	private HTMLLib() {

	}

	/**
	 * Returns true if the specified hyperlink URL
	 * is a member of the branch URL tree.
	 * @param hyperlink  an URL
	 *   containing a hyperlink URL to test.
	 * @param branch  an URL
	 *   which is used as the root of the branch tree.
	 * @return  true if the specified hyperlink is in the
	 *   branch directory or one of its sub-directories,
	 *   recursively.  Returns false otherwise.
	 * @throws IllegalArgumentException  if either URL is null.
	 */
	public static boolean isInBranch(URL hyperlink, URL branch) {

		// Both URLs are checked first because every later step dereferences them.
		if ((hyperlink== null) || (branch == null)) throw new IllegalArgumentException("null URL");

		// If the hyperlink URL has a different service (e.g. http vs. ftp)
		// then return false.
		String service = hyperlink.getProtocol();
		if (!service.equals(branch.getProtocol())) return false;

		// If the hyperlink URL has a different host (e.g. foo.edu vs. bar.edu)
		// then return false.
		if (!hyperlink.getHost().equals(branch.getHost())) return false;

		// If the hyperlink URL has a different port from the branch URL,
		// then return false.
		// We adjust any cases where the port is unspecified
		// for the standard port.
		int hyperlinkPort = hyperlink.getPort(), branchPort = branch.getPort();
		// Only http gets a default port; for other protocols an unspecified port (-1) matches only
		// another unspecified port.
		if (service.equals("http")) {
			if (hyperlinkPort == -1) hyperlinkPort = 80;
			if (branchPort == -1) branchPort = 80;
		}
		if (hyperlinkPort != branchPort) return false;

		// At this point, the hyperlink URL has a host, port, and service
		// identical to those of the specified branch URL.
		// Determine whether the hyperlink URL has a directory
		// rooted at the branch URL's directory.
		//
		// Gets the "file" part of the branch URL (e.g. "/timc/foo.bar")
		// and keeps everything up to and including
		// its last SOLIDUS ('/') (e.g. "/timc/").
		// The "file" part includes any query (e.g. "/timc/foo.bar?baz=qux"),
		// and is an empty String ("") if the URL has no path.
		String branchFile = branch.getFile(), branchPath = branchFile.substring(0, branchFile.lastIndexOf("/") + 1);
		// Then determines if the hyperlink URL in the directory of the branch URL
		return FileLib.isInBranch(hyperlink.getFile(), branchPath, "/");

	}

	/**
	 * Test method for this class.
	 * @param args  the command line arguments
	 */
	public static void main(String args[])
			throws Exception {

		String hyperlinks[] = parseHyperlinks(new URL("http://www.sample-host.example/pages/").openStream());
		for (int i = 0; i < hyperlinks.length; i++) System.out.println("hyperlink:  \"" + hyperlinks[i] + "\"");

		System.out.println(isInBranch(new URL("http://node.example:8080/~user"), new URL("http://node.example:8080/docs/")));

		URL a, b;
		a = new URL("http://www.org-site.example/");
		b = new URL("http://www.org-site.example:80/");
		System.out.print(a.getPort() + ", " + b.getPort() + ":  " + isInBranch(a, b));

	}

	/**
	 * Parses an attributeValue String from an HTML tag.
	 * For example, the following tag t is parsed
	 * for the following inputs and outputs --
	 *
	 *   t:a href="foo" -- parseAttributeValue(t, "href")
	 *
	 * returns "foo".
	 *
	 * Returns null if the tag does not have the specified attribute name.
	 * @param tag  a String such as "a href="foo""
	 * @param attributeName  the name of the attribute, such as "href".
	 * @return  a String containing the value of the attribute in the tag,
	 *   such as "foo".  Returns null if not present.
	 */
	public static String parseAttributeValue(String tag, String attributeName) {

		if (attributeName == null)
			return null;

		if (tag == null)
			return null;

		if (attributeName.equals(""))
			return null;

		if (tag.equals(""))
			return null;

		int attributeNameLength = attributeName.length();
		int tagLength = tag.length();

		// The loop restarts from i whenever the found name lies inside a value, so names found
		// inside values are skipped.
		// The quote state carries over from pass to pass, as the scan resumes from i.
		boolean withinQuotes = false;
		// betweenTagNames is true after an unquoted '=' and false again after an unquoted
		// space, so a match found while it is true lies inside a value.
		boolean betweenTagNames = false;
		for (int i = 0; ; ) {

			// Obtains the potential beginning index of the found attribute.
			int tagPotentialNameIndex = tag.indexOf(attributeName, i);

			// If the tag does not contain the specified attribute name,
			// then returns null.
			if (tagPotentialNameIndex == -1)
				return null;

			// The attribute's name is only meaningful
			// if it is outside a double-quotation (QUOTATION MARK)
			// and not part of a value after an EQUALS SIGN,
			// so this next for-loop determines if this attribute's name
			// is "enclosed" in a name-value pair.
			// The scan resumes from i, not from 0.
			for (; i < tagPotentialNameIndex; i++) {

				char c = tag.charAt(i);

				if (c == '"') {

					withinQuotes = !withinQuotes;

					continue;

				}

				if (c == '=') {

					if (!withinQuotes)
						betweenTagNames = true;

					continue;

				}

				if (c == ' ') {

					if (!withinQuotes)
						betweenTagNames = false;

					continue;

				}

			}

			if (betweenTagNames) {

				// Advances one past the scan position so the next indexOf finds a later
				// occurrence; returns null when the tag ends first.
				if (++i < tagLength)
					continue;

				return null;

			}

			// If the potential beginning index of the found attribute name
			// is at the end of the tag,
			// then return null.
			int tagPotentialValueIndex = tagPotentialNameIndex + attributeNameLength;
			// Example: in "a href" the name ends the tag, so there is no room for '=' and null is
			// returned.
			if (tagPotentialValueIndex >= tagLength)
				return null;

			// Find the next EQUALS SIGN ('=')
			// after the attribute name.
			boolean foundEquals = false;
			// Any characters, spaces included, may lie between the name and '='; the first '='
			// found is taken.
			while (tagPotentialValueIndex < tagLength) {

				char c = tag.charAt(tagPotentialValueIndex++);

				if (c == '=') {

					foundEquals = true;

					break;

				}

				continue;

			}

			// Determines if we found an EQUALS SIGN before the end of the tag
			if (!foundEquals)
				return null;

			// Determines if we are at the end of the tag
			if (tagPotentialValueIndex >= tagLength)
				return null;

			// Determines if the attributeValue (String after EQUALS SIGN) in the tag begins with a QUOTATION MARK
			boolean withPrefixedQuote = false;
			char valueChar = tag.charAt(tagPotentialValueIndex);
			// A space right after '=' is read as an empty value and yields null, not a search for
			// the value.
			if (valueChar == ' ')
				return null;
			if (valueChar == '"') {
				withPrefixedQuote = true;
				if (++tagPotentialValueIndex >= tagLength)
					return null;
				valueChar = tag.charAt(tagPotentialValueIndex);
				// An empty quoted value ("") yields null rather than an empty String.
				if (valueChar == '"')
					return null;
			}

			// Creates and fills a StringBuffer with the attributeValue.
			// If the attributeValue was prefixed with a QUOTATION MARK in the HTML tag
			// then the StringBuffer contains all characters until the other QUOTATION MARK,
			// and returns it.
			// If the attributeValue was not prefixed with a QUOTATION MARK in the HTML tag
			// then the StringBuffer contains all characters until the first SPACE character
			// and returns it.
			StringBuffer attributeValue = new StringBuffer();
			attributeValue.append(valueChar);
			// A quoted value missing its closing quote runs to the end of the tag and is still
			// returned.
			for (; ++tagPotentialValueIndex < tagLength; ) {
				valueChar = tag.charAt(tagPotentialValueIndex);
				if (!withPrefixedQuote) {
					if (valueChar == ' ')
						break;
				} else {
					if (valueChar == '"')
						return attributeValue.toString();
				}
				attributeValue.append(valueChar);
			}

			return attributeValue.toString();

		}

	}

	/**
	 * Returns all hyperlinks in an HTML inputStream.
	 * @param inputStream  the InputStream to parse for hyperlinks
	 * @return  a String array
	 *   of the hyperlinks contained in the input stream.
	 */
	public static String[] parseHyperlinks(InputStream inputStream)
			throws IOException {

		Vector hrefs = new Vector();

		for (String htmlTag = ""; ; ) {

			// Each tag is capped at 1000 characters; a longer one is cut and then skipped because
			// it lacks '>'.
			htmlTag = readTag(inputStream, 1000);
			if (htmlTag == null)
				break;

			// If the "tag" is definitely not a real HTML tag,
			// then continue.
			// Here, "tag" is defined as a character stream
			// that has no less-than signs ('<') and has a greater-than sign ('>').
			if((htmlTag.indexOf('<') > -1) || (htmlTag.indexOf('>') < 0))
				continue;

			// The trailing '>' is dropped so the last unquoted value does not end with it.
			htmlTag = htmlTag.substring(0, htmlTag.length() - 1);
			htmlTag = StringLib.stripUnnecessaryWhitespace(htmlTag);
			// Names are lowercased outside quotes so "HREF" matches, while quoted values keep
			// their case.
			htmlTag = StringLib.toLowerCaseOutsideQuotes(htmlTag);

			String attributeValue = null;
			// One tag can add several links; the order is href, background, src, action, then meta
			// refresh.
			if ((attributeValue = parseAttributeValue(htmlTag, "href")) != null)
				hrefs.addElement(attributeValue);
			if ((attributeValue = parseAttributeValue(htmlTag, "background")) != null)
				hrefs.addElement(attributeValue);
			if ((attributeValue = parseAttributeValue(htmlTag, "src")) != null)
				hrefs.addElement(attributeValue);
			if ((attributeValue = parseAttributeValue(htmlTag, "action")) != null)
				hrefs.addElement(attributeValue);
			if ((attributeValue = parseMetaRefreshURL(htmlTag)) != null)
				hrefs.addElement(attributeValue);

		}

		String hyperlinks[] = new String[hrefs.size()];
		for (int i = 0; i < hyperlinks.length; i++) hyperlinks[i] = (String)hrefs.elementAt(i);

		return hyperlinks;

	}

	/**
	 * Returns the URL of a "meta" refresh tag,
	 * or null if the tag is not one.
	 */
	public static String parseMetaRefreshURL(String htmlTag) {

		// Expects a whitespace-normalized, lowercased tag without the '<', as produced by
		// parseHyperlinks.
		if (!htmlTag.startsWith("meta "))
			return null;

		String httpEquiv;
		if ((httpEquiv = parseAttributeValue(htmlTag, "http-equiv")) == null)
			return null;

		if (!httpEquiv.equalsIgnoreCase("refresh"))
			return null;

		String content;
		if ((content = parseAttributeValue(htmlTag, "content")) == null)
			return null;

		content = StringLib.stripUnnecessaryWhitespace(content);
		// The quoted content kept its case, so the part before the '=' is lowercased to find
		// "URL" too; the URL itself keeps its case.
		int equalsIndex = content.indexOf('=') + 1;
		content = content.substring(0, equalsIndex).toLowerCase() + content.substring(equalsIndex);

		// For content="5; url=next.html" the space-normalized content is parsed as a tag, giving
		// "next.html".
		return parseAttributeValue(content, "url");

	}

	/**
	 * Returns the title of the HTML document.
	 * The title is interpreted as the first
	 * HTML "title" tag in the document.
	 * All characters between the title tag
	 * and the next "<" character are returned
	 * as the title.
	 * @param inputStream  the InputStream to parse for the title.
	 * @return  the String containing the HTML tile of the document.
	 */
	public static String parseTitle(InputStream inputStream)
			throws IOException {

		if (inputStream == null)
			throw new IllegalArgumentException("null inputStream");

		for (String htmlTag = ""; ; ) {

			if ((htmlTag = readTag(inputStream, 1000)) == null)
				break;

			// If the "tag" is definitely not a real HTML tag,
			// then continue.
			// Here, "tag" is defined as a character stream
			// that has no less-than signs ('<') and has a greater-than sign ('>').
			if((htmlTag.indexOf('<') > -1) || (htmlTag.indexOf('>') < 0))
				continue;

			htmlTag = htmlTag.substring(0, htmlTag.length() - 1);
			htmlTag = StringLib.stripUnnecessaryWhitespace(htmlTag);
			htmlTag = StringLib.toLowerCaseOutsideQuotes(htmlTag);

			if (!htmlTag.startsWith("title"))
				continue;

			// The title is found.
			// Pull the characters until the next tag.
			StringBuffer title = new StringBuffer();
			int b;
			// Bytes are cast straight to chars, so only single-byte encodings read correctly.
			while ((b = inputStream.read()) != -1) {

				char c = (char)b;
				if (c == '<')
					break;

				title.append(c);

			}

			// Returns the title,
			// or null if the end of the stream was reached.
			if (b == -1)
				return null;

			return title.toString();

		}

		return null;

	}

	/**
	 * Returns an HTML tag or other character stream
	 * within an HTML document.
	 * Hypertext markup language tags
	 * begin with an opening tag ('<')
	 * and end with a closing tag ('>').
	 * @param inputStream  the InputStream to read for HTML tag.
	 * @param maxLength  the maximum length of the returned String.
	 * @return  the String
	 *   of the characters after an opening tag,
	 *   ending with either a closing tag
	 *   or when maxLength characters have been read.
	 *   Returns null if the stream ended first.
	 */
	public static String readTag(InputStream inputStream, int maxLength)
			throws IOException {

		if (inputStream == null) throw new IllegalArgumentException("null inputStream");
		StringBuffer stringBuffer = null;

		boolean readingTag = false;
		// Everything before the first '<' is discarded; a second '<' before '>' is kept inside the
		// returned text.
		for (int b = '\0'; (b = inputStream.read()) != -1;) {

			char c = (char)b;

			if (!readingTag) {
				if (c == '<') {
					readingTag = true;
					stringBuffer = new StringBuffer();
				}
			} else {
				stringBuffer.append(c);
				// The returned text includes the closing '>' but not the opening '<'.
				if ((c == '>') || (stringBuffer.length() >= maxLength)) return stringBuffer.toString();
			}

		}

		return null;

	}

	/**
	 * Strips a reference from the end of a URL String.
	 * Returns null if the specified string is null.
	 * Otherwise, this method returns
	 * everything up to the first NUMBER SIGN ('#'),
	 * or the entire string,
	 * whichever is shorter.
	 */
	public static String stripReference(String url) {

		if (url == null) return null;

		int reference = url.indexOf('#');

		// A new String is returned even when nothing is stripped.
		if (reference == -1)
			return new String(url);

		return url.substring(0, reference);

	}

}
