package org.tortenex.proj.timc.io;

import java.io.IOException;
import java.io.InputStream;

import org.tortenex.proj.timc.util.LockStep;

/**
 * This class allows <i>anyone</i> to use an <code>InputStream</code>
 * to be used to get <code>SharedInputStream</code>s.
 */
public class InputStreamLockStep extends LockStep {
	protected InputStream in;
	protected int b;
	protected IOException ioException;


	/**
	 * Constructs an InputStreamLockStep wrapping <code>in</code>.
	 */
	public InputStreamLockStep(InputStream in) {
		this.in = in;
	}


	/**
	 * Removes a <code>SharedInputStream</code> and closes the wrapped
	 * <code>InputStream</code> once no marchers remain.
	 *
	 * @throws IOException if the underlying <code>InputStream
	 *         </code> object did not close correctly.
	 */
	public synchronized void close(Object marcher) throws IOException {
		// The wrapped stream is closed only after the last marcher leaves, so the other readers
		// keep working.
		super.removeMarcher(marcher);
		if (marchers.isEmpty()) {
			in.close();
		}
	}


	/**
	 * Reads a single byte from <code>in</code>, recording any
	 * <code>IOException</code>.
	 */
	protected synchronized void firstStep() {
		// The byte or exception is stored in fields for every marcher in the step to pick up in
		// read().
		ioException = null;
		try {
			b = in.read();
		} catch (IOException e) {
			ioException = e;
		}
	}


	/**
	 * Provides access to the wrapped <code>InputStream</code>.
	 */
	public InputStream getInputStream() {
		return in;
	}


	/**
	 * Reads a single byte from <code>in</code>.
	 */
	public synchronized int read(Object marcher) throws IOException {
		step(marcher);
		// The stored exception stays until the next step, so every marcher of this step receives
		// it.
		if (ioException != null) {
			throw ioException;
		}
		return b;
	}
}
