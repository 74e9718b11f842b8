package aus

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.ralmetia.loans.client.resources.R
import snui.theme.lightGray
import snui.theme.lightGreen
import snui.theme.lightOrange
import snui.theme.lightRed

/** Where an AUS provider's run stands; color and label are the run's badge in the findings list. */
enum class RunState(val color: Color, @StringRes val label: Int) {
    LOADING(lightGray, R.string.aus_unknown),
    NOT_RUN(lightGray, R.string.aus_not_run_yet),
    RUNNING(lightOrange, R.string.aus_requested),
    ERROR(lightRed, R.string.aus_risk_assessment_unknown),
    FINISHED(lightGreen, R.string.aus_risk_assessment_approve),
}
