/*
 * Shows one loan's details, keyed by a loan id taken from the launching intent and loaded through
 * an activity-scoped view model. onCreate asks for the details and observes loanDetails. A loan
 * that needs access gets the request-access layout. Any other loan gets the details layout, may
 * ask for letters, and observes loanStatus, which drives updateHeader and updateDocumentStatus. A
 * skeleton covers the scroll view until both the letters and the status have arrived, tracked by
 * the lettersLoading and detailsLoading flags. Taps on letters, contacts, documents and progress
 * start other activities or a bottom sheet.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiServices
import app.binding.LoanDetailsBinding
import app.binding.LoanMilestoneItemBinding
import app.di.ScreenVisitor
import app.drawing.DateUtils2
import app.drawing.hide
import app.drawing.isTrue
import app.drawing.makeInvisible
import app.drawing.parseDateOrNull
import app.drawing.show
import app.drawing.showShortToast
import app.drawing.valueOrZero
import app.graphql.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import app.loan.DynamicLetter
import app.loan.Loan
import app.loan.LoanRelatedContact
import app.loan.LoanType
import app.loans.list.LetterAdapter
import app.loans.list.RelatedContactAdapter
import com.ralmetia.loans.client.controllers.LoanDetailsV2ViewModel as LoanDetailsViewModel
import app.session.EnvironmentManager
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.appresources.R
import contacts.ContactId
import contacts.ContactType

/**
 * The three lateinit services are read in onCreate and in click handlers. Reading one before it is
 * assigned throws UninitializedPropertyAccessException, so they must be set before those paths
 * run.
 */
