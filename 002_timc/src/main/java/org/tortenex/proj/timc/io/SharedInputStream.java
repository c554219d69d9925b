package org.tortenex.proj.timc.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A <tt>SharedInputStream</tt> allows one to get an independent
 * <tt>InputStream</tt> against a common "master" <tt>InputStream</tt>.
 */
public class SharedInputStream extends InputStream {
	protected InputStreamLockStep inputStreamLockStep;


	/**
	 * Constructs a SharedInputStream.
	 */
	public SharedInputStream(InputStreamLockStep inputStreamLockStep) {
		this.inputStreamLockStep = inputStreamLockStep;
		// Joins the lock step at once, so construct a stream only when it will be read; an idle
		// marcher can hold back the others.
		inputStreamLockStep.addMarcher(this);
	}


	/**
	 * Returns <tt>0</tt> in all cases.
	 */
	public int available() throws IOException {
		return 0;
	}


	/**
	 * Removes this <code>SharedInputStream</code> and attempts to close the
	 * wrapped <code>InputStream</code>.
	 *
	 * @throws IOException if the underlying <code>InputStream
	 *         </code> object did not close correctly.
	 */
	public void close() throws IOException {
		inputStreamLockStep.close(this);
	}


	/**
	 * Not implemented (no action taken).
	 */
	public synchronized void mark(int readlimit) {}


	/**
	 * Returns <tt>false</tt> in all cases.
	 */
	public boolean markSupported() {
		return false;
	}


	/**
	 * Reads a single byte from <code>in</code>.
	 */
	public int read() throws IOException {
		return inputStreamLockStep.read(this);
	}


	/**
	 * Reads some number of bytes from the input stream and stores them into
	 * the buffer array <code>b</code>.
	 *
	 * @return the number of bytes read or <code>-1</code> if the end of the
	 *         stream has been reached.
	 * @exception IOException if the first byte cannot be read for any reason
	 *                        other than the end of the file, if the input
	 *                        stream has been closed, or if some other I/O
	 *                        error occurs.
	 */
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}


	/**
	 * Reads up to <code>len</code> bytes of data from the input stream into an
	 * array of bytes.
	 *
	 * @return the number of bytes read, or <code>-1</code> if the end of the
	 *         stream has been reached.
	 * @exception  IOException if the first byte cannot be read for any reason
	 *             other than end of file, if the input stream has been closed,
	 *             or if some other I/O error occurs.
	 */
	public int read(
		byte[] b,
		int off,
		int len
	) throws IOException {
		int    readCt;
		int    b1;

		// A len of zero or less returns 0 without reading; this is checked before off or b is
		// touched.
		if (len <= 0) {
			return 0;
		}
		b1 = read();
		if (b1 == -1) {
			return -1;
		}
		// The first byte is read outside the try so its IOException reaches the caller, which
		// InputStream.read(byte[], int, int) requires.
		b[off] = (byte)b1;
		readCt = 1;
		try {
			while (readCt < len) {
				b1 = read();
				if (b1 == -1) {
					return readCt;
				}
				if (b != null) {
					b[off + readCt] = (byte)b1;
				}
				readCt++;
			}
		} catch (IOException e) {}

		return readCt;
	}


	/**
	 * Not implemented (always throws <code>IOException</code>).
	 *
	 * @throws IOException ("mark/reset not supported")
	 */
	public synchronized void reset() throws IOException {
		throw new IOException("mark/reset not supported");
	}


	/**
	 * Skips <code>n</code> bytes of input from this input stream.
	 */
	public long skip(long n) throws IOException {
		// The length is n held between 0 and the largest array the VM allows; each skipped byte
		// still goes through the shared lock step, and the end of the stream skips 0.
		byte [] buffer = new byte[(int)Math.min(Math.max(n, 0L), Integer.MAX_VALUE - 8)];

		return Math.max(read(buffer), 0);
	}
}
