/*
 * Supplies the runner that AppTest names in @RunWith; it changes only which classes Robolectric's
 * sandbox loads itself.
 */
package com.jalnenor.TiergesundheitMobil;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but Apache HttpClient comes from its own jars instead of the old copies in
 * android-all, and the stand-in server is loaded once for the whole test run.
 */
public class AppRunner extends RobolectricTestRunner {

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Classes under these prefixes come from the ordinary test class path rather than the
		// instrumenting loader, so StandInServer's static state, such as its traces, is one copy
		// for all tests.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("standin.")
				.build();
	}
}
