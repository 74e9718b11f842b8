package app.startup

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the app's host, starting the process as Android does: the content providers the
 * manifest declares (Firebase's FirebaseInitProvider among them) are installed before
 * Application.onCreate. Robolectric 4.18 leaves that off unless its test environment is told
 * (AndroidTestEnvironment.setInstallContentProviders; robolectric issue 8461).
 * And, as on Android, an uncaught exception reaches a default handler.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // An Android process always has a default uncaught-exception handler (it reports the crash and
        // ends the app), and Crashlytics hands crashes on to it; here the crash fails the test.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        // A spinner reports its selection once laid out, with the selected row's view, as Android's does
        // (Robolectric's ShadowAbsSpinner reads this property in setSelection; unset, it calls the listener at once with no view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The device is the emulator ("ranchu"), where CipherProvider takes its PassthroughCipher: Conceal's native library
        // has no build for this host. ShadowBuild is the sandbox's, and resets after each test.
        sandbox.robolectricClassLoader.loadClass("org.robolectric.shadows.ShadowBuild").getMethod("setHardware", String::class.java).invoke(null, "ranchu")
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
