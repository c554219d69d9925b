package org.tortenex.proj.timc.prog.croft.net.web;

import java.io.InputStream;

import org.tortenex.proj.timc.lang.event.ExceptionListener;
import org.tortenex.proj.timc.lang.event.ExceptionMulticaster;
import org.tortenex.proj.timc.lang.event.ExceptionSource;

/**
 * A WebNodeConsumer processes
 * an inputStream read from a URL.
 */
public final class WebNodeConsumer
		implements ExceptionSource, URLNodeConsumer {

	/**
	 * The WebNodeProcessor to handle the input stream.
	 */
	private WebNodeProcessor webNodeProcessor;

	/**
	 * The ExceptionMulticaster to notify when exceptions occur.
	 */
	private ExceptionMulticaster exceptionMulticaster;

	/**
	 * The URLNode to consume.
	 */
	private URLNode urlNode;

	/**
	 * The InputStream to consume.
	 */
	private InputStream inputStream;

	/**
	 * Creates a new WebNodeConsumer
	 * using the specified WebNodeProcessor,
	 * and a default ExceptionMulticaster.
	 */
	public WebNodeConsumer(WebNodeProcessor webNodeProcessor) {

		super();

		// Rejected here so run never needs to check the processor.
		if (webNodeProcessor == null) throw new IllegalArgumentException("null webNodeProcessor");

		this.webNodeProcessor = webNodeProcessor;

		// Each consumer has its own multicaster, so listeners added to one consumer hear only its
		// failures.
		this.exceptionMulticaster = new ExceptionMulticaster();

	}

	/**
	 * Returns true if
	 * the ExceptionListener is added.
	 */
	public boolean addExceptionListener(ExceptionListener exceptionListener) {

		return exceptionMulticaster.addExceptionListener(exceptionListener);

	}

	/**
	 * Returns true if
	 * the ExceptionListener is removed.
	 */
	public boolean removeExceptionListener(ExceptionListener exceptionListener) {

		return exceptionMulticaster.removeExceptionListener(exceptionListener);

	}

	/**
	 * Consumes the inputStream
	 * using the WebNodeProcessor,
	 * then closes it.
	 */
	public void run() {

		try {

			// setInputStream must be called before run; if it was not, the finally block throws a
			// NullPointerException from close.
			webNodeProcessor.process(inputStream, urlNode);

		} catch (Exception e) {

			// Processing failures are reported to listeners, not thrown, so the consumer thread
			// ends normally.
			exceptionMulticaster.multicastException(this, e);

		} finally {

			try {

				// The stream is closed even after a failure so the shared lock step is not held by
				// this reader.
				inputStream.close();

			} catch (Exception e) {}

		}

	}

	/**
	 * Sets the inputStream to read from.
	 * @param inputStream  An InputStream
	 *   to read from.
	 */
	public void setInputStream(InputStream inputStream) {

		if (inputStream == null) throw new IllegalArgumentException("null inputStream");

		this.inputStream = inputStream;

	}

	/**
	 * Sets the URLNode to read from.
	 * @param urlNode  A URLNode
	 *   of the URL being processed.
	 */
	public void setURLNode(URLNode urlNode) {

		if (urlNode == null) throw new IllegalArgumentException("null urlNode");

		this.urlNode = urlNode;

	}

}
