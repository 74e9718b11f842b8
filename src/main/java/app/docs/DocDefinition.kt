/*
 * Mutable holder pairing a document's name with its description.
 */
package app.docs

data class DocDefinition(
  var name: String,
  var description: String
)
