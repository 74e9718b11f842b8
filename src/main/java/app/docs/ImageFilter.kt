/*
 * Parses an image filter from JSON into lowercased tags, a value string and a numeric filter mode.
 */
package app.docs

import app.drawing.getString
import app.drawing.getStringList
import org.json.JSONObject

class ImageFilter(
  val tags: List<String> = emptyList(),
  val value: String = "",
  inputFilter: String = ""
) {
  companion object {
    val parser: (JSONObject) -> ImageFilter = {
      val tags = getStringList(it, "tags").map{ it.lowercase() }
      val value = getString(it, "value")
      val filter =  getString(it, "filter")
      ImageFilter(tags, value, filter)
    }
  }

  fun hasValue(): Boolean = !this.value.isBlank()

  /**
   * filterMode and tagsText are computed once during construction.
   */
  val filterMode = parseFilterMode(inputFilter)
  val tagsText = tags.joinToString(",")

  /**
   * Matching ignores case. Gray or grey variants and "2" give 2; black-and-white variants and "3"
   * give 3; anything else, including an empty string, gives 1. Example: "GrayScale" lowercases to
   * "grayscale" and gives 2.
   */
  private fun parseFilterMode(input: String): Int =
    when(input.lowercase()) {
      "greyscale", "grayscale", "gray", "grey", "2" -> 2
      "black&white", "b_and_w", "bw", "b&w", "blackandwhite", "3" -> 3
      else -> 1
    }

  override fun toString() : String = this.value
}
