package aus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.ralmetia.loans.client.resources.R
import java.util.Date
import snui.theme.darkGreen
import snui.theme.darkOrange
import snui.theme.lightGreen
import snui.theme.lightOrange
import snui.theme.lightGray
import snui.theme.nearBlack

/**
 * One AUS run as the findings screens show it, mapped from the GraphQL finding by app.mapper's
 * LoanMappers. loanType is a string resource id; amounts and ratios are null when not sent.
 */
data class AusFinding(
    val id: String,
    val riskAssessment: RiskAssessment,
    @StringRes val loanType: Int,
    val purchasePrice: Double? = null,
    val loanAmount: Double? = null,
    val loanToValueRatio: Double? = null,
    val combinedLoanToValueRatio: Double? = null,
    val highTotalLoanToValueRatio: Double? = null,
    val paymentTaxInsurance: Double? = null,
    val liabilities: Double? = null,
    val frontendDebtToIncomeRatio: Double? = null,
    val backendDebtToIncomeRatio: Double? = null,
    val assetsRequired: Double? = null,
    val assetsVerified: Double? = null,
    val propertyWaiver: Boolean? = null,
    val status: RunState = RunState.FINISHED,
    val submissionAt: Date,
    val recommendations: List<String> = emptyList(),
    val documents: List<LoanItem>? = null,
) {
    val date: Date get() = submissionAt
    val ltv: Double? get() = loanToValueRatio
    val cltv: Double? get() = combinedLoanToValueRatio
    val hcltv: Double? get() = highTotalLoanToValueRatio
    val piti: Double? get() = paymentTaxInsurance
    val totalLiabilities: Double? get() = liabilities
    val dti: Double? get() = frontendDebtToIncomeRatio
    val backEndDti: Double? get() = backendDebtToIncomeRatio
    val headerStyle: HeaderStyle get() = riskAssessment.headerStyle()

    /** The underwriting verdict; title is the string resource that names it. */
    sealed class RiskAssessment(@StringRes val title: Int) {
        class Approve(title: Int) : RiskAssessment(title)
        class Refer(title: Int) : RiskAssessment(title)
        class Other(title: Int) : RiskAssessment(title)

        fun headerStyle(): HeaderStyle = when (this) {
            is Approve -> HeaderStyle(title, R.drawable.sn_icon_check, lightGreen, darkGreen)
            is Refer -> HeaderStyle(title, R.drawable.sn_icon_warning, lightOrange, darkOrange)
            is Other -> HeaderStyle(title, R.drawable.sn_icon_info, lightGray, nearBlack)
        }
    }

    /** The badge of a finding's header: its icon in a filled circle, and its title. */
    class HeaderStyle(
        @StringRes val titleId: Int,
        @DrawableRes val iconId: Int,
        private val background: Color,
        private val foreground: Color,
    ) {
        @StringRes val contentDescriptionId: Int = titleId
        fun color(): Color = background
        fun tint(): Color = foreground
    }
}

/** A document of a finding (its full report), opened in the PDF viewer. */
data class LoanItem(
    val guid: String,
    val actionTitle: String,
    val actionLink: String?,
)
