/*
 * Lets screens call the dp and number extensions as DimensionUtils.x(value, ...), and each member
 * hands straight on. Several names share one implementation: for example, dp, dpToPx and
 * dpToPixels all return whole pixels, and the Float forms keep the fraction.
 */
package app.drawing

import android.content.res.Resources
import java.text.DecimalFormat
import java.text.NumberFormat

/** The dimension and number helpers of DimensionUtils.kt, called with the value as first argument. */
object DimensionUtils {
    fun dpToPx(dp: Float, resources: Resources): Int = dp.dpToPx(resources)
    fun dpToPixels(dp: Float, resources: Resources): Int = dp.dpToPx(resources)
    fun dp(dp: Float, resources: Resources): Int = dp.dpToPx(resources)
    fun dpToPxFloat(dp: Float, resources: Resources): Float = dp.dpToPxFloat(resources)
    fun dpToPixelsFloat(dp: Float, resources: Resources): Float = dp.dpToPxFloat(resources)
    fun toPixels(dp: Float, resources: Resources): Float = dp.dpToPxFloat(resources)
    fun dpToPxElevation(dp: Float, resources: Resources): Float = dp.dpToPxFloat(resources)
    fun roundToDecimals(value: Float, decimals: Int): Float = value.roundToDecimals(decimals)
    fun formatCurrency(value: Number): String = value.formatCurrency()
    /**
     * Whole dollars: the same currency text, with roundToDollar set.
     */
    fun formatAmount(value: Double): String = value.formatCurrency(roundToDollar = true)
    fun formatPercent(value: Number): String = value.formatPercent()
    fun formatDecimalPercent(value: Double): String = value.formatPercent()
    fun percentText(value: Float): String = value.formatWholePercent()
    fun formatWholeNumber(value: Int): String = NumberFormat.getIntegerInstance().format(value)
    /**
     * Grouped, with at most two decimals and no trailing zeros, in the default locale: 1234.567
     * shows "1,234.57" and 3.0 shows "3".
     */
    fun formatDouble(value: Double): String = DecimalFormat("#,##0.##").format(value)
}
