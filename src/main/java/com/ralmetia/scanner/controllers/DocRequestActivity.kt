/*
 * Runs a screen where the user builds a list of document requests and then submits them. A form,
 * addDocGroup, edits viewModel.pendingDoc through a name field with suggestions and a description
 * field. The send button first acts as Next: addNextDoc saves the pending document and switches to
 * the list view, listDocGroup, and then sendRequest submits the list. viewModel.optionsLoaded and
 * viewModel.hasAttachment are flags shared by these steps: the first marks that an existing
 * document is being edited, and the second sets which role the button has. LiveData from the view
 * model drives the suggestions, the progress dialog and whether the screen finishes or offers a
 * retry.
 */
package com.ralmetia.scanner.controllers

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.DocRequestBinding
import binding.DocRequestSearchBinding
import app.binding.DocRequestTaskItemBinding
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.app.R
import app.di.ScreenVisitor
import app.docs.DocDefinition
import app.docs.DocRequestViewModel
import app.drawing.DimensionUtils
import app.drawing.hideKeyboard
import drawing.highlightMatch
import app.drawing.setCardElevationDp
import app.drawing.setHtmlText
import app.drawing.setMarginBottom
import app.drawing.setMarginRight
import app.drawing.setMarginTop
import ui.SnackbarHelper

class DocRequestActivity : SNAppCompatActivity() {
    private lateinit var binding: DocRequestBinding

    private val viewModel: DocRequestViewModel by viewModels()
    /**
     * A new dialog is created each time loading turns true; only the most recent one is kept here
     * to be dismissed.
     */
    private var progressDialog: SNProgressDialog? = null
    lateinit var inflater: LayoutInflater



    /**
     * optionsLoaded is true only after selectDocument, so an edited entry is committed rather than
     * added again. The flag is then reset so the next entry counts as new.
     */
    private fun addNextDoc() {
        if (viewModel.optionsLoaded) {
            viewModel.commitPendingDoc()
        } else {
            viewModel.addPendingDoc()
        }
        viewModel.optionsLoaded = false
        renderDocuments()
        binding.addDocGroup.visibility = View.GONE
        binding.listDocGroup.visibility = View.VISIBLE
        // Setting hasAttachment to true switches the send button from Next to submitting the whole
        // list.
        viewModel.hasAttachment = true
    }

    /**
     * Clearing both fields also clears pendingDoc, because the text watchers in setupInputs copy
     * each change into it.
     */
    private fun addNewDoc() {
        binding.docTitle.text = this.resources.getString(R.string.task_request_title)
        binding.documentNameEditText.setText("")
        binding.docDescription.setText("")
        binding.addDocGroup.visibility = View.VISIBLE
        binding.listDocGroup.visibility = View.GONE
        viewModel.hasAttachment = false
        binding.sendRequestButton.text = getString(R.string.basic_next)
    }

    /**
     * The edit and delete buttons capture only doc.name, so they find their document by name when
     * clicked.
     */
    private fun createViewFromDocument(doc: DocDefinition): View? {
        val docBinding = DocRequestTaskItemBinding.inflate(layoutInflater, null, false)
        docBinding.root.elevation = DimensionUtils.dpToPxFloat(2f, resources)
        docBinding.taskCardTitle.text = doc.name
        val root: View = docBinding.root
        root.setMarginRight(3)
        root.setMarginTop(8)
        root.setMarginBottom(8)
        docBinding.editButton.setOnClickListener {
            selectDocument(doc.name)
        }
        docBinding.deleteButton.setOnClickListener {
            removeDocument(doc.name)
        }
        return root
    }

    /**
     * Rebuilds the whole list each time. For example, when n is 2 the plural form for 2 is chosen
     * and 2 is passed as the format argument, for both the title and the button.
     */
    private fun renderDocuments() {
        val n = viewModel.selectedDocs.size
        binding.docTitle.text = resources.getQuantityString(
            R.plurals.task_request_num_of_docs,
            n,
            n
        )
        binding.sendRequestButton.text = resources.getQuantityString(R.plurals.task_request_submit_docs, n, n)
        binding.docTaskList.removeAllViews()
        for (doc in viewModel.selectedDocs) {
            val view = createViewFromDocument(doc)
            view?.let { binding.docTaskList.addView(it) }
        }
    }

