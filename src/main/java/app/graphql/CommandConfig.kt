/*
 * Holds a base URL and zero or more command keys given as varargs.
 */
package app.graphql

class CommandConfig(val baseUrl: String, vararg val commandKeys: String)
