/*
 * Starts the StubServer when the first runner is built and keeps the server package out of
 * Robolectric's instrumenting class loader. The server's classes therefore run as plain classes,
 * shared by every test in the JVM.
 */
package com.symevik.juhui;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app under Robolectric against the stand-in server (stubs/server). The server is
 * started once per JVM, outside Robolectric's sandbox, and the app is pointed at it through the
 * juhui.server setting that ApiConstants reads.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		startServer();
	}

	/**
	 * Synchronized and keyed on the system property, so later runners reuse the first server's
	 * address instead of starting another one.
	 */
	static synchronized void startServer() {
		if (System.getProperty("juhui.server") == null) {
			int port = server.StubServer.start(0);
			System.setProperty("juhui.server", "http://127.0.0.1:" + port);
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("server.").build();
	}
}
