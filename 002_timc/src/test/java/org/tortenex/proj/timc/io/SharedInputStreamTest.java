/*
 * Checks that each SharedInputStream over one InputStreamLockStep delivers the whole underlying
 * stream, whether read a byte at a time or in blocks. It also checks that the source is closed
 * once both readers are done, and that skip stays within bounds.
 */
package org.tortenex.proj.timc.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class SharedInputStreamTest {

	/**
	 * Drains its stream on its own thread into out, a single byte or up to 100 bytes at a time,
	 * then closes it.
	 */
	private static class Reader extends Thread {
		InputStream in;
		boolean byteByByte;
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		Reader(InputStream in, boolean byteByByte) {
			this.in = in;
			this.byteByByte = byteByByte;
		}

		public void run() {
			try {
				byte[] buffer = new byte[100];
				int n;
				if (byteByByte) {
					while ((n = in.read()) != -1) out.write(n);
				} else {
					while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Test
	public void twoReadersOnTwoThreadsEachGetTheWholeStream() throws Exception {
		byte[] data = new byte[5000];
		// i * 7 cut to a byte gives a varied pattern, so a lost or repeated block would change the
		// result.
		for (int i = 0; i < data.length; i++) data[i] = (byte)(i * 7);
		final boolean[] closed = {false};
		// close is overridden to record the call, since closing a ByteArrayInputStream has no
		// visible effect.
		InputStreamLockStep lockStep = new InputStreamLockStep(new ByteArrayInputStream(data) {
			public void close() { closed[0] = true; }
		});
		// Both readers join the lock step before either starts, as WebNodeScanner.scan does.
		Reader one = new Reader(new SharedInputStream(lockStep), true);
		Reader two = new Reader(new SharedInputStream(lockStep), false);
		one.start();
		two.start();
		one.join(10000);
		two.join(10000);
		assertArrayEquals(data, one.out.toByteArray());
		assertArrayEquals(data, two.out.toByteArray());
		// The source must have been closed by the time both readers have closed their shared
		// streams.
		assertTrue(closed[0]);
	}

	@Test
	public void skipNeverGoesBelowZero() throws Exception {
		SharedInputStream in = new SharedInputStream(new InputStreamLockStep(new ByteArrayInputStream(new byte[] {1, 2, 3})));
		// A negative skip gives 0. Skipping 2 of the 3 bytes leaves the last one to read, and
		// skipping at the end gives 0.
		assertEquals(0, in.skip(-1));
		assertEquals(2, in.skip(2));
		assertEquals(3, in.read());
		assertEquals(0, in.skip(5));
	}
}
