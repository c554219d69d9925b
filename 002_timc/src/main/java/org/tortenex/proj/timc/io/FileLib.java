package org.tortenex.proj.timc.io;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.tortenex.proj.timc.lang.StringLib;

public final class FileLib {
	private FileLib() {}


	/**
	 * Attempts to determine the number of lines in a given text file.
	 *
	 * @param file <tt>File</tt> to count lines in.
	 * @param includeBlankLines Indicate whether blank lines should be counted
	 * @return number of lines in <tt>file</tt> or <tt>0</tt> if <tt>file</tt>
	 *         could not be determined to be a file.
	 */
	public static long countTextFileLines(
			File file,
			boolean includeBlankLines
	) throws FileNotFoundException, IOException {
		BufferedReader bf;
		long lineCt = 0L;
		String line = "";

		if (! file.isFile()) {
			return 0L;
		}
		bf = new BufferedReader(new FileReader(file));
		try {
			while ((line = bf.readLine()) != null) {
				// With includeBlankLines false, lines holding only whitespace are skipped too,
				// since the check is made after trim().
				if (! includeBlankLines && line.trim().length() <= 0) {
					continue;
				}
				lineCt++;
			}
		} finally {
			bf.close();
		}

		return lineCt;
	}

	public static String getExtension(File file) {
		return getExtension(file.getName());
	}


	/**
	 *
	 * <pre>
	 * e.g., 'name.ext'     =>  'ext'
	 *       'name.dev.ext' =>  'dev.ext'
	 *       'name.'        =>  ''
	 *       'name'         =>  null
	 * </pre>
	 */
	public static String getExtension(String name) {
		// Only the first dot counts, so a multi-part suffix such as "tar.gz" comes back whole and
		// a leading-dot name such as ".profile" yields "profile".
		int firstDotPos = name.indexOf(".");

		if (firstDotPos < 0) {
			return null;
		}
		return name.substring(firstDotPos + 1);
	}


	/**
	 * Returns the absolute path with both kinds of separators normalized
	 * to <tt>File.separator</tt> and "." and ".." segments resolved.
	 */
	public static String getFullPath(File file) {
		int idx;
		int separatorLength = File.separator.length();
		String path;

		path = file.getAbsolutePath();
		path = StringLib.replace(path, "/", File.separator);
		path = StringLib.replace(path, "\\", File.separator);
		// A trailing "." or ".." gets a separator appended so the loops below, which look for a
		// separator after the dot segment, also match a final segment.
		if (path.endsWith(File.separator +  ".") || path.endsWith("..")) {
			path += File.separator;
		}

		// Removes each "/./" by keeping one separator and dropping the dot and the second
		// separator, e.g. "a/./b" becomes "a/b".
		while ((idx = path.indexOf(File.separator + "." + File.separator)) > -1) {
			path = path.substring(0, idx)
			     + path.substring(idx + separatorLength + 1);
		}

		// This also matches any segment that merely starts with "..", such as "...", which is then
		// handled as if it named a parent.
		while ((idx = path.indexOf(File.separator + "..")) > -1) {
			int nextOccurrence = path.indexOf(
					File.separator,
					idx + 1
			);
			// dotCount counts the dots in the segment, so ".." gives 2 and one loop pass below,
			// which steps back over exactly one parent segment.
			int dotCount = (nextOccurrence - idx) - separatorLength;
			int slashPos = idx;

			for (int i = 0; i < dotCount - 1; i++) {
				slashPos = path.substring(0, slashPos).lastIndexOf(
						File.separator
				);
			}
			// Cuts from the start of the removed parent up to the separator after the dots, e.g.
			// "/a/b/../c" becomes "/a/c".
			path = path.substring(0, slashPos) + path.substring(
					nextOccurrence
			);
		}

		return path;
	}