    /**
     * When only one document is left, the screen navigates back instead of removing it, so this
     * path never empties the list.
     */
    private fun removeDocument(name: String) {
        if (viewModel.selectedDocs.size > 1) {
            viewModel.removeDoc(name)
            renderDocuments()
        } else {
            onBackPressed()
        }
    }

    /**
     * pendingDoc is set to the object found in selectedDocs, so later typing edits that entry in
     * place. If names are duplicated, the last match wins; if none match, pendingDoc stays as it
     * was.
     */
    private fun selectDocument(name: String) {
        viewModel.optionsLoaded = true
        for (doc in viewModel.selectedDocs) {
            if (doc.name == name) {
                viewModel.pendingDoc = doc
            }
        }
        binding.documentNameEditText.setText(viewModel.pendingDoc.name)
        binding.docDescription.setText(viewModel.pendingDoc.description)
        binding.addDocGroup.visibility = View.VISIBLE
        binding.listDocGroup.visibility = View.GONE
        viewModel.hasAttachment = false
        binding.sendRequestButton.text = getString(R.string.basic_next)
    }

    /**
     * Focus is cleared before setText, so the name watcher sees no focus and dismisses the popup
     * instead of filtering again.
     */
    private fun fillFromDefinition(doc: DocDefinition) {
        binding.documentNameEditText.clearFocus()
        binding.documentNameEditText.dismissPopup()
        hideKeyboard()
        binding.documentNameEditText.setText(doc.name)
        binding.docDescription.setText(doc.description)
        doc.description
        // The name has just been filled, so the button can be enabled without waiting for a focus
        // change.
        binding.sendRequestButton.isEnabled = true
    }

    /**
     * Suggestions appear only while the name field has focus and there is at least one match;
     * otherwise any open popup is closed.
     */
    private fun showSuggestions(docs: List<DocDefinition>) {
        val dropdown = binding.documentNameEditText
        if (docs.isNotEmpty() && dropdown.hasFocus()) {
            dropdown.showPopup()
            val suggestions = mutableListOf<LinearLayout>()
            for (doc in docs) {
                val sblayout = DocRequestSearchBinding.inflate(layoutInflater, null, false)
                // Highlights the text typed so far, which is held in pendingDoc.name, inside each
                // suggested name.
                sblayout.docRequestTextView.setHtmlText(
                    highlightMatch(
                        doc.name,
                        viewModel.pendingDoc.name
                    )
                )
                // Both the row and its text view take clicks, so a tap anywhere on the suggestion
                // fills the form.
                sblayout.root.setOnClickListener {
                    fillFromDefinition(doc)
                }
                sblayout.docRequestTextView.setOnClickListener {
                    fillFromDefinition(doc)
                }
                sblayout.root?.let { suggestions.add(it) }
            }

            dropdown.setItems(suggestions)
        } else {
            dropdown.dismissPopup()
        }
    }

