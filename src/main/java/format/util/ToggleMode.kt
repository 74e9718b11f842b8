/*
 * Declares three toggle modes; the enum holds no data or behavior of its own.
 */
package format.util

enum class ToggleMode{
    DISABLED, ENABLED, INVERTED
}
