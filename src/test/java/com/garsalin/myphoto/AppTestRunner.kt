package com.garsalin.myphoto

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric as the app's host. The Umeng and WeChat SDKs' classes are instrumented too: their
 * bytecode lacks the stack map frames that the JVM's verifier wants (a device's runtime does not
 * check them), and instrumenting writes them anew with frames.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("com.umeng")
            .addInstrumentedPackage("com.tencent.mm")
            // for ShadowGPUImage
            .addInstrumentedPackage("jp.co.cyberagent.android.gpuimage")
            .build()
}