    /**
     * Expects binding to be inflated. Stored values are written back before the watchers are
     * attached, so the restore does not loop back into pendingDoc.
     */
    private fun setupInputs() {

        // Doc Name
        if (viewModel.pendingDoc.name.isNotBlank()) {
            binding.documentNameEditText.setText(viewModel.pendingDoc.name)
        }

        binding.documentNameEditText.let { dropdown ->
            dropdown.setHint(getString(R.string.task_name))

            dropdown.setInputType(InputType.TYPE_CLASS_TEXT)
            dropdown.setTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // not needed
                }

                // Copies every edit into pendingDoc.name. When focused, non-blank text filters the
                // options and blank text shows all of them; when not focused, the popup is closed.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    viewModel.pendingDoc.name = s.toString()

                    if (dropdown.hasFocus() and s.isNotBlank()) {
                        viewModel.filterDocs(s.toString())
                    } else if (dropdown.hasFocus() and s.isBlank()) {
                        viewModel.showAllDocs()
                    } else {
                        dropdown.dismissPopup()
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

            // Refresh the suggestions and the button state when the field's focus changes
            dropdown.setOnFocusChangeAction {
                if (binding.documentNameEditText.text.isNotBlank() && dropdown.hasFocus()) {
                    viewModel.filterDocs(binding.documentNameEditText.text)
                } else if (dropdown.hasFocus()) {
                    viewModel.showAllDocs()
                }
                // The button stays disabled until the name is non-blank. This is checked on each
                // focus change, including the one that dispatchTouchEvent causes.
                binding.sendRequestButton.isEnabled = binding.documentNameEditText.text.isNotBlank()
            }
        }

        if (viewModel.pendingDoc.description.isNotBlank()) {
            binding.docDescription.setText(viewModel.pendingDoc.description)
        }
        binding.docDescription.let { tf ->
            tf.addTextChangedListener(object: TextWatcher {
                // The description is saved after each change, so pendingDoc is always up to date
                // when Next is pressed.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.pendingDoc.description = s.toString()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
        }

    }

    /**
     * Tapping outside the focused EditText hides the keyboard and clears its focus. Raw screen
     * coordinates are compared with the view's global visible rect.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.hideKeyboard()
                    focusedView.clearFocus()
                }
            }
        }
        // The event is always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(event)
    }

    override fun initData(appComponent: ScreenVisitor) {
        // Passes this activity to the visitor it is given.
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DocRequestBinding.inflate(layoutInflater)

        setContentView(binding.root)

        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The toolbar's back action follows the same path as the system back button.
        createChatHelper().setTitle(getString(R.string.new_request)).setBackListener { onBackPressed() }.bind()

        // Makes both system bars white with dark icons, from API level 26 (O) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
            window.decorView.setSystemUiVisibility(
                (SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            )
        }

        // getStringExtra gives null for any extra that the launching intent omits.
        viewModel.loanGuid = intent.getStringExtra("loan_guid")
        viewModel.loanAppGuid = intent.getStringExtra("loan_app_guid")
        viewModel.appUserGuid = intent.getStringExtra("app_user_guid")
        viewModel.contactId = intent.getStringExtra("borrower_id")

        viewModel.filteredDocs.observe(this) { docs ->
            showSuggestions(docs)
        }

        // A true value means the request went through, so the result is OK and the screen closes.
        // A false value shows a snackbar for 5000 ms whose action calls sendRequest again.
        viewModel.submitting.observe(this) { isSubmitted ->
            if (isSubmitted) {
                setResult(RESULT_OK)
                this@DocRequestActivity.finish()
            } else {
                SnackbarHelper.make(binding.sendRequestButton, this@DocRequestActivity.getString(
                    R.string.send_request_failure
                ))?.setAction(this@DocRequestActivity.getString(R.string.send_request_retry)) {
                    viewModel.sendRequest()
                }?.setDuration(5_000)?.show()
            }
        }

        // When loading is false, the last dialog created is dismissed; a null reference is
        // skipped.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                progressDialog = SNProgressDialog.newInstance()
                progressDialog?.show(
                    supportFragmentManager,
                    "SNPROGRESS"
                )
            } else {
                if (progressDialog != null) {
                    progressDialog?.dismiss()
                }
            }
        }
        viewModel.loadTaskOptions()



        binding.apply {

            docDescriptionCard.setCardElevationDp()

            // buttons
            binding.sendRequestButton.setOnClickListener {
                if (viewModel.hasAttachment) {
                    viewModel.sendRequest()
                } else {
                    addNextDoc()
                }
            }

            // The text and the icon both reopen the empty form.
            addNewDocText.setOnClickListener { addNewDoc() }
            addNewDocIcon.setOnClickListener { addNewDoc() }

        }

        // Runs after the observers are attached, so edits made in the form can trigger filtering
        // that reaches showSuggestions.
        setupInputs()

    }

}
