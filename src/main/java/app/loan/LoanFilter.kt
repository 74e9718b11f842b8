/*
 * Models loan filters that are read from JSON and written back as maps with the same keys. Each
 * subtype's companion holds a parser from a JSONObject and a responseParser built from it. The
 * base companion chooses the subtype by the filter_type field. Each toMap writes the keys its
 * parser reads, so a parsed filter goes back in the same shape. The one-argument copy overloads
 * replace only the user-editable selection and keep the other fields.
 */
package app.loan

import app.converter.responseParser
import app.drawing.getBoolean
import app.drawing.getMap
import app.drawing.getString
import app.drawing.getStringList
import org.json.JSONObject

sealed class LoanFilter {
    /**
     * Each subtype reads this from key_value and writes it back under the same key.
     */
    abstract val keyValue: String
    /**
     * Chooses the subtype in the base parser and is kept as read, so toMap echoes it back.
     */
    abstract val filterType: String
    abstract fun toMap(): Map<String, Any>

    data class MilestoneLoanFilter(
            override val keyValue: String,
            override val filterType: String,
            val milestones: List<String>,
            val milestonesSelected: Map<String, Boolean>
    ) : LoanFilter() {

        companion object {
            /**
             * The lambda given to getMap reads each entry's value with getBoolean on that entry's
             * key, passing false as the default.
             */
            val parser: (JSONObject) -> MilestoneLoanFilter = {
                MilestoneLoanFilter(
                        keyValue = it.getString("key_value"),
                        filterType = it.getString("filter_type"),
                        milestones = it.getStringList("milestones"),
                        milestonesSelected = it.getMap("milestones_selected") { key, obj ->
                            obj.getBoolean(key, false)
                        }
                )
            }
            val responseParser = responseParser(parser)
        }

        // Uses the same keys the parser reads, so the output of toMap can be parsed again into an
        // equal filter.
        override fun toMap(): Map<String, Any> = mapOf(
                "key_value" to keyValue,
                "filter_type" to filterType,
                "milestones" to milestones,
                "milestones_selected" to milestonesSelected
        )

        // This overload takes one argument and so differs from the generated copy. The call below
        // names all four parameters, so it resolves to the data-class copy rather than calling
        // itself.
        fun copy(milestonesSelected: Map<String, Boolean>): MilestoneLoanFilter {
            return copy(
                    keyValue    = this.keyValue,
                    filterType  = this.filterType,
                    milestones  = this.milestones,
                    milestonesSelected = milestonesSelected
            )
        }
    }

    data class FolderLoanFilter(
            override val keyValue: String,
            override val filterType: String,
            val folders: List<String>,
            val foldersSelected: Map<String, Boolean>
    ) : LoanFilter() {

        companion object {
            /**
             * The JSON keys are loan_folders and loan_folders_selected while the properties are
             * folders and foldersSelected. toMap maps them back to the JSON keys.
             */
            val parser: (JSONObject) -> FolderLoanFilter = {
                FolderLoanFilter(
                        keyValue = it.getString("key_value"),
                        filterType = it.getString("filter_type"),
                        folders = it.getStringList("loan_folders"),
                        foldersSelected = it.getMap("loan_folders_selected") { key, obj ->
                            obj.getBoolean(key, false)
                        }
                )
            }

            val responseParser = responseParser(parser)
        }

        /**
         * Writes folders under loan_folders, matching the key the parser reads rather than the
         * property name.
         */
        override fun toMap(): Map<String, Any> = mapOf(
                "key_value" to keyValue,
                "filter_type" to filterType,
                "loan_folders" to folders,
                "loan_folders_selected" to foldersSelected
        )

        /**
         * The one-argument signature keeps this overload apart from the generated copy. The named
         * four-argument call inside goes to the data-class copy.
         */
        fun copy(foldersSelected: Map<String, Boolean>): FolderLoanFilter {
            return copy(
                    keyValue        = this.keyValue,
                    filterType      = this.filterType,
                    folders         = this.folders,
                    foldersSelected = foldersSelected
            )
        }
    }

