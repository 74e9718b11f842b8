/*
 * Shows a credit borrower's name, SSN and date of birth as a read-only summary and lets the user
 * edit them in a form. showBorrower must run first: it stores the borrower in lateinit state,
 * fills both the display and edit layouts and validates the fields, and reset and submit later
 * read that stored borrower. showEditMode and showViewMode swap which layout is visible and mirror
 * that state in editMode. On submit, validateAll must pass before a new CreditBorrower is built,
 * shown, stored and handed to the caller's callback.
 */
package com.ralmetia.creditV2.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import app.binding.CreditOrderFormBinding
import app.hermes.CreditBorrowerType
import com.ralmetia.loans.client.s__43354.R
import credit.CreditBorrower
import app.drawing.StringUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class CreditOrderForm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflates the layout and attaches it to this view, so both displayForm and editForm are
     * children of this ConstraintLayout.
     */
    private val binding = CreditOrderFormBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only showBorrower sets this, and the reset and submit handlers and maskSsn read it, so using
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var borrower: CreditBorrower

    /**
     * Observable flag that is true while the edit layout is visible; only showEditMode and
     * showViewMode change it.
     */
    var editMode = MutableLiveData(false)
    /**
     * Holds the result of the last validateAll call and is not recomputed as the user types.
     */
    var formValid = false;

    init  {
        binding.editForm.firstNameInput.setLabelText(context.getString(R.string.basic_first_name))
        binding.editForm.lastNameInput.setLabelText(context.getString(R.string.basic_last_name))
        binding.editForm.ssnInput.setLabelText(context.getString(R.string.basic_ssn))
        binding.editForm.ssnInput.setSSNFormatting()
        binding.editForm.dobInput.setLabelText(context.getString(R.string.basic_date_of_birth))
        binding.editForm.dobInput.setDobFormatting()

        binding.displayForm.editButton.setOnClickListener {
            showEditMode()
        }

        // Discards edits by refilling each input from the stored borrower in the same formats
        // showBorrower uses, then revalidates so stale errors clear, and returns to view mode.
        binding.editForm.resetButton.setOnClickListener {
            binding.editForm.firstNameInput.setInputText(borrower.firstName)
            binding.editForm.lastNameInput.setInputText(borrower.lastName)
            binding.editForm.ssnInput.setInputText(maskSsn(borrower.ssn))
            binding.editForm.dobInput.setInputText(formatDobMmDdYyyy(borrower.dob))
            validateAll()
            showViewMode()
        }

        // Only dismisses the keyboard; the form stays in edit mode and nothing is validated or
        // saved.
        binding.editForm.doneButton.setOnClickListener {
            hideKeyboard()
        }
    }

    /**
     * Turns an ISO date into display form, so "1990-03-07" becomes "07 Mar 1990"; text that cannot
     * be parsed yields an empty string.
     */
    private fun formatDisplayDate(dob: String): String {
        val dobOriginalFormat = "yyyy-MM-dd"
        val dobNewFormat = "dd MMM yyyy"
        val sdfOriginal = SimpleDateFormat(dobOriginalFormat, Locale.US)
        val sdfNew = SimpleDateFormat(dobNewFormat, Locale.US)
        return try {
            val date = sdfOriginal.parse(dob)
            sdfNew.format(date ?: "")
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * Parses like formatDisplayDate but emits the month-day-year form the edit input uses, so
     * "1990-03-07" becomes "03-07-1990".
     */
    private fun formatDobMmDdYyyy(dob: String): String {
        val dobOriginalFormat = "yyyy-MM-dd"
        val dobNewFormat = "MM-dd-yyyy"
        val sdfOriginal = SimpleDateFormat(dobOriginalFormat, Locale.US)
        val sdfNew = SimpleDateFormat(dobNewFormat, Locale.US)
        return try {
            val date = sdfOriginal.parse(dob)
            sdfNew.format(date ?: "")
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * The text is built from the stored borrower's SSN, so borrower must be set. With "123456789",
     * a dash at index 3 gives "123-456789", then one at index 6 gives "123-45-6789". Any other
     * length returns the argument unchanged.
     */
    private fun maskSsn(ssn: String): String {
        return if (ssn.length == 9) {
            StringBuilder(borrower.ssn)
                .insert(3, "-")
                .insert(6, "-")
                .toString().lowercase(Locale.getDefault())
        } else ssn
    }

    /**
     * Reverses formatDobMmDdYyyy, so "03-07-1990" becomes "1990-03-07". Parsing here is lenient,
     * but submit calls it only after validateDob has accepted the value strictly.
     */
    private fun formatDobToIso(dob: String): String {
        val dobOriginalFormat = "MM-dd-yyyy"
        val dobNewFormat = "yyyy-MM-dd"
        val sdfOriginal = SimpleDateFormat(dobOriginalFormat, Locale.US)
        val sdfNew = SimpleDateFormat(dobNewFormat, Locale.US)
        return try {
            val date = sdfOriginal.parse(dob)
            sdfNew.format(date ?: "")
        } catch (e: ParseException) {
            ""
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    fun showEditButton() {
        binding.displayForm.editButton.visibility = View.VISIBLE
    }

    /**
     * Each call replaces the submit button's click listener, so only the latest callback runs.
     */
    fun setOnSubmitListener(callback: (CreditBorrower) -> Unit) {
        binding.editForm.submitButton.setOnClickListener {
            // Invalid input leaves the form in edit mode, with the field errors that validateAll
            // has just shown.
            if (validateAll()) {
                // guid, authorizationState and borrowerType carry over from the stored borrower,
                // and only the four edited fields come from the inputs. Dashes are stripped, so
                // "123-45-6789" is sent as "123456789".
                val updatedCreditBorrower = CreditBorrower(
                    guid = borrower.guid,
                    firstName = binding.editForm.firstNameInput.value,
                    lastName = binding.editForm.lastNameInput.value,
                    ssn = binding.editForm.ssnInput.value.replace("-", "").uppercase(Locale.getDefault()),
                    dob = formatDobToIso(binding.editForm.dobInput.value),
                    authorizationState = borrower.authorizationState,
                    borrowerType = borrower.borrowerType
                )

                hideKeyboard()
                // Stores and redisplays the new borrower before the callback runs, so a later
                // reset restores the submitted values.
                showBorrower(updatedCreditBorrower)
                showViewMode()

                callback(updatedCreditBorrower)
            }
        }
    }

    fun showEditMode() {
        editMode.value = true
        binding.displayForm.root.visibility = View.GONE
        binding.editForm.root.visibility = View.VISIBLE
    }

    private fun showViewMode() {
        editMode.value = false
        binding.displayForm.root.visibility = View.VISIBLE
        binding.editForm.root.visibility = View.GONE
    }

    private fun validateDob() : Boolean {
        // Check that the dob validates
        val dobString = binding.editForm.dobInput.value

        // check that it is a valid date MONTH-DAY-YEAR
        val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        // Strict parsing rejects dates such as "02-30-1990" that a lenient parser would roll over
        // into March.
        dateFormat.isLenient = false
        try {
            dateFormat.parse(dobString)
        }catch (e: ParseException) {
            binding.editForm.dobInput.showError(context.getString(R.string.invalid_or_missing_date))
            return false
        }

        binding.editForm.dobInput.clearError()
        return true
    }

    private fun validateFirstName() : Boolean {
        // isBlank treats a name made only of whitespace as missing.
        if (binding.editForm.firstNameInput.value.isBlank()) {
            binding.editForm.firstNameInput.showError(context.getString(R.string.required_info_missing))
            return false
        }
        binding.editForm.firstNameInput.clearError()
        return true
    }

    private fun validateLastName() : Boolean {
        if (binding.editForm.lastNameInput.value.isBlank()) {
            binding.editForm.lastNameInput.showError(context.getString(R.string.required_info_missing))
            return false
        }
        binding.editForm.lastNameInput.clearError()
        return true
    }

    private fun validateSsn() : Boolean {
        // Dashes added by the input formatting are removed first, so "123-45-6789" and "123456789"
        // are judged alike.
        val ssnString = binding.editForm.ssnInput.value.replace("-", "")
        if (ssnString.isBlank()) {
            binding.editForm.ssnInput.showError(context.getString(R.string.required_info_missing))
            return false;
        }

        // A non-blank value still fails if StringUtils.isValidSsn rejects it, and this case shows
        // a different message from the missing case.
        if (!StringUtils.isValidSsn(ssnString)) {
            binding.editForm.ssnInput.showError(context.getString(R.string.invalid_ssn))
            return false;
        }

        binding.editForm.ssnInput.clearError()
        return true
    }

    fun showBorrower(borrower: CreditBorrower) {
        this.borrower = borrower
        // For any other borrower type, both labels keep their previous text.
        when (borrower.borrowerType) {
            CreditBorrowerType.BORROWER -> {
                binding.displayForm.borrowerLabel.text = context.getString(R.string.borrower)
                binding.editForm.titleLabel.text = context.getString(R.string.borrower)
            }
            CreditBorrowerType.CO_BORROWER -> {
                binding.displayForm.borrowerLabel.text = context.getString(R.string.coborrower)
                binding.editForm.titleLabel.text = context.getString(R.string.coborrower)

            }
            else -> {}
        }

        binding.displayForm.firstName.text = borrower.firstName
        binding.displayForm.lastName.text = borrower.lastName
        binding.displayForm.ssn.text = maskSsn(borrower.ssn)
        binding.displayForm.dob.text = formatDisplayDate(borrower.dob)

        binding.editForm.firstNameInput.setInputText(borrower.firstName)
        binding.editForm.lastNameInput.setInputText(borrower.lastName)
        binding.editForm.ssnInput.setInputText(maskSsn(borrower.ssn))
        binding.editForm.dobInput.setInputText(formatDobMmDdYyyy(borrower.dob))

        // Runs so the errors shown in the edit form match the new values and formValid is current.
        validateAll()
    }

    /**
     * Every validator runs, without stopping at the first failure, so each invalid field shows its
     * own error at once.
     */
    fun validateAll() : Boolean {
        val firstNameValid = validateFirstName()
        val lastNameValid = validateLastName()
        val ssnValid = validateSsn()
        val dobValid = validateDob()

        formValid = firstNameValid && lastNameValid && ssnValid && dobValid

        return formValid
    }

    fun hideEditButton() {
        binding.displayForm.editButton.visibility = View.GONE
    }
}