	/**
	 *
	 * @throws IllegalArgumentException if <tt>file</tt> not under
	 *         <tt>baseDir</tt>.
	 */
	public static String getRelativePath(File file, File baseDir) {
		String relativePath;
		String testFile    = getFullPath(file);
		String testBaseDir = getFullPath(baseDir);

		// isInBranch requires a trailing separator, and it also stops "/ab" from matching base
		// "/a".
		if (! testBaseDir.endsWith(File.separator)) {
			testBaseDir += File.separator;
		}
		if (isInBranch(testFile, testBaseDir, File.separator)) {
			// When the file is the base directory itself, its path is one separator shorter than
			// the padded base, so the result is "".
			if (testBaseDir.length() < testFile.length()) {
				relativePath = testFile.substring(testBaseDir.length());
			} else {
				relativePath = "";
			}
			return relativePath;
		}

		throw new IllegalArgumentException("file not in baseDir branch");
	}


	/**
	 * Helpers for <tt>FileLib.getRelativePath().</tt>
	 */
	public static boolean isInBranch(
		String path,
		String branch,
		String separator
	) {
		if (! branch.endsWith(separator)) {
			throw new IllegalArgumentException(
				"\"branch\" must end with the file separator"
			);
		}

		if (path.startsWith(branch)) {
			return true;
		}
		// Appending a separator lets a path equal to the branch without its trailing separator
		// count as inside it.
		path = path + separator;
		return path.startsWith(branch);
	}


	/**
	 * (TEST)
	 */
	public static void main(String args[]) {
		try {
			System.out.println(new File("C:").getCanonicalPath());

			System.out.println(getFullPath(new File("alpha/delta/./file.txt")));
			System.out.println(getFullPath(new File("alpha/bravo/../delta/file.txt")));
			System.out.println(getFullPath(new File("alpha/bravo/charlie/.../delta/file.txt")));
			System.out.println(getFullPath(new File(".")));
			System.out.println(getFullPath(new File("..")));
			System.out.println(getFullPath(new File("..\\")));
			System.out.println(getFullPath(new File("J:\\")));
			System.out.println(getFullPath(new File("C:\\")));
			System.out.println(getFullPath(new File("C:")));
			System.out.println("\"" + getExtension("billy." ) + "\"");

			System.out.println(
					"line count:  " + countTextFileLines(
						new File("FileLib.java"),
						false
					));
			System.out.println(
					"line count:  " + countTextFileLines(
						new File("FileLib.java"),
						true
					));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Create the parent directories if they do not exist.
	 *
	 * @return <tt>true</tt> if successfully able to create the parent
	 *         directories, <tt>false</tt> otherwise.
	 * @param fileName name (possibly) containing a parent directory.
	 */
	public static boolean makeParents(String fileName) {
		String directory;

		// getParent() returns null for a bare name such as "x.txt", which is reported as false.
		directory = new File(fileName).getParent();
		if (directory == null) {
			return false;
		} else {
			// mkdirs() also returns false when the directories already exist.
			return new File(directory).mkdirs();
		}
	}


	/**
	 * Returns the bytes of a file, each stored as one character.
	 */
	public static String readFile(
		String srcFile
	) throws IOException, FileNotFoundException {
		BufferedInputStream bis;
		int value;
		StringWriter sw;

		bis = new BufferedInputStream(new FileInputStream(srcFile));
		sw = new StringWriter();
		try {
			while ((value = bis.read()) != -1) {
				// Each byte 0 to 255 becomes one char of the same value; no character decoding
				// is applied.
				sw.write(value);
			}
		} finally {
			bis.close();
		}
		return sw.toString();
	}


	/**
	 * Returns an entire text file as a <tt>String</tt>.
	 */
	public static String readTextFile(
		String srcFile
	) throws IOException, FileNotFoundException {
		BufferedReader br;
		String line;
		StringWriter sw;
		PrintWriter pw;

		br = new BufferedReader(new FileReader(srcFile));
		sw = new StringWriter();
		pw = new PrintWriter(sw, false);
		try {
			while ((line = br.readLine()) != null) {
				// Lines are rejoined with the platform line separator, so the original line
				// endings are not kept, and a final line without a newline still gets one.
				pw.println(line);
			}
		} finally {
			br.close();
		}
		pw.flush();

		return sw.toString();
	}
}
