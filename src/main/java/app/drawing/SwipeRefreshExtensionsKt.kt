/*
 * Gives a SwipeRefreshLayout's progress spinner four fixed app color resources, which it cycles
 * through in order.
 */
package app.drawing

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.loans.client.AppResources.R

fun SwipeRefreshLayout.setColorSchemeDefaults() {
    setColorSchemeResources(
        R.color.loan_progress_color,
        R.color.theme_color,
        R.color.calc_wheel_home_ins,
        R.color.calc_wheel_pmi
    )
}
