/*
 * Pairs a required guid with an SnContactOwnerType; neither may be null.
 */
package app.hermes

data class ContactOwner(
  val guid: String,
  val type: SnContactOwnerType,
)
