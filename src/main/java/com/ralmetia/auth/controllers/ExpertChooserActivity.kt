/*
 * Shows a searchable list of experts during authentication and records the chosen one on the
 * current authentication attempt. onCreate inflates the binding and installs the ExpertAdapter
 * that the expertAdapter getter depends on, then subscribes to session authentication attempts so
 * that bindExpert can set the header, the search hint and the cancel behaviour for each emitted
 * attempt. Searches go through the cached repository only while the app flag is on, with a loading
 * dialog that showExperts or showError dismisses. A click on an expert flows from the adapter's
 * click events into selectExpert, which persists the activation code and the updated attempt.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityExpertChooserBinding
import app.di.ScreenVisitor
import dialogs.LoadingDialog
import app.drawing.hasConfiguredContact
import app.drawing.hide
import app.drawing.isAppFlagOn
import app.drawing.show
import app.loan2.PicassoUtils
import app.model2.AuthenticationAttempt
import app.model2.Expert
import app.model2.SecondaryAction
import app.prefs.AppPrefs
import app.session.CachedSessionRepository
import app.session.SessionUtils
import app.settings.ExpertAdapter
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ExpertChooserActivity : SNAppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: AppPrefs

    @Inject
    lateinit var picassoUtils: PicassoUtils

    @Inject
    lateinit var sessionUtils: SessionUtils

    @Inject
    lateinit var expertCache: CachedSessionRepository

    private lateinit var binding: ActivityExpertChooserBinding

    private var expertClicks: Disposable? = null

    /**
     * The cast relies on onCreate having set an ExpertAdapter first; reading this before that, or
     * with a different adapter, throws.
     */
    private val expertAdapter: ExpertAdapter
        get() = binding.expertList.adapter as ExpertAdapter

    /**
     * A null action does nothing; a blank key skips writing a value, but the attempt is still
     * saved and the event still tracked.
     */
    private fun saveOfficerAndProceed(attempt: AuthenticationAttempt, action: SecondaryAction?) {
        action ?: return
        if (action.key.isNotEmpty()) {
            attempt.values[action.key] = action.value
        }

        sessionUtils.updateAuthenticationAttempt(attempt)
        logUtils.trackEvent("ONBOARD_loan_officer_picker_view")
    }

    /**
     * Chooses one of three paths: a null attempt makes cancel return to the main screen, an
     * attempt without an expert chooser leaves for the main authentication screen, and otherwise
     * expert clicks are wired to this attempt.
     */
    private fun bindExpert(attempt: AuthenticationAttempt?) {
        val state = attempt?.currentStateDefinition
        // Update header
        if (state?.title.isNullOrBlank()) {
            binding.header.title.setText(R.string.expert_title)
        } else {
            binding.header.title.text = state!!.title
        }

        // Set the hint in the search box
        val field = state?.findFieldWithLabel()
        // As with the title, the else branch is reached only when field and its hint are non-null
        // and non-blank.
        if (field?.hint.isNullOrBlank()) {
            binding.inputSearch.setHint(R.string.expert_search_hint)
        } else {
            binding.inputSearch.hint = field!!.hint
        }

        if (attempt == null) {
            // return to the main page
            binding.footer.cancelButton.setOnClickListener {
                startActivity(Intent(this, RalmeTiaMain::class.java))
                finish()
            }
        } else if (!attempt.hasExpertChooser) {
            // continue showing the main authentication flow
            startActivity(Intent(this, AuthenticationMainActivity::class.java))
            finish()
        } else {
            // normal expert flow
            expertClicks?.dispose()
            val clicks = expertAdapter
                .clickEvents
                .subscribe { expert -> selectExpert(expert, attempt) }
            expertClicks = clicks
            addDisposable(clicks)

            // on cancel, just return to the flow
            binding.footer.cancelButton.setOnClickListener(
                {
                    val globalActions = attempt.globalActions
                    saveOfficerAndProceed(attempt, globalActions?.startOverAction)
                }
            )
        }
    }

    private var progressDialog: LoadingDialog? = null
    private fun showExperts(list: List<Expert>) {
        // Dismisses the loading dialog only if it is still visible, since results can arrive after
        // it was already closed.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        // An empty result hides the list and shows the empty view instead of an empty list.
        if (list.isEmpty()) {
            binding.expertList.hide()
            binding.emptyView.show()
        } else {
            binding.emptyView.hide()
            binding.expertList.show()
            expertAdapter.setExperts(list)
        }
    }

    private fun searchExperts() {

        // When the flag is off, no request is made and only the unavailable view is shown.
        val flagOn = isAppFlagOn(this)
        if(!flagOn) {
            binding.unavailableView.visibility = View.VISIBLE
            return
        } else {
            binding.unavailableView.visibility = View.GONE
        }

        val views = binding
        progressDialog = LoadingDialog.showLoading(this)
        // The query is whatever text is in the search box at call time, so a retry repeats the
        // last typed search.
        addDisposable(expertCache
            .fetchWithCache(views.inputSearch.text.toString())
            .subscribe(
                {this.showExperts(it.experts)},
                { this.showError(it) },
                { this.showExperts(emptyList())} ) )
    }

    /**
     * The code is saved to the session in every case; a field value is copied into the attempt
     * only when both its key and its value are non-blank, and without an attempt the
     * authentication is reset.
     */
    private fun selectExpert(expert: Expert, attempt: AuthenticationAttempt?) {
        sessionUtils.saveActivationCode(expert.code)
        if (attempt != null) {
            attempt.setActivationCode(expert.code)
            val state = attempt.currentStateDefinition
            val field = state?.findFieldWithLabel()
            if (field != null && !field.key.isBlank() && !field.value.isBlank()) {
                attempt.values[field.key] = field.value
            }

            sessionUtils.updateAuthenticationAttempt(attempt)
        } else {
            sessionUtils.resetAuthentication()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate so the fade animation applies to this screen's entry.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(bundle)
        this.binding = ActivityExpertChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // attach logic to UI elements
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.expertList.setLayoutManager(manager)
        binding.expertList.setAdapter(ExpertAdapter(this, picassoUtils))
        val contactFound = hasConfiguredContact(this)

        // With a contact configured, the full list loads at once and typing filters it locally,
        // with empty text restoring it; otherwise the search button requires non-empty text and
        // shows an error if the box is empty.
        if (contactFound) {
            binding.searchButton.visibility = View.GONE
            binding.inputSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null && editable.isNotEmpty()) {
                        val filter = expertAdapter.filter
                        filter.filter(editable)
                    } else {
                        expertAdapter.resetFilter()
                    }
                }
            })
            searchExperts()
        } else {
            binding.searchButton.visibility = View.VISIBLE
            binding.searchButton.setOnClickListener {
                val text = binding.inputSearch.text
                if (text.isEmpty()) {
                    binding.inputSearch.error = getString(R.string.please_enter_name_of_expert)
                } else {
                    binding.inputSearch.error = null
                    searchExperts()
                }
            }
        }

        binding.footer.actionButton.setVisibility(View.GONE)

        // Retry the search
        binding.retryButton.setOnClickListener(
            { searchExperts() }
        )

        // Attempts are observed on the main thread because bindExpert changes views and may start
        // activities.
        addDisposable(sessionUtils
            .authAttempts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            { this.bindExpert(it) },
            { this.showError( it ) } ) )


    }

    /**
     * Closes any loading dialog before the base class reports the error, so the spinner does not
     * stay over the error.
     */
    override fun showError(e: Throwable?) {
        progressDialog?.dismiss()
        super.showError(e)
    }

    override fun initData(appComponent: ScreenVisitor) {
        // Populates the @Inject fields above, which must be filled before onCreate uses
        // picassoUtils and sessionUtils.
        appComponent.visit(this)
    }
}
