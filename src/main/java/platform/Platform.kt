/*
 * JVM-side actual enum naming the three platforms the shared code targets.
 */
package platform

actual enum class Platform
{
    Jvm,
    Native,
    Js
}
