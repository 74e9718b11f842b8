/*
 * Concrete StatEntry built from a type and message map.
 */
package app.logging

data class GenericStatEntry(override val type: String, override val msg: Map<String, Any>) : StatEntry()