    data class BoolLoanFilter(
            override val keyValue: String,
            override val filterType: String,
            val trueLabel: String,
            val falseLabel: String,
            val trueChecked: Boolean,
            val falseChecked: Boolean
    ) : LoanFilter() {

        companion object {
            /**
             * The checked flags pass false as the default to getBoolean. The labels are read as
             * plain strings.
             */
            val parser = fun(jsonObject: JSONObject) = BoolLoanFilter(
                    keyValue      = jsonObject.getString("key_value"),
                    filterType    = jsonObject.getString("filter_type"),
                    trueLabel     = jsonObject.getString("true_label"),
                    falseLabel    = jsonObject.getString("false_label"),
                    trueChecked   = jsonObject.getBoolean("true_checked", false),
                    falseChecked  = jsonObject.getBoolean("false_checked", false)
            )
            val responseParser = responseParser(parser)
        }

        override fun toMap(): Map<String, Any> = mapOf(
                "key_value" to keyValue,
                "filter_type" to filterType,
                "true_label" to trueLabel,
                "false_label" to falseLabel,
                "true_checked" to trueChecked,
                "false_checked" to falseChecked
        )

        /**
         * False only when both options are unchecked. For example, trueChecked false and
         * falseChecked true gives true.
         */
        fun isAnyChecked() = trueChecked || falseChecked

        /**
         * Replaces both checked flags together, so one flag cannot change while the other keeps a
         * stale value.
         */
        fun copy(trueChecked: Boolean, falseChecked: Boolean): BoolLoanFilter {
            return copy(
                    keyValue      = this.keyValue,
                    filterType    = this.filterType,
                    trueLabel     = this.trueLabel,
                    falseLabel    = this.falseLabel,
                    trueChecked   = trueChecked,
                    falseChecked  = falseChecked
            )
        }
    }

    data class SortingFilter(
            override val keyValue: String,
            override val filterType: String,
            val labelName: String,
            val sortType: String
    ) : LoanFilter() {

        companion object {
            /**
             * All four fields are read as strings. sortType is the only field that copy(sortType)
             * changes.
             */
            val parser = fun(jsonObject: JSONObject) = SortingFilter(
                    keyValue      = jsonObject.getString("key_value"),
                    filterType    = jsonObject.getString("filter_type"),
                    labelName     = jsonObject.getString("label_name"),
                    sortType      = jsonObject.getString("sort_type")
            )
            val responseParser = responseParser(parser)
        }

        override fun toMap(): Map<String, Any> = mapOf(
                "key_value" to keyValue,
                "filter_type" to filterType,
                "label_name" to labelName,
                "sort_type" to sortType
        )

        /**
         * The single String parameter separates this overload from the four-parameter generated
         * copy it calls.
         */
        fun copy(sortType: String): SortingFilter {
            return copy(
                    keyValue    = this.keyValue,
                    filterType  = this.filterType,
                    labelName   = this.labelName,
                    sortType    = sortType
            )
        }
    }

    companion object {
        /**
         * Dispatches on filter_type. Any other value, for example "Date", falls back to
         * BoolLoanFilter, which then reads the true and false label keys from that JSON.
         */
        val parser: (JSONObject) -> LoanFilter = {
            when (it.getString("filter_type")) {
                "Bool" -> BoolLoanFilter.parser(it)
                "Milestone" -> MilestoneLoanFilter.parser(it)
                "Loan Folder" -> FolderLoanFilter.parser(it)
                "Sorting" -> SortingFilter.parser(it)
                else -> BoolLoanFilter.parser(it)
            }
        }
        /**
         * Built from the dispatching parser, so it yields whichever subtype filter_type selects.
         */
        val responseParser = responseParser(parser)
    }
}
