/*
 * Maps an AusFindingsType record to and from JSON across fourteen keys. fromJson reads the keys in
 * any order into nullable locals and delegates nested objects and lists to other adapters wrapped
 * with obj(), list() and nullable(). It takes both dates from the adapter that
 * customScalarAdapters supplies for Iso8601DateTimeTypes.dateTimeType, and it finally forces three
 * required strings with !!. Both methods rely on the caller to open and close the surrounding JSON
 * object.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanSubmissionAdapter : Adapter<AusFindingsType> {

    /**
     * A name's position in this list is its branch number in fromJson: aus_identifier is 0 and
     * messages is 13. Reordering or inserting a name without renumbering the branches sends values
     * to the wrong field.
     */
    private val RESPONSE_NAMES = listOf("aus_identifier", "recommendation", "lender_loan_number", "submission_number", "submission_date", "results_date", "submitted_by", "analysis", "loan_detail", "property", "borrowers", "borrower_credit_scores", "income_expenses", "messages")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType {

        // Every local starts null and changes only when its key is read. Absent optional keys
        // therefore reach the constructor as null, and a repeated key keeps its later value.
        var ausIdentifier: String? = null
        var recommendation: String? = null
        var lenderLoanNumber: String? = null
        var submissionNumber: String? = null
        var submissionDate: Date? = null
        var resultsDate: Date? = null
        var submittedBy: String? = null
        var analysis: AusFindingsType.Analysis? = null
        var loanDetail: AusFindingsType.Loan_detail? = null
        var property: AusFindingsType.Property? = null
        var borrowers: List<AusFindingsType.Borrower>? = null
        var borrowerCreditScores: List<AusFindingsType.Borrower_credit_score>? = null
        var incomeExpenses: AusFindingsType.Income_expenses? = null
        var messages: AusFindingsType.Messages? = null

        // The loop ends when selectName returns any index not handled by branches 0 to 13.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // aus_identifier, recommendation and submitted_by use the non-null StringAdapter.
                // They are the three values later forced with !!.
                0 -> ausIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> recommendation = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lenderLoanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> submissionNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // submission_date and results_date build the same adapter chain from
                // customScalarAdapters. toJson must build the identical chain so a written Date reads
                // back unchanged.
                4 -> submissionDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
                    .fromJson(reader, customScalarAdapters)
                // The date adapter is looked up in customScalarAdapters on every call. How a date
                // string becomes a Date therefore depends entirely on what the caller registered
                // for Iso8601DateTimeTypes.dateTimeType.
                5 -> resultsDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
                    .fromJson(reader, customScalarAdapters)
                6 -> submittedBy = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() applies each nested adapter to a nested JSON object, and nullable() lets
                // the key hold JSON null for the whole value.
                7 -> analysis =
                    RatiosAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                8 -> loanDetail =
                    LoanDetailsAdapter2.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                9 -> property =
                    PropertyDetailsAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                // borrowers and borrower_credit_scores may each be null as a whole. Every element,
                // however, is a non-null object read by ApplicantAdapter or CreditApplicantAdapter
                // inside obj().
                10 -> borrowers =
                    ApplicantAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                11 -> borrowerCreditScores =
                    CreditApplicantAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                12 -> incomeExpenses =
                    ExpenseSummaryAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                13 -> messages =
                    LoanAssessmentAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If aus_identifier, recommendation or submitted_by was never read, !! throws
        // NullPointerException here, after the whole object has already been consumed. For
        // example, {"recommendation":"x","submitted_by":"y"} fails on aus_identifier.
        return AusFindingsType(
            aus_identifier = ausIdentifier!!,
            recommendation = recommendation!!,
            lender_loan_number = lenderLoanNumber,
            submission_number = submissionNumber,
            submission_date = submissionDate,
            results_date = resultsDate,
            submitted_by = submittedBy!!,
            analysis = analysis,
            loan_detail = loanDetail,
            property = property,
            borrowers = borrowers,
            borrower_credit_scores = borrowerCreditScores,
            income_expenses = incomeExpenses,
            messages = messages
        )
    }

    /**
     * Writes all fourteen keys in RESPONSE_NAMES order, nullable ones included, each through the
     * same adapter fromJson used for it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsType) {
        // The three required values are written with StringAdapter and so are never null in the
        // output. The eleven nullable keys are written even when their value is null.
        writer.name("aus_identifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.aus_identifier)
        writer.name("recommendation")
        StringAdapter.toJson(writer, customScalarAdapters, value.recommendation)
        writer.name("lender_loan_number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lender_loan_number)
        writer.name("submission_number")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.submission_number)
        writer.name("submission_date")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .toJson(writer, customScalarAdapters, value.submission_date)
        writer.name("results_date")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .toJson(writer, customScalarAdapters, value.results_date)
        writer.name("submitted_by")
        StringAdapter.toJson(writer, customScalarAdapters, value.submitted_by)
        writer.name("analysis")
        RatiosAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.analysis)
        writer.name("loan_detail")
        LoanDetailsAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.loan_detail)
        writer.name("property")
        PropertyDetailsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.property)
        writer.name("borrowers")
        ApplicantAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.borrowers)
        writer.name("borrower_credit_scores")
        CreditApplicantAdapter.obj().list().nullable()
            .toJson(writer, customScalarAdapters, value.borrower_credit_scores)
        writer.name("income_expenses")
        ExpenseSummaryAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.income_expenses)
        writer.name("messages")
        LoanAssessmentAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.messages)
    }
}
