/*
 * Builds one page of a loan form at runtime from field definitions held by the selected LoanForm.
 * onViewCreated watches the selected prospect on the activity-scoped ProspectViewModel, and each
 * non-null form is passed to renderFormFields. That method rebuilds the page's views, one branch
 * per field type, and gathers a FormFieldValidator for most fields. The validators are combined
 * into one page validator registered under pageIndex, and onDestroy removes it. Listeners write
 * edits back into the same LoanForm: text on focus loss, VOA choices on click, multi-choice
 * selections into the view.
 */
package com.ralmetia.forms.controllers

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.forms.views.CountyView
import com.ralmetia.forms.views.CustomFormTextField
import com.ralmetia.forms.views.MultiSelectDialog
import com.ralmetia.forms.views.SingleSelectTextView
import com.ralmetia.forms.views.selected
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pricing.controllers.OBActivity
import app.binding.CustomFormSpinnerBinding
import app.binding.MainFragmentBinding
import app.binding.MultiSelectBinding
import app.binding.VoaDialogBinding
import app.customform.CustomFormField
import app.customform.FormFieldValidator
import app.customform.LoanForm
import app.customform.ProspectViewModel
import app.customform.editable
import app.customform.required
import app.di.ScreenVisitor
import app.drawing.DimensionUtils
import app.drawing.KeyboardUtils
import app.drawing.StringUtils
import app.drawing.getDrawableLazy
import app.drawing.hideKeyboardOnTouch
import app.drawing.lazyColor
import app.loan2.LoanLimitRepository
import app.prefs.AppPrefs
import app.prefs.StringPref
import app.session.SessionStorage
import app.strings.CustomStrings
import javax.inject.Inject
import ui.form.SpinnerAdapter2
import ui.form.ValidatorRegistry

/**
 * Fragment whose UI is generated dynamically
 */
class CustomFormFragment : SNFragment() {
    /**
     * Set in onViewCreated before the prospect observer is registered, so every renderFormFields
     * call finds it bound.
     */
    private lateinit var binding: MainFragmentBinding

    /**
     * These colors and the drawable are read only by rendering code and listeners, which run after
     * the view exists.
     */
    private val mainFgColor: Int by lazyColor(R.color.main_fg)
    private val mainBgColor: Int by lazyColor(R.color.main_bg)
    private val darkerGrayColor: Int by lazyColor(R.color.darkergray)
    private val lightGrayColor: Int by lazyColor(R.color.lightgray)
    private val clickableBlueColor: Int by lazyColor(R.color.clickable_blue)
    private val spinnerBackground: Drawable? by getDrawableLazy(R.drawable.spinner_background)

    /**
     * Scoped to the hosting activity, so every page fragment of the form shares the same selected
     * prospect, loading state and selected position.
     */
    private val viewModel: ProspectViewModel by activityViewModels()

    /**
     * Falls back to 0 when the "page" argument is missing. It is the key for page lookup, the
     * position observers and the validator registry, so two fragments with the same index would
     * share one registry slot.
     */
    val pageIndex: Int by lazy { arguments?.getInt("page", 0) ?: 0 }

    /**
     * Read and written only by the state fallback in selectStateInSpinner.
     */
    @Inject
    lateinit var prefs: AppPrefs

    companion object {
        /**
         * The page goes into the arguments Bundle rather than a field, so the framework restores
         * pageIndex when it recreates the fragment.
         */
        fun newInstance(page: Int): CustomFormFragment {
            val fragment = CustomFormFragment()
            fragment.arguments = Bundle().apply {
                putInt("page", page)
            }
            return fragment
        }
    }

    @Inject
    lateinit var formHelper: SessionStorage

    /**
     * Source of state codes for "state" fields whose definition does not allow all states.
     */
    @Inject
    lateinit var countyDatabase: LoanLimitRepository

    /**
     * Holds one validator per page index: renderFormFields adds it and onDestroy removes it.
     */
    @Inject
    lateinit var validationManager: ValidatorRegistry

