package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2
import java.util.Date

/**
 * Only aus_identifier, recommendation and submitted_by are required. Every other field may be
 * missing and stays null.
 */
object LoanSubmissionAdapter : b_2<AusFindingsType> {

    /**
     * The when branches use each name's position in this list. Inserting or reordering a name
     * means renumbering all fourteen branches.
     */
    private val RESPONSE_NAMES = listOf("aus_identifier", "recommendation", "lender_loan_number", "submission_number", "submission_date", "results_date", "submitted_by", "analysis", "loan_detail", "property", "borrowers", "borrower_credit_scores", "income_expenses", "messages")
    override fun a(reader: f_2, customScalarAdapters: p_2): AusFindingsType {

        var ausIdentifier: String? = null
        var recommendation: String? = null
        var lenderLoanNumber: String? = null
        var submissionNumber: String? = null
        var submissionDate: Date? = null
        var resultsDate: Date? = null
        var submittedBy: String? = null
        var analysis: AusFindingsType.Analysis? = null
        var loanDetail: AusFindingsType.LoanDetail? = null
        var property: AusFindingsType.Property? = null
        var borrowers: List<AusFindingsType.Borrower>? = null
        var borrowerCreditScores: List<AusFindingsType.BorrowerCreditScore>? = null
        var incomeExpenses: AusFindingsType.IncomeExpenses? = null
        var messages: AusFindingsType.Messages? = null

        // Stops on any index with no branch. A repeated key overwrites the earlier value.
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> ausIdentifier = d_2.a.a(reader, customScalarAdapters)
                1 -> recommendation = d_2.a.a(reader, customScalarAdapters)
                2 -> lenderLoanNumber = d_2.i.a(reader, customScalarAdapters)
                3 -> submissionNumber = d_2.i.a(reader, customScalarAdapters)
                // submission_date and results_date build the same adapter chain from
                // customScalarAdapters. b() must build the identical chain so a written Date reads
                // back unchanged.
                4 -> submissionDate = d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType()))
                    .a(reader, customScalarAdapters)
                5 -> resultsDate = d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType()))
                    .a(reader, customScalarAdapters)
                6 -> submittedBy = d_2.a.a(reader, customScalarAdapters)
                7 -> analysis =
                    d_2.b(d_2.c(RatiosAdapter, false))
                        .a(reader, customScalarAdapters)
                8 -> loanDetail =
                    d_2.b(d_2.c(LoanDetailsAdapter2, false))
                        .a(reader, customScalarAdapters)
                9 -> property =
                    d_2.b(d_2.c(PropertyDetailsAdapter, false))
                        .a(reader, customScalarAdapters)
                // borrowers and borrower_credit_scores are parsed independently by separate
                // adapters. Nothing here pairs an element of one list with an element of the
                // other.
                10 -> borrowers =
                    d_2.b(d_2.a(d_2.c(ApplicantAdapter, false)))
                        .a(reader, customScalarAdapters)
                11 -> borrowerCreditScores =
                    d_2.b(d_2.a(d_2.c(CreditApplicantAdapter, false)))
                        .a(reader, customScalarAdapters)
                12 -> incomeExpenses =
                    d_2.b(d_2.c(ExpenseSummaryAdapter, false))
                        .a(reader, customScalarAdapters)
                13 -> messages =
                    d_2.b(d_2.c(LoanAssessmentAdapter, false))
                        .a(reader, customScalarAdapters)
                else -> break
            }
        }

        // The three !! below throw NullPointerException when aus_identifier, recommendation or
        // submitted_by was absent. Every other field passes through as null.
        return AusFindingsType(
            ausIdentifier = ausIdentifier!!,
            recommendation = recommendation!!,
            lenderLoanNumber = lenderLoanNumber,
            submissionNumber = submissionNumber,
            submissionDate = submissionDate,
            resultsDate = resultsDate,
            submittedBy = submittedBy!!,
            analysis = analysis,
            loanDetail = loanDetail,
            property = property,
            borrowers = borrowers,
            borrowerCreditScores = borrowerCreditScores,
            incomeExpenses = incomeExpenses,
            messages = messages
        )
    }

    /**
     * Writes all fourteen keys in RESPONSE_NAMES order, nullable ones included, each through the
     * same adapter a() used for it.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: AusFindingsType) {
        writer.o1("aus_identifier")
        d_2.a.b(writer, customScalarAdapters, value.ausIdentifier)
        writer.o1("recommendation")
        d_2.a.b(writer, customScalarAdapters, value.recommendation)
        writer.o1("lender_loan_number")
        d_2.i.b(writer, customScalarAdapters, value.lenderLoanNumber)
        writer.o1("submission_number")
        d_2.i.b(writer, customScalarAdapters, value.submissionNumber)
        writer.o1("submission_date")
        d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType()))
            .b(writer, customScalarAdapters, value.submissionDate)
        writer.o1("results_date")
        d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.getDateTimeType()))
            .b(writer, customScalarAdapters, value.resultsDate)
        writer.o1("submitted_by")
        d_2.a.b(writer, customScalarAdapters, value.submittedBy)
        writer.o1("analysis")
        d_2.b(d_2.c(RatiosAdapter, false))
            .b(writer, customScalarAdapters, value.analysis)
        writer.o1("loan_detail")
        d_2.b(d_2.c(LoanDetailsAdapter2, false))
            .b(writer, customScalarAdapters, value.loanDetail)
        writer.o1("property")
        d_2.b(d_2.c(PropertyDetailsAdapter, false))
            .b(writer, customScalarAdapters, value.property)
        writer.o1("borrowers")
        d_2.b(d_2.a(d_2.c(ApplicantAdapter, false))).b(writer, customScalarAdapters, value.borrowers)
        writer.o1("borrower_credit_scores")
        d_2.b(d_2.a(d_2.c(CreditApplicantAdapter, false)))
            .b(writer, customScalarAdapters, value.borrowerCreditScores)
        writer.o1("income_expenses")
        d_2.b(d_2.c(ExpenseSummaryAdapter, false))
            .b(writer, customScalarAdapters, value.incomeExpenses)
        writer.o1("messages")
        d_2.b(d_2.c(LoanAssessmentAdapter, false)).b(writer, customScalarAdapters, value.messages)
    }
}
