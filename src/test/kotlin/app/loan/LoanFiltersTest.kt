/*
 * Checks the loan list's filter models and a loan application's status, parsed by their Retrofit
 * converters from literal JSON bodies. LoanFilter.responseParser picks a subclass from
 * filter_type. LoanAppStatus.responseConverter reads a loan application's status.
 * CustomLoanFiltersResponse groups filtering and sorting sections by list type. Each body is a
 * plain ResponseBody, so no server is involved.
 */
package app.loan

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The loan list's filters and a loan application's status, read from server answers through the
 * converters that the app's Retrofit services use.
 */
@RunWith(RobolectricTestRunner::class)
class LoanFiltersTest {

    private fun body(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun milestoneFilterKeepsItsMilestonesAndWhichOfThemAreSelected() {
        val filter = LoanFilter.responseParser.convert(body("""
            {"key_value": "completed_milestones", "filter_type": "Milestone",
             "milestones": ["Application", "Processing"],
             "milestones_selected": {"Application": true, "Processing": false}}
        """))

        assertTrue(filter is LoanFilter.MilestoneLoanFilter)
        // assertTrue does not smart-cast, so the explicit cast is needed to reach the milestone
        // fields.
        filter as LoanFilter.MilestoneLoanFilter
        assertEquals(listOf("Application", "Processing"), filter.milestones)
        assertEquals(mapOf("Application" to true, "Processing" to false), filter.milestonesSelected)
    }

    @Test
    fun unknownFilterTypeBecomesAYesNoFilterThatWritesItsOwnTypeBack() {
        // Toggle is not a known filter type. The parse still yields a BoolLoanFilter, and that
        // filter keeps the original type string for toMap.
        val filter = LoanFilter.responseParser.convert(body("""
            {"key_value": "rate_locked", "filter_type": "Toggle",
             "true_label": "Locked", "false_label": "Unlocked", "true_checked": true}
        """))

        assertTrue(filter is LoanFilter.BoolLoanFilter)
        filter as LoanFilter.BoolLoanFilter
        // Only true_checked is given, and that alone makes isAnyChecked true.
        assertTrue(filter.isAnyChecked())
        assertEquals("Toggle", filter.toMap()["filter_type"])
    }

    @Test
    fun malformedAnswerGivesNoLoanAppStatusInsteadOfFailing() {
        assertNull(LoanAppStatus.responseConverter.convert(body("<html>Bad gateway</html>")))

        val status = LoanAppStatus.responseConverter.convert(body("""{"loan_app_id": "app-7", "started": true}"""))!!
        // loan_app_id becomes a Loan of type LOAN_APP.
        assertEquals(Loan(LoanType.LOAN_APP, "app-7"), status.loanAppID)
        assertTrue(status.inProgress)
        // With no phase fields in the body, the status reports one phase in total.
        assertEquals(1, status.totalPhases)
    }
    @Test
    fun customFiltersAnswerKeepsEachListTypesOwnSections() {
        val response = CustomLoanFiltersResponse.fromResponse.convert(body("""
            {"loans": {"filtering_options": [{"section_key": "milestone", "section_title": "Milestone",
               "filters": [{"key_value": "current_milestone", "filter_type": "Milestone",
                            "milestones": ["Processing"], "milestones_selected": {"Processing": true}}]}]},
             "loan_applications": {"sorting_options": [{"section_key": "sort", "section_title": "Sort by",
               "filters": []}]}}
        """))!!

        // filtersFor selects by list type: LOANS reads the loans object and LOAN_APPS the
        // loan_applications object.
        val loans = response.filtersFor(LoanListType.LOANS)!!
        assertEquals(listOf("milestone"), loans.filteringOptions.map { it.sectionKey })
        assertTrue(loans.filteringOptions[0].filters[0] is LoanFilter.MilestoneLoanFilter)
        // A section kind that is missing from a list type's JSON comes back as an empty list
        // rather than null.
        assertTrue(loans.sortingOptions.isEmpty())
        val loanApps = response.filtersFor(LoanListType.LOAN_APPS)!!
        assertEquals(listOf("Sort by"), loanApps.sortingOptions.map { it.sectionTitle })
        assertTrue(loanApps.filteringOptions.isEmpty())
    }
}