class LoanDetailsV2: SNAppCompatActivity() {
    lateinit var app: GlobalApplication
    lateinit var envCache: EnvironmentManager
    lateinit var snServiceProvider: ApiServices
    companion object {
        /**
         * Intent extra holding the loan id. onCreate turns a missing extra into an empty string,
         * which the request-access button then ignores because it is blank.
         */
        val loanIdExtraKey = "LOAN_DETAILS_LOAN_GUID"

    }
    /**
     * The viewModels delegate scopes the view model to this activity, so its LiveData values
     * outlive a configuration change of the same screen.
     */
    private val viewModel by viewModels<LoanDetailsViewModel>()
    private lateinit var binding: LoanDetailsBinding
    /**
     * Replaced with a new adapter on each non-empty letters emission, and a click subscription is
     * added for each one.
     */
    private var documentsAdapter: LetterAdapter?=null
    private var contactsAdapter: RelatedContactAdapter?=null
    private var skeleton: SkeletonLayout?=null
    /**
     * Picks a ContactType from the subtitle text, and any unknown or null subtitle becomes
     * APP_USER. The full contact page opens only with the permission and when the viewer is not a
     * partner or the contact is not an APP_USER. Otherwise a bottom sheet opens. Example: a
     * partner tapping "Borrower" gets the bottom sheet, while tapping "Loan Officer" opens the
     * page.
     */
    private fun openContact(relatedContact: LoanRelatedContact) {
        val contactType = mapOf(
            "Borrower" to ContactType.APP_USER,
            "Buyer's Agent" to ContactType.PARTNER,
            "Seller's Agent" to ContactType.PARTNER,
            "Loan Officer" to ContactType.SERVICER
        )[relatedContact.subtitle] ?: ContactType.APP_USER
        // A null modelGuid is passed on as an empty string, so the contact id always has a
        // non-null guid.
        val contactId = ContactId(contactType, relatedContact.modelGuid ?: "", relatedContact.modelId)
        if(userPermissions.hasPermission("show_snui_v1_mobile_contact_pages") && (!userPermissions.isPartner() || contactId.contactType != ContactType.APP_USER)) {
            val intent = Intent(this, ContactPageActivity::class.java)
            intent.putExtra("CONTACT_ID", contactId)
            startActivity(intent)
        } else {
            ContactBottomSheet.factory.newInstance(contactId).show(supportFragmentManager, "ContactBottomSheet")
        }
    }
    /**
     * These two flags work as a pair. Each is cleared when its own data arrives, and only the
     * later arrival calls setLoading(false). Example: if letters come first, detailsLoading is
     * still true so the skeleton stays, and the status observer then sees lettersLoading false and
     * hides it.
     */
    private var lettersLoading = true
    private var detailsLoading = true
    /**
     * The skeleton is held in the field only while loading, so the matching showOriginal() call goes to the
     * same instance. A call with false while nothing is loading finds the field null and only
     * swaps visibility.
     */
    private fun setLoading(isLoading: Boolean) {
        if(isLoading) {
            binding.skeletonView.show()
            binding.scrollView.makeInvisible()
            skeleton = binding.skeletonView
            skeleton?.shimmerDurationInMillis = 1200
            skeleton?.maskCornerRadius = 75f
            skeleton?.showSkeleton()
        } else {
            binding.skeletonView.hide()
            binding.scrollView.show()
            skeleton?.showOriginal()
            skeleton = null
        }
    }
    /**
     * Builds a relative route from the current environment name and the letter's two guids, and
     * the web view activity receives that route.
     */
    private fun openLetter(letter: DynamicLetter) {
        val intent = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
        intent.putExtra("route", "${envCache.currentEnvName}/letters/${letter.letterGuid}/artifact/${letter.artifactGuid}")
        startActivity(intent)
    }
    /**
     * Reads the latest loanStatus value, not a passed argument, so it must run after loanStatus
     * has emitted. A null or zero total hides the documents row. Remaining is total minus
     * complete, with a null complete counted as 0. Example: total 5 and complete 2 give 3
     * remaining in caution colour, 2 letters in success colour, and a ratio of 2 over 5.
     */
    private fun updateDocumentStatus() {
        val loanDetails = viewModel.loanStatus.value
        val totalDocuments = loanDetails?.partnerTaskCount?.total
        val documentsComplete = loanDetails?.partnerTaskCount?.complete
        if(totalDocuments.valueOrZero() == 0) {
            binding.documentsRow.hide()
        } else {
            val documentsRemaining = loanDetails?.partnerTaskCount?.total?.minus(documentsComplete.valueOrZero())
            // When nothing remains, the row is drawn in the muted primary_25 colour instead of the
            // caution colour.
            if (documentsRemaining == 0) {
                binding.documentsTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
                binding.documentsCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
                binding.documentsIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
                binding.documentsIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
            } else {
                binding.documentsTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_primary))
                binding.documentsCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_caution))
                binding.documentsIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.sn_color_caution))
                binding.documentsIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.sn_color_caution))
            }
            binding.documentsCount.text =
                applicationContext.getString(R.string.documents_count, documentsRemaining.toString())
            // The letters row follows the completed count: muted when zero, success colour
            // otherwise.
            if (documentsComplete == 0) {
                binding.lettersTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
                binding.lettersCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
                binding.lettersIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
                binding.lettersIcon.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.sn_color_primary_25))
            } else {
                binding.lettersTitle.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_primary))
                binding.lettersCount.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_success))
                binding.lettersIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.sn_color_success))
                binding.lettersIcon.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.sn_color_success))
            }
            binding.lettersCount.text =
                applicationContext.getString(R.string.documents_count, documentsComplete.toString())
            binding.progressRatio.text = applicationContext.getString(
                R.string.ratio_completed,
                documentsComplete.toString(),
                totalDocuments.toString()
            )

            // Runs after the loanDetails observer has already shown or hidden documentsSection.
            // Whenever the total is non-zero, this config flag therefore decides the final
            // visibility. The empty listener clears any earlier click action.
            if (cRes.getString("are_loan_docs_visible_for_partner").isTrue()) {
                binding.documentsSection.show()
                binding.documentsRow.setOnClickListener {
                    val intent = Intent(this, RequestedDocsActivity::class.java)
                    // Passes loanAppInfo from loanDetails rather than from loanStatus.
                    intent.putExtra("abstract_loan_id", viewModel.loanDetails.value?.loanAppInfo)
                    intent.putExtra("FOR_CURRENT_USER_PARAM", false)
                    startActivity(intent)
                }
            } else {
                binding.documentsRow.setOnClickListener {  }
                binding.documentsSection.hide()
            }
        }
    }
    /**
     * The binding must be inflated and set before setLoading, since setLoading touches its views.
     * The skeleton starts on before any data is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoanDetailsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        createChatHelper()
            .setTitle(getString(R.string.loan_details_details_header))
            .setBackListener { onBackPressed() }
            .bind()
        binding.progressOverlay.progressView.show()
        app.markUserActive()

        setLoading(isLoading = true)

        // A missing extra gives an empty id, which is still sent in both the Loan guid and loanId.
        val loanId = intent.getStringExtra(loanIdExtraKey) ?: ""

        viewModel.getLoanDetails(Loan(loanType = LoanType.LOAN, guid = loanId, loanId = loanId), true)

        // Null emissions are skipped. This block can run again on later emissions, so it resets
        // its own state each time.
        viewModel.loanDetails.observe(this) { loan ->
            if(loan == null)return@observe

            // Access-request path: the skeleton is dropped at once, because no loanStatus observer
            // is added for this case. The initials use the first and last words of the name.
            // Example: "Ana Lopez" gives Ana and Lopez, while a single word "Ana" is used for
            // both.
            if(loan.showRequestLoanInfoButton()) {
                setLoading(isLoading = false)
                binding.requestAccessLayout.show()
                binding.loanDetailsLayout.hide()
                binding.scrollToProgressButton.hide()
                val primaryBorrower = loan.primaryBorrower
                val name = primaryBorrower?.fullName ?: "No Name"
                val split = name.split(" ")
                binding.loanForAvatar.setInitialsState(split.first(), "", split.last())
                binding.loanName.text = name
                // The created date comes from the guid through parseDateOrNull and DateUtils2, and
                // is shown upper-cased in the default locale.
                val date = DateUtils2.formatDate(parseDateOrNull(loan.id.guid)).uppercase(Locale.getDefault())
                binding.createdOn.text = applicationContext.getString(R.string.created_on, date)
                binding.requestAccessButton.innerText = getString(R.string.loan_access_request_access)
                binding.requestAccessButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_unlock, null))
                binding.requestAccessButton.setOnClickListener {
                    // A blank id turns the tap into a no-op, so no request goes out with an empty
                    // id.
                    if (loanId.isBlank()) {
                        return@setOnClickListener
                    }
                    // Results are observed on the main thread, so the toast is shown on the UI
                    // thread. A failure is printed and recorded, with no message shown to the
                    // user.
                    val disposable =
                        snServiceProvider.service
                            .requestLoanAccess(loanId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { showShortToast(this,getString(R.string.loan_bottom_sheet_successfully_requested_access)) },
                                { error ->
                                    error.printStackTrace()
                                    logUtils.recordError(error)
                                }
                            )
                    // The subscription is handed to addDisposable, and each tap adds another one.
                    addDisposable(disposable)
                }
                if (userPermissions.hasPermission("sn_watermark_enabled")) {
                    binding.requestWatermark.show()
                } else {
                    binding.requestWatermark.hide()
                }
            } else {
                // Details path: both flags are set back to true and the skeleton shown again.
                // Because of this, a repeated loanDetails emission waits for fresh letters and
                // status before it reveals content.
                binding.requestAccessLayout.hide()
                binding.loanDetailsLayout.show()
                binding.scrollToProgressButton.show()
                detailsLoading = true
                lettersLoading = true
                setLoading(true)
                // Letters are requested only when both the permission and the loan's own flag
                // allow it. Otherwise lettersLoading is cleared at once, so the status alone ends
                // loading.
                if (userPermissions.hasPermission("view_dynamic_letters_from_mobile_loan") && loan.dynamicLettersEnabled()) {
                    binding.dynamicLettersSection.show()
                    viewModel.getLoanLetters(Loan(loanType = LoanType.LOAN, guid = loanId, loanId = loanId))
                    // This observer is registered inside the loanDetails observer, using the
                    // activity as the lifecycle owner.
                    viewModel.letters.observe(this@LoanDetailsV2) { letters ->
                        if(!detailsLoading)setLoading(false)
                        lettersLoading = false
                        // An empty list hides the whole letters section but still ends the letters
                        // part of loading.
                        if(letters.isEmpty()) {
                            binding.dynamicLettersSection.hide()
                        } else {
                            documentsAdapter = LetterAdapter(this@LoanDetailsV2)
                            // Sorts by createdAt, newest first, and keeps at most two. Example:
                            // five letters show only the two most recent. The full list is reached
                            // through viewLettersButton.
                            val sortedLetters = letters.sortedWith { x: DynamicLetter, y: DynamicLetter -> compareValues(y.createdAt, x.createdAt) }
                            documentsAdapter!!.setLetters(if(sortedLetters.size > 2) sortedLetters.subList(0,2) else sortedLetters)
                            binding.lettersList.layoutManager = LinearLayoutManager(this@LoanDetailsV2)
                            binding.lettersList.adapter = documentsAdapter
                            addDisposable(documentsAdapter!!.clickSubject.subscribe {
                                openLetter(it)
                            })
                        }
                    }
                    binding.viewLettersButton.setOnClickListener {
                        val intent = Intent(applicationContext, DynamicLetterWebViewActivity::class.java)
                        // The "view all" route names the loan rather than a single letter.
                        intent.putExtra("route", "${envCache.currentEnvName}/letters/loan/$loanId")
                        startActivity(intent)
                    }
                } else {
                    lettersLoading = false
                    binding.dynamicLettersSection.hide()
                }

                // Section visibility here comes from the loan's own flags. updateDocumentStatus
                // may later override the documents section.
                if (!loan.isPartnerCanViewDocStatusSection()) {
                    binding.documentsSection.hide()
                } else {
                    binding.documentsSection.show()
                }

                if (!loan.isPartnerCanViewMilestones()) {
                    binding.progressSection.hide()
                } else {
                    binding.progressSection.show()
                }

                if (userPermissions.hasPermission("sn_watermark_enabled")) {
                    binding.detailsWatermark.show()
                } else {
                    binding.detailsWatermark.hide()
                }

            }
            // The status observer is only attached outside the access-request case. Each status
            // emission clears detailsLoading and redraws the header and the document counts.
            if(!loan.showRequestLoanInfoButton()) {
                viewModel.loanStatus.observe(this@LoanDetailsV2) {
                    if(!lettersLoading)setLoading(isLoading = false)
                    detailsLoading = false
                    updateHeader()
                    updateDocumentStatus()
                }
            }
        }
    }

    /**
     * Reads both the loanStatus and the loanDetails values, so it is called from the status
     * observer after details exist. It rebuilds the milestone rows and the contacts list on every
     * call.
     */
    fun updateHeader() {
        val loanStatus = viewModel.loanStatus.value
        binding.loanForAvatar.setInitialsState(
            loanStatus?.primaryBorrower?.firstName ?: "",
            "",
            loanStatus?.primaryBorrower?.lastName ?: ""
        )
        binding.loanName.text = loanStatus?.primaryBorrower?.fullName ?: "No Name"
        val loan = viewModel.loanDetails.value
        val date = DateUtils2.formatDate(parseDateOrNull(loan?.id?.guid)).uppercase(Locale.getDefault())
        binding.createdOn.text =
            applicationContext.getString(R.string.created_on, date)
        binding.scrollToProgressButton.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, binding.progressSection.y.toInt())
        }

        // Only a non-null empty list hides the section. A null list still reaches the else branch.
        if (loanStatus?.milestones?.isEmpty() == true) {
            binding.milestonesSection.hide()
        } else {
            binding.milestonesSection.show()
            // The count is the index of the last complete milestone plus one, so every step up to
            // that one counts as done. Example: flags T,T,F,T,F give 4 of 5. No complete step
            // gives -1 + 1 = 0. The "0" fallback applies only when milestones is null.
            val totalCount = loanStatus?.milestones?.indexOfLast { it.isComplete }?.plus(1) ?: "0"
            binding.milestonesRatio.text = applicationContext.getString(
                R.string.ratio_completed,
                totalCount,
                loanStatus?.milestones?.size.toString()
            )
            // The container is cleared first so that repeated calls do not stack rows. At most two
            // rows are added after it.
            binding.milestonesContainer.removeAllViews()

            // Inflated up front, but used only in the branch where no milestone is complete.
            val defaultMilestone = LoanMilestoneItemBinding.inflate(LayoutInflater.from(this@LoanDetailsV2));
            val lastCompleteIndex = loanStatus?.milestones?.indexOfLast { it.isComplete }
            // Three cases: all milestones complete, some complete with more to go, or none
            // complete or no data.
            if (loanStatus?.milestones != null && lastCompleteIndex != null && lastCompleteIndex != -1) {
                // All complete. Example: 4 milestones give lastCompleteIndex 3. The previous row
                // shows milestone 3 with a check, and the last row shows milestone 4 with step 4
                // of 4 in success colour. With a single milestone the index is 0, so the previous
                // row is skipped and the last row has no top line.
                if (lastCompleteIndex + 1 == loanStatus.milestones.size) {
                    // Last milestone complete
                    val previousMilestone = LoanMilestoneItemBinding.inflate(LayoutInflater.from(this@LoanDetailsV2));
                    previousMilestone.milestoneName.text =
                        loanStatus.milestones.getOrNull(lastCompleteIndex - 1)?.name;
                    previousMilestone.milestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_light);
                    previousMilestone.milestoneCheck.show();
                    previousMilestone.milestoneCount.hide();
                    previousMilestone.milestoneProgress.text = getString(R.string.doc_complete);
                    previousMilestone.milestoneStep.hide();
                    // With exactly two milestones the previous row is the first row drawn, so its
                    // top connector stays hidden.
                    if (loanStatus.milestones.size != 2) {
                        previousMilestone.verticalLineTop.show();
                    }
                    previousMilestone.verticalLineBottom.show();
                    if (lastCompleteIndex > 0) binding.milestonesContainer.addView(previousMilestone.root);

                    val lastMilestone = LoanMilestoneItemBinding.inflate(LayoutInflater.from(this@LoanDetailsV2));
                    lastMilestone.milestoneName.text = loanStatus.milestones[lastCompleteIndex].name;
                    lastMilestone.milestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_medium);
                    lastMilestone.milestoneCheck.hide();
                    lastMilestone.milestoneCount.show();
                    lastMilestone.milestoneStep.show();
                    lastMilestone.milestoneProgress.text = getString(R.string.doc_complete);
                    lastMilestone.milestoneStep.text = getString(
                        R.string.ratio,
                        loanStatus.milestones.size.toString(),
                        loanStatus.milestones.size.toString()
                    );
                    if (lastCompleteIndex > 0) lastMilestone.verticalLineTop.show();
                    lastMilestone.verticalLineBottom.hide();
                    lastMilestone.milestoneCount.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(applicationContext, R.color.sn_color_success));
                    lastMilestone.milestoneStep.setTextColor(ContextCompat.getColor(applicationContext, R.color.sn_color_success));
                    binding.milestonesContainer.addView(lastMilestone.root);
                } else {
                    // In progress
                    val previousMilestone = LoanMilestoneItemBinding.inflate(LayoutInflater.from(this@LoanDetailsV2));
                    previousMilestone.milestoneName.text = loanStatus.milestones[lastCompleteIndex].name;
                    previousMilestone.milestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_light);
                    previousMilestone.milestoneCheck.show();
                    previousMilestone.milestoneCount.hide();
                    previousMilestone.milestoneProgress.text = getString(R.string.doc_complete);
                    previousMilestone.milestoneStep.hide();
                    // The previous row gets a top connector only when earlier milestones exist
                    // before it. Example: 5 milestones with index 1 complete show milestone 2
                    // checked, with a top line, then milestone 3 as step 3 of 5 in progress.
                    if (lastCompleteIndex != 0) {
                        previousMilestone.verticalLineTop.show();
                    }
                    previousMilestone.verticalLineBottom.show();
                    binding.milestonesContainer.addView(previousMilestone.root);

                    val nextMilestone = LoanMilestoneItemBinding.inflate(LayoutInflater.from(this@LoanDetailsV2));
                    // This index is always in range, because this branch is reached only when
                    // lastCompleteIndex + 1 is less than the list size.
                    nextMilestone.milestoneName.text = loanStatus.milestones[lastCompleteIndex + 1].name;
                    nextMilestone.milestoneName.typeface =
                        ResourcesCompat.getFont(applicationContext, R.font.barlow_medium);
                    nextMilestone.milestoneCheck.hide();
                    nextMilestone.milestoneCount.show();
                    nextMilestone.milestoneStep.show();
                    nextMilestone.milestoneProgress.text = getString(R.string.in_progress);
                    nextMilestone.milestoneStep.text = getString(
                        R.string.ratio, (lastCompleteIndex + 2).toString(), loanStatus.milestones.size.toString()
                    );
                    nextMilestone.verticalLineTop.show();
                    nextMilestone.verticalLineBottom.show();
                    binding.milestonesContainer.addView(nextMilestone.root);
                }
            } else {
                // No milestone complete yet
                val count = loanStatus?.milestones?.firstOrNull()?.name;
                defaultMilestone.milestoneName.text = count
                defaultMilestone.milestoneName.typeface = ResourcesCompat.getFont(applicationContext, R.font.barlow_medium)
                defaultMilestone.milestoneCheck.hide()
                defaultMilestone.milestoneCount.show()
                defaultMilestone.milestoneStep.show()
                defaultMilestone.milestoneStep.text = getString(R.string.ratio, "1", loanStatus?.milestones?.size.toString())
                defaultMilestone.milestoneProgress.text = getString(R.string.in_progress)
                defaultMilestone.verticalLineTop.hide()
                defaultMilestone.verticalLineBottom.show()
                binding.milestonesContainer.addView(defaultMilestone.root)
            }
            // The listener is set again on each call. It opens the full progress screen using
            // loanAppInfo from loanDetails.
            binding.progressButton.setOnClickListener {
                val intent = Intent(this, LoanProgressActivity::class.java)
                intent.putExtra("abstract_loan_id", viewModel.loanDetails.value?.loanAppInfo)
                startActivity(intent)
            }
        }
        // A new adapter and a new click subscription are created on every call. The contacts come
        // from loanStatus and may be null.
        contactsAdapter = RelatedContactAdapter(this@LoanDetailsV2)
        binding.contactsList.layoutManager = LinearLayoutManager(this)
        binding.contactsList.adapter = contactsAdapter
        contactsAdapter!!.setContacts(loanStatus?.relatedContacts)
        addDisposable(contactsAdapter!!.clicks.subscribe {
            openContact(it)
        })
    }

    /**
     * A map from view id to view that persists across calls and stays alive as long as the
     * activity.
     */
    var viewCache: MutableMap<Int, View?> = mutableMapOf()

    // Looks a view up once and keeps it for later calls
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            // Only found views are stored, so an id that is missing now is looked up again on the
            // next call.
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }


    /**
     * Hands this activity to the ScreenVisitor.
     */
    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