    /**
     * Supplies the manual and automatic VOA preview strings written into the form.
     */
    @Inject
    lateinit var customResources: CustomStrings

    /**
     * Formats the associated value based off the type of this [CustomFormField]
     *
     * @return The formatted string
     */
    private fun formatFieldValue(form: LoanForm, def: CustomFormField): String = when (def.type) {
        "integer" -> {
            // -1 marks an unset integer, so a stored 250000 renders as "250000" while -1 renders
            // as an empty field.
            val value = form.getIntValue(def.key)
            if (value != -1) {
                value.toString()
            } else {
                ""
            }
        }

        "percentage", "currency" -> {
            // -1.0 is the unset marker for decimals; any other value goes through the text field's
            // shared formatter, so display matches what the field produces while editing.
            val value = form.getDoubleValue(def.key)
            if (value != -1.0) {
                CustomFormTextField.formatter().format(value).toString()
            } else {
                ""
            }
        }

        else -> form.getFormattedValue(def.key)
    }

    /**
     * Selects the form's stored state if the adapter lists it. Otherwise, when a default is
     * allowed, it tries the STATE pref, then DEFAULT_LO_STATE. Nothing happens when no prospect is
     * selected or when no candidate is found in the adapter.
     */
    private fun selectStateInSpinner(
        adapter: SpinnerAdapter2,
        spinner: Spinner,
        property: String,
        shouldUseDefaultState: Boolean
    ) = viewModel.getSelectedProspect()?.let { form ->
        val selectedItem = adapter.indexOfOption(form.getFormattedValue(property))
        // Selected item is already there
        if (selectedItem != -1) {
            spinner.setSelection(selectedItem)
        } else if (shouldUseDefaultState) {
            // Fall back to:
            //  1. LO's state
            //  2. Default LO state
            val loState = prefs[StringPref.STATE].takeIf { !it.isNullOrBlank() }
                ?: prefs[StringPref.DEFAULT_LO_STATE].orEmpty().also {
                    prefs[StringPref.STATE] = it
                }
            // Example: the stored value is missing, STATE is blank and the default is in the list.
            // The default is copied into STATE and its index is selected. If it is not listed, the
            // spinner keeps its current selection.
            val stateToSelect = adapter.indexOfOption(loState)
            // Item must be there
            if (stateToSelect != -1) {
                spinner.setSelection(stateToSelect)
            }
        }
    }

