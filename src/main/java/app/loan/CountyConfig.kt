/*
 * Builds a county configuration from a JSON object: two default strings plus a list of loan-limit
 * entries decoded from pipe-separated text rows. The private parser reads the object,
 * parseCounties turns each row of the "counties" array into a StateLoanLimits through
 * countyLimits, and the public converter wraps that parser with responseParser.
 */
package app.loan

import app.converter.responseParser
import app.drawing.jsonArray
import app.drawing.string
import org.json.JSONArray
import org.json.JSONObject

class CountyConfig(
    val defaultStateAbb: String,
    val defaultCounty: String,
    val counties: List<StateLoanLimits>
) {
    companion object {
        // Each entry is a "|"-separated row; rows with a blank fourth field or unparsable numbers are skipped.
        fun JSONArray.parseCounties(): List<StateLoanLimits> {
            val counties = mutableListOf<StateLoanLimits>()

            for (index in 0 until length()) {
                // Each field is trimmed and fields past the sixth are ignored, so the row "X | ST
                // |src| 100|200|300|extra" gives name "X", state "ST", source "src" and limits
                // 100, 200 and 300.
                val parts = getString(index).split("|")
                var county: StateLoanLimits? = null
                // A row with fewer than four fields, or with a blank fourth field, is skipped.
                if (parts.getOrNull(3)?.isNotBlank() == true) {
                    try {
                        val county_name = parts[0].trim()
                        val state_abb = parts[1].trim()
                        val amount_source = parts[2].trim()
                        val limit_1_unit = parts[3].trim().toInt()
                        // A row with a fourth field but no fifth or sixth throws here; the catch
                        // below prints it and the row is dropped.
                        val limit_2_unit = parts[4].trim().toInt()
                        val limit_3_unit = parts[5].trim().toInt()

                        county = countyLimits(
                            stateAbb = state_abb,
                            countyName = county_name,
                            amountSource = amount_source,
                            conformingLimit1Unit = limit_1_unit,
                            conformingLimit2Unit = limit_2_unit,
                            conformingLimit3Unit = limit_3_unit
                        )
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // county stays null when the row was skipped or threw, so only fully parsed rows
                // are kept, in input order.
                if (county != null) {
                    counties.add(county)
                }
            }

            return counties
        }

        @Suppress("RemoveExplicitTypeArguments")
        private val parser: (JSONObject) -> CountyConfig = {
            CountyConfig(
                defaultStateAbb = it.string("calc_default_state_abb"),
                defaultCounty = it.string("calc_default_county"),
                counties = it.jsonArray("counties").parseCounties()
            )
        }

        val converter = responseParser(parser)
    }
}
