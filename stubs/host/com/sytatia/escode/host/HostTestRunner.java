// Host part (Robolectric, test scope): the runner of the tests and the start. The server
// replacement's classes are left to the system class loader, so that one server (and its ports)
// serves every Robolectric sandbox of the JVM.
package com.sytatia.escode.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class HostTestRunner extends RobolectricTestRunner {
    public HostTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.sytatia.escode.server")
                .build();
    }
}