    /**
     * Styles the wrapper used for county fields: full width, height fitted to content, vertical,
     * forced left-to-right, with the spinner background. Padding is 20dp left, 10dp top and
     * bottom, and 40dp right.
     */
    private fun configureLayout(layout: LinearLayout) {
        layout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP
        }
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutDirection = View.LAYOUT_DIRECTION_LTR
        layout.background = spinnerBackground
        layout.setPadding(
            DimensionUtils.dpToPx(20f, resources),
            DimensionUtils.dpToPx(10f, resources),
            DimensionUtils.dpToPx(40f, resources),
            DimensionUtils.dpToPx(10f, resources)
        )
    }

    /**
     * Wired to the whole padded wrapper, so a tap anywhere in it, not just on the text, opens the
     * county dialog.
     */
    private fun onCountyClicked(countyView: CountyView, it: View) = countyView.showDialog()

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Binding must happen before the observer is registered, because renderFormFields writes
        // to binding.themedTitleInclude and binding.pageActions.
        binding = MainFragmentBinding.bind(v)
        // Fires for each selected prospect change. A null form leaves the page as it was last
        // rendered.
        viewModel.observeSelectedProspect(viewLifecycleOwner) { form ->
            form ?: return@observeSelectedProspect

            // The host decides shouldUseDefaultState: an AbstractCustomFormActivity passes
            // isCustomBackEnabled(), and an OBActivity passes its custom form fragment's
            // isPaginated. Any other host renders nothing.
            activity?.let { act ->
                (act as? AbstractCustomFormActivity)?.let { customFormActivity ->
                    (view as? ViewGroup)?.apply {
                        renderFormFields(
                            form,
                            this,
                            customFormActivity,
                            customFormActivity.isCustomBackEnabled()
                        )
                    }
                }

                (act as? OBActivity)?.let { activity ->
                    activity.getCustomFormFragment()?.let { fragment ->
                        (view as? ViewGroup)?.apply {
                            renderFormFields(form, this, activity, fragment.isPaginated)
                        }
                    }
                }
            }
        }
    }

    /**
     * Success callback for the asynchronous state-code load. The spinner has no adapter until this
     * runs, and only then can the stored or default state be selected.
     */
    private fun onStatesLoaded(
        context: Context,
        def: CustomFormField,
        spinner: Spinner,
        shouldUseDefaultState: Boolean,
        states: List<String>
    ) {
        val adapter = SpinnerAdapter2(context, states, null, def.required)
        spinner.adapter = adapter
        selectStateInSpinner(adapter, spinner, def.key, shouldUseDefaultState)
    }

    /**
     * On failure the error is printed and recorded, and the spinner stays without an adapter.
     */
    private fun onStatesError(e: Throwable) {
        e.printStackTrace()
        logUtils.recordError(e)
    }

    /**
     * Keeps the agreement hint in step with the switch, using the same two strings chosen at
     * creation.
     */
    private fun onAgreementChecked(
        it: SwitchCompat,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        it.setHintTextColor(mainFgColor)
        it.setHint(if (isChecked) R.string.agreement_hint_true else R.string.agreement_hint_false)
    }

    /**
     * Opens MultiSelectDialog pre-filled with the view's current selection, using the host
     * activity's fragment manager. Nothing opens if the fragment is detached.
     */
    private fun onMultiChoiceClick(def: CustomFormField, multiSelectBinding: MultiSelectBinding, vw: View) {
        activity?.let { fragmentManager ->
            MultiSelectDialog
                .newInstance(
                    def,
                    multiSelectBinding.multiSelectView.selected
                )
                .also {
                    // The chosen values go back into the view only; the "other" input is shown
                    // only while the field allows an other value and the selection contains
                    // def.showTextInput.
                    it.setSelectionListener { values ->
                        multiSelectBinding.multiSelectView.selected = values

                        if (def.hasOtherValue && values.indexOf(def.showTextInput) != -1) {
                            multiSelectBinding.otherLayout.visibility = View.VISIBLE
                        } else {
                            multiSelectBinding.otherLayout.visibility = View.GONE
                        }
                    }
                }
                .show(fragmentManager.supportFragmentManager, "MultiSelectDialog")
        }
    }

    /**
     * yes and no are the precomputed hints from the "boolean" branch, so toggling only swaps
     * between them.
     */
    private fun onYesNoChecked(
        boolSwitch: SwitchCompat,
        yes: String,
        no: String,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        boolSwitch.setHintTextColor(mainFgColor)
        boolSwitch.hint = if (isChecked) yes else no
    }

    /**
     * Commits text only when focus leaves the field. It writes the text into the selected form
     * under def.key, then notifies selectionListener with the same key and text. Gaining focus
     * does nothing.
     */
    private fun onFieldFocusChanged(
        def: CustomFormField,
        formTextField: CustomFormTextField,
        v: View,
        hasFocus: Boolean
    ) {
        when (hasFocus) {
            true -> {
            }

            false -> {
                viewModel.getSelectedProspect()?.let { form ->
                    form.putValue(def.key, formTextField.text)
                    viewModel.selectionListener.invoke(def.key, formTextField.text)
                }
            }
        }
    }

    /**
     * Driven by the view model's loading flag. Each true value reloads the field from the form, or
     * "" when no form is selected. If extraParams holds a message for the key, that message
     * becomes the field's error.
     */
    private fun onFieldValueChanged(
        def: CustomFormField,
        formTextField: CustomFormTextField,
        it: Boolean?
    ) {
        if (it == true) {
            viewModel.getSelectedProspect().let { form ->
                val value = form?.let { form.getFormattedValue(def.key) }
                formTextField.editText?.setText(value ?: "")
                if (viewModel.extraParams.containsKey(def.key)) {
                    formTextField.error = viewModel.extraParams[def.key]
                }
            }
        }
    }

    /**
     * Runs when the selected position changes. Only when it equals this page's index does the
     * keyboard open and the cursor move to the end of the current text.
     */
    private fun onPageFocusRequested(formTextField: CustomFormTextField, it: Int?) {
        if (it != null && it == pageIndex) {
            formTextField.editText?.let { editText -> KeyboardUtils.showKeyboard(editText) }
            formTextField.editText?.setSelection(formTextField.text.length)
        }
    }

    /**
     * The automatic VOA choice overwrites the field's value with the automatic preview string. It
     * then hands the definition to the host when the host is an AbstractCustomFormActivity.
     */
    private fun onAutomaticVoaClick(form: LoanForm, def: CustomFormField, view: View) = form.run {
        putValue(
            def.key,
            customResources.getString("voa_1003_preview_automatic")
        )

        val activity: AbstractCustomFormActivity? =
            activity as? AbstractCustomFormActivity
        activity?.onDefinitionLoaded(def)
    }

    /**
     * The elvis gives a Unit result when the host is not an AbstractCustomFormActivity, so the
     * click does nothing instead of failing.
     */
    private fun onManualVoaClick(view: View): Unit =
        (activity as? AbstractCustomFormActivity)?.goNext() ?: Unit

    /**
     * Rebuilds the page for the given form and returns rootView unchanged. shouldUseDefaultState
     * only affects "state" fields.
     */
    private fun renderFormFields(
        form: LoanForm,
        rootView: ViewGroup,
        context: Context,
        shouldUseDefaultState: Boolean
    ): View {
        // clear focus on select another page
        if (!form.isSensitivePage(viewModel.getProspectCount(), pageIndex)) {
            // Pages that are not sensitive drop the keyboard and focus when the selected position
            // equals this page's index.
            viewModel.observeSelectedPosition(viewLifecycleOwner) {
                if (it != null && it == pageIndex) {
                    hideKeyboard()
                    rootView.clearFocus()
                }
            }
        }

        // The page is resolved from the prospect count together with pageIndex, so the same index
        // can map to different pages depending on how many prospects there are.
        val page = form.getPage(viewModel.getProspectCount(), pageIndex)
        // Filled as fields are rendered and captured by the page validator below. Order follows
        // page.fields.
        val validators = mutableListOf<FormFieldValidator>()

        // Add the page description
        if (page.instructions.isNotBlank()) {
            // Non-blank instructions are shown as a 22sp title in the main foreground color; blank
            // ones hide the title entirely.
            page.instructions.let {
                binding.themedTitleInclude.title.text = page.instructions
                binding.themedTitleInclude.title.visibility = View.VISIBLE
                binding.themedTitleInclude.title.setTextSize(22f)
                binding.themedTitleInclude.title.setTextColor(mainFgColor)
            }
        } else {
            binding.themedTitleInclude.title.visibility = View.GONE
        }

        // add the page fields
        binding.pageActions.run {
            // Renders happen on every prospect emission, so old field views must be removed first
            // or fields would repeat.
            removeAllViews()
            for ((index, keyName) in page.fields.withIndex()) {
                // A key with no definition is skipped completely: no label, no disclosure, no
                // validator and no spacer.
                val fieldDef = form.findFieldDefinition(keyName)

                if (fieldDef != null) {
                    val type = fieldDef.type
                    // The label is added only by the county, state, agreement, single-choice and
                    // multi-choice branches. Boolean switches put the title into their hint. Text,
                    // info and VOA fields add no label.
                    val view = TextView(activity).apply {
                        typeface = Typeface.SANS_SERIF
                        textSize = 14f
                        setTextColor(darkerGrayColor)
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        text = fieldDef.title
                    }

                    // A disclosure is added for every defined field, including "info" ones. It
                    // always appears before the label.
                    createDisclosureView(fieldDef.text)?.let { addView(it) }

                    val inflater = LayoutInflater.from(activity)
                    when (type) {
                        "county" -> {
                            // The county view is created with both the county value and the value
                            // under stateKey, so it can relate the county to the chosen state.
                            val layout = LinearLayout(activity)
                            configureLayout(layout)
                            val countyView = CountyView(
                                requireActivity(),
                                form.getFormattedValue(fieldDef.key),
                                form.getFormattedValue(fieldDef.stateKey)
                            ).apply {
                                setTextAppearance(R.style.TextAppearanceMedium)
                                setTextSize(20f)
                                isEnabled = fieldDef.editable
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                setTextColor(clickableBlueColor)
                            }
                            layout.setOnClickListener { onCountyClicked(countyView, it) }
                            layout.addView(countyView)
                            addView(view)
                            addView(layout)

                            // Validates the county view itself, not the wrapper layout.
                            validators.add(FormFieldValidator.CountyValidator(fieldDef, countyView))
                        }

                        "info" -> Unit
                        "boolean" -> {
                            // Yes & No strings
                            val yes = fieldDef.title.run {
                                // Example: a title "Owner" with localized yes gives "Owner (Yes)".
                                // A blank title gives just the localized word.
                                if (fieldDef.title.isBlank()) {
                                    getString(R.string.yes)
                                } else {
                                    "${fieldDef.title} (${getString(R.string.yes)})"
                                }
                            }
                            val no = fieldDef.title.run {
                                if (fieldDef.title.isBlank()) {
                                    getString(R.string.no)
                                } else {
                                    "${fieldDef.title} (${getString(R.string.no)})"
                                }
                            }

                            // create boolean switch
                            val isBoolChecked = form.getBooleanValue(fieldDef.key)
                            // The initial hint is set here because the change listener only runs
                            // on later toggles.
                            val boolSwitch = SwitchCompat(context).apply {
                                isEnabled = fieldDef.editable
                                isChecked = isBoolChecked
                                hint = if (isBoolChecked) yes else no
                            }

                            boolSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                                onYesNoChecked(
                                    boolSwitch,
                                    yes,
                                    no,
                                    buttonView,
                                    isChecked
                                )
                            }
                            addView(boolSwitch)
                            // Boolean switches are validated like agreement switches, via
                            // SwitchValidator.
                            validators.add(FormFieldValidator.SwitchValidator(fieldDef, boolSwitch))
                        }

                        "state" -> {
                            // inflate the spinner
                            val spinnerContainer: View = inflateSpinnerLayout(inflater)
                            val spinnerBinding = CustomFormSpinnerBinding.bind(spinnerContainer)
                            val spinner = spinnerBinding.customFormSpinner
                            spinner.isEnabled = fieldDef.editable

                            // With allowAllStates, the full list comes from the all_states
                            // resource and selection happens at once. Otherwise the list is loaded
                            // asynchronously and selected in onStatesLoaded.
                            if (fieldDef.allowAllStates) {
                                val adapter = SpinnerAdapter2(
                                    context,
                                    this@CustomFormFragment.resources.getStringArray(R.array.all_states).toList(),
                                    null,
                                    fieldDef.required
                                )
                                spinner.adapter = adapter
                                selectStateInSpinner(adapter, spinner, fieldDef.key, shouldUseDefaultState)
                            } else {
                                // The subscription result is passed to track.
                                countyDatabase.loadStateCodes()?.subscribe(
                                    { onStatesLoaded(context, fieldDef, spinner, shouldUseDefaultState, it) },
                                    ::onStatesError
                                ).let { track(it) }
                            }

                            addView(view)
                            addView(spinnerContainer)

                            // The validator gets the whole inflated container, not the spinner.
                            validators.add(
                                FormFieldValidator.SpinnerValidator(
                                    fieldDef,
                                    spinnerContainer
                                )
                            )
                        }

                        "agreement" -> {
                            val isAgreementChecked = form.getBooleanValue(fieldDef.key)
                            val boolSwitch = SwitchCompat(context).apply {
                                // The elevation and the 10px top padding apply only to agreement
                                // switches.
                                elevation = 5.0f
                                setHint(if (isAgreementChecked) R.string.agreement_hint_true else R.string.agreement_hint_false)
                                isChecked = isAgreementChecked
                                setOnCheckedChangeListener { buttonView, isChecked ->
                                    onAgreementChecked(
                                        this,
                                        buttonView,
                                        isChecked
                                    )
                                }
                                setPadding(0, 10, 0, 0)
                                isEnabled = fieldDef.editable
                            }
                            // Added before the views, unlike the other branches; validator order
                            // is still field order because each field adds one validator.
                            validators.add(FormFieldValidator.SwitchValidator(fieldDef, boolSwitch))

                            addView(view)
                            addView(boolSwitch)
                        }

                        "verification_of_assets" -> {
                            // check if the field is already set
                            val is1003Set = form.getFormattedValue(fieldDef.key).isNotEmpty()
                            if (!is1003Set) {
                                form.putValue(
                                    fieldDef.key,
                                    customResources.getString("voa_1003_preview_manual")
                                )
                            }

                            // No validator is added for VOA fields; the page validator never
                            // checks them.
                            val layout =
                                inflater.inflate(R.layout.custom_form_voa, null, false)
                            val voa = VoaDialogBinding.bind(layout)
                            voa.headerText.text = fieldDef.headerText
                            voa.footerText.text = fieldDef.footerText
                            voa.primaryButton.text = fieldDef.primaryButtonLabel
                            voa.secondaryButton.text = fieldDef.secondaryButtonLabel

                            voa.primaryButton.setOnClickListener {
                                onAutomaticVoaClick(form, fieldDef, it)
                            }
                            voa.secondaryButton.setOnClickListener { onManualVoaClick(it) }
                            addView(layout)
                        }

                        "single_choice" -> {
                            // single select field
                            val textView = SingleSelectTextView(context).apply {
                                // The single-select view reads its definition and current value
                                // from the form itself.
                                bind(fieldDef, form)
                            }
                            addView(view)
                            addView(textView)
                            validators.add(FormFieldValidator.SingleSelectValidator(fieldDef, textView))
                        }

                        "multi_choice" -> {
                            val inflate = inflater.inflate(
                                R.layout.multi_select_tv_container,
                                null,
                                false
                            )
                            val multiSelectBinding = MultiSelectBinding.bind(inflate)
                            // The stored array sets the initial selection. Edits from the dialog
                            // update only the view until a validator or other code reads them
                            // back.
                            val values = form.getValueArray(fieldDef.key)
                            multiSelectBinding.multiSelectView.selected = values

                            if (fieldDef.hasOtherValue) {
                                multiSelectBinding.otherText.setText(
                                    form.getFormattedValue(fieldDef.otherValueKey)
                                )
                                multiSelectBinding.otherLayout.hint =
                                    getString(
                                        R.string.custom_form_other_hint,
                                        fieldDef.showTextInput ?: getString(R.string.share_other)
                                    )
                                // Example: if showTextInput is "Other" and the stored values
                                // include it, the other text box starts visible. Otherwise it
                                // starts hidden.
                                multiSelectBinding.otherLayout.visibility =
                                    if (values.indexOf(fieldDef.showTextInput) != -1) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                            }

                            multiSelectBinding.multiSelectView.isEnabled =
                                fieldDef.editable
                            multiSelectBinding.multiSelectView.setOnClickListener {
                                onMultiChoiceClick(
                                    fieldDef,
                                    multiSelectBinding,
                                    it
                                )
                            }

                            addView(view)
                            addView(inflate)
                            validators.add(FormFieldValidator.MultiSelectValidator(fieldDef, inflate))
                        }

                        else -> {
                            // Any type not handled above, including numeric, percentage and
                            // currency types, becomes a text field pre-filled through
                            // formatFieldValue.
                            val formTextField = CustomFormTextField(
                                context,
                                formatFieldValue(form, fieldDef),
                                fieldDef
                            )
                            validators += FormFieldValidator.TextFieldValidator(fieldDef, formTextField)
                            formTextField.editText?.setOnFocusChangeListener { v, hasFocus ->
                                onFieldFocusChanged(fieldDef, formTextField, v, hasFocus)
                            }
                            addView(formTextField)

                            // Each text field registers its own loading observer, so every true
                            // emission refreshes all text fields on the page from the form.
                            viewModel.isLoading().observe(viewLifecycleOwner) {
                                onFieldValueChanged(fieldDef, formTextField, it)
                            }

                            // Add the focus requester to focus on the first field when requested
                            if (index == 0 && LoanForm.VALIDATED_TYPES.contains(fieldDef.type)) {
                                viewModel.observeSelectedPosition(viewLifecycleOwner) {
                                    onPageFocusRequested(formTextField, it)
                                }
                            }
                        }
                    }

                    // A spacer follows every defined field, including "info" ones. minimumHeight
                    // is in pixels, so the gap varies with screen density.
                    View(context).apply {
                        minimumHeight = 75
                    }.also(::addView)
                }
            }
        }

        // Hide the keyboard on touch
        hideKeyboardOnTouch(rootView)

        // register a validator for this page; every field is validated, even after a failure
        validationManager.addValidator(pageIndex) {
            // With no selected prospect, the page counts as invalid.
            val selectedForm = viewModel.getSelectedProspect() ?: return@addValidator false
            // Example: with three validators where the second fails, the fold returns false but
            // still calls validate on the third. This is because validate is evaluated before &&
            // valid.
            validators.fold(true) { valid, validator -> selectedForm.validate(validator) && valid }
        }

        return rootView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears views still animating out of the container before the new layout is inflated.
        container?.clearDisappearingChildren()
        return inflater.inflate(R.layout.custom_form_fragment, container, false) as ViewGroup
    }

    /**
     * Creates a [WebView] displaying the associated disclosure
     *
     * A disclosure is an additional text shown above the field label.
     */
    private fun createDisclosureView(disclosure: String?): View? {
        // Returns null for a null or empty disclosure, so callers add nothing.
        return if (!StringUtils.isNotEmpty(disclosure)) {
            null
        } else {
            val container = LinearLayout(activity).apply {
                // The light gray background and 1dp padding show as a thin frame around the
                // WebView, which paints the main background inside it.
                setBackgroundColor(lightGrayColor)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 20)
                }

                setPadding(
                    DimensionUtils.dpToPx(1f, this@CustomFormFragment.resources),
                    DimensionUtils.dpToPx(1f, this@CustomFormFragment.resources),
                    DimensionUtils.dpToPx(1f, this@CustomFormFragment.resources),
                    DimensionUtils.dpToPx(1f, this@CustomFormFragment.resources)
                )
            }

            WebView(requireActivity()).apply {
                setBackgroundColor(mainBgColor)
                disclosure?.let {
                    // The disclosure is treated as an HTML document.
                    loadData(it, "text/html", "UTF-8")
                }
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            }.also(container::addView)

            container
        }
    }

    private fun inflateSpinnerLayout(inf: LayoutInflater): View {
        // Inflated detached; the caller binds it and adds it to the page.
        return inf.inflate(R.layout.custom_form_spinner, null, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the validator registered under this page index in renderFormFields, so it stops
        // capturing this fragment's views.
        validationManager.removeValidator(pageIndex)
    }

    override fun injectComponent(appComponent: ScreenVisitor) {
        // Hands this fragment to the component's visit method before the @Inject fields are used.
        appComponent.visit(this)
    }
}
