/*
 * Calls a method on a proxy through a MethodHandle specialised to the declaring class, bypassing
 * the proxy's dispatch. The factory picks HandleInvoker when java.util.Optional loads and
 * FallbackInvoker otherwise. FallbackInvoker keeps the base behaviour: isDefaultMethod returns
 * false and invoke throws UnsupportedOperationException. Callers should therefore check
 * isDefaultMethod before calling invoke.
 */
package util.reflect

import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 当 Java 版本小于 1.8 时返回FallbackInvoker，否则返回HandleInvoker
 */
internal sealed class MethodInvoker {
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    open operator fun invoke(method: Method, declaringClass: Class<*>, proxy: Any, vararg args: Array<Any>): Any {
        throw UnsupportedOperationException()
    }

    // 传递进来的Method是否是默认方法
    open fun isDefaultMethod(method: Method): Boolean {
        return false
    }

    //使用MethodHandle调用方法
    internal class HandleInvoker : MethodInvoker() {
        override fun isDefaultMethod(method: Method): Boolean {
            return method.isDefault
        }

        @Throws(
            IllegalAccessException::class,
            InstantiationException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        override fun invoke(method: Method, declaringClass: Class<*>, proxy: Any, vararg args: Array<Any>): Any {
            // Lookup's private (Class, int) constructor, given the mode -1, creates a lookup with
            // every access bit set for declaringClass. unreflectSpecial needs that access.
            val constructor = MethodHandles.Lookup::class.java.getDeclaredConstructor(Class::class.java,
                    Int::class.javaPrimitiveType)
            constructor.isAccessible = true
            // args is a vararg of arrays, so flatten merges them into a single argument list; for
            // example, [a, b] and [c] become a, b, c.
            return constructor.newInstance(declaringClass, -1).unreflectSpecial(method, declaringClass).bindTo(proxy).invokeWithArguments(*args.flatten().toTypedArray())
        }
    }

    // 找不到java.util.Optional时使用的fallback
    internal class FallbackInvoker : MethodInvoker()

    companion object Factory {
        private val impl = create()

        private fun create(): MethodInvoker =
            //初始化java.util.Optional如果没有找到类就fallback
            try {
                // Optional arrived in Java 8 together with default methods, so loading it
                // successfully serves as the test for a Java 8 runtime.
                Class.forName("java.util.Optional")
                HandleInvoker()
            } catch (ignored: ClassNotFoundException) {
                FallbackInvoker()
            }

        val invoker: MethodInvoker
            get() = impl
    }
}
