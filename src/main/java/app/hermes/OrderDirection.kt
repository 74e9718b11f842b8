package app.hermes

import i6.t_2

// -> String
// default = UNKNOWN__
enum class OrderDirection(
  val rawValue: String
) {
  ASC("ASC"),

  DESC("DESC"),

  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: t_2 = t_2("OrderDirectionEnum")

    /**
     * Lowercase "asc" or "desc" do not match and yield UNKNOWN__, not a default direction.
     */
    fun fromRawValue(rawValue: String): OrderDirection =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
