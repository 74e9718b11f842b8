/*
 * Holds the state behind a document portal screen: server document sections from a GraphQL query,
 * locally stored scan drafts, the active borrower context and a shared loading flag, all exposed
 * as LiveData. validateContext is the entry point. It reads the stored context, checks it with the
 * server, publishes it to selectedContext, then starts getDrafts and getValvoRioItems, which turn
 * that context into a loan or loan-application GUID. Renaming and deleting drafts change the
 * in-memory list first and then persist the change in a background job. submitDraft uploads one
 * draft and reports progress through that item's status LiveData and submitSuccess.
 */
package app.valvorio

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.di.scanner.DocumentUploader
import app.docs.Document
import app.valvorio.models.DocumentListItem
import app.drawing.LiveDataUtils
import app.drawing.tryAsync
import app.drawing.tryLaunch
import app.graphql.BorrowerContextCheckQuery
import app.graphql.ValvoRioQuery
import app.livedata.SingleLiveEvent
import app.livedata.mutableLiveData
import app.mapper.toAccount
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.resources.R
import com.ralmetia.scanner.utils.ScannerUtils
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await
import app.docs.name
import app.docs.timestamp

class ValvoRioViewModel(app: Application) : SNBaseViewModel(app) {

    init {
        // The lateinit fields below are filled here during construction; reading them before
        // injection would throw UninitializedPropertyAccessException.
        GlobalApplication.component.visit(this)
    }

    @Inject lateinit var scannerUtils: ScannerUtils
    @Inject lateinit var scanTransporter: DocumentUploader

    /**
     * Source of the locally stored borrower context that validateContext checks against the
     * server.
     */
    val repository = BorrowerContextRepository.getInstance(app)

    /**
     * Set to an empty list when the items query fails, or when context validation fails with a
     * network error.
     */
    val itemsSubject = SingleLiveEvent<List<DocumentListItem>>()

    /**
     * Each loader sets this true when it starts and false on success or error; validateContext
     * leaves it true when it finds a context and lets the loads it starts reset it.
     */
    val loadingState: MutableLiveData<Boolean> = mutableLiveData()

    /**
     * With no drafts this holds a single empty-state ImageCard instead of an empty list, which
     * draftCount accounts for.
     */
    var draftCards: MutableLiveData<List<DocumentListItem>> = mutableLiveData()
        private set

    /**
     * Set by validateContext, possibly to null; getDrafts and getValvoRioItems read it when no
     * context is passed in.
     */
    var selectedContext: MutableLiveData<BorrowerContext> = mutableLiveData()
        private set

    var submitSuccess: MutableLiveData<Boolean> = mutableLiveData()
        private set

    /** Number of document items, or 0 when only a hero banner is shown. */
    val cardCount: Int
        get() {
            // Example: a list holding only one ImageCard gives 0, while three items give 3 even if
            // one of them is an ImageCard.
            val list = itemsSubject.value ?: return 0
            val hasOnlyBanner = list.size == 1 && list.last() is DocumentListItem.ImageCard
            return if (hasOnlyBanner) 0 else list.size
        }

    /** Number of draft cards, or 0 when only the empty-state banner is shown. */
    val draftCount: Int
        get() {
            val list = draftCards.value ?: return 0
            val hasOnlyBanner = list.size == 1 && list.last() is DocumentListItem.ImageCard
            return if (hasOnlyBanner) 0 else list.size
        }

    private fun refreshSubtitles(list: List<DocumentListItem>) {
        // Precondition: the list holds a CardSlider; otherwise the null result fails the cast and
        // throws.
        val calculator = list.firstOrNull { it is DocumentListItem.CardSlider } as DocumentListItem.CardSlider
        calculator.cards.forEach { card ->
            when (card.guid) {
                "not-sent" -> {
                    // Only the card with guid "not-sent" is updated, and draftCount picks both the
                    // plural form and the number shown, so it reflects whatever drafts are loaded
                    // at that moment, e.g. 0 before getDrafts finishes.
                    card.subtitle = app.resources.getQuantityString(
                        R.plurals.document_portal_not_sent_subtitle,
                        draftCount,
                        draftCount
                    )
                }
            }
        }
    }

    fun deleteDraft(draftToDelete: Document){
        // Drafts are matched by document timestamp, and only the first card with that timestamp is
        // removed here.
        val currentDrafts = (draftCards.value as MutableList<DocumentListItem.DocumentItem>) ?: mutableListOf()
        val cardToRemove = currentDrafts.firstOrNull {
            it.document()?.timestamp == draftToDelete.timestamp
        }
        currentDrafts.remove(cardToRemove)
        // The change is published and then refreshed so that observers are notified of the edit.
        LiveDataUtils.update(draftCards, currentDrafts)
        LiveDataUtils.refresh(draftCards)
        // Deletion from the store runs in its own job, so the list changes before persistence
        // finishes; storage errors go to handleError.
        launch { removeDraftFromDB(draftToDelete) }
        // When the last draft is gone, the empty-state banner replaces the list so that draftCount
        // reads 0.
        if (draftCards.value.isNullOrEmpty()) {
            LiveDataUtils.update(
                draftCards,
                mutableListOf<DocumentListItem>(
                    DocumentListItem.ImageCard(
                        title = app.getString(R.string.hero_banner_empty_title),
                        subtitle = app.getString(R.string.hero_banner_empty_drafts_subtitle),
                        image = "sn-illustration-open-box",
                        wrapInCard = true
                    )
                )
            )
        } else {
            // Republishes the remaining drafts when the list is not empty.
            val updatedDrafts = draftCards.value ?: mutableListOf()
            if (cardToRemove != null) (updatedDrafts as MutableCollection<Any>).remove(cardToRemove)
            LiveDataUtils.update(draftCards, updatedDrafts)
        }
    }

    fun editDraftName(draftToEdit: Document, title: String){
        val currentDrafts = (draftCards.value as MutableList<DocumentListItem.DocumentItem>) ?: mutableListOf()
        val cardToEdit = currentDrafts.firstOrNull {
            it.document()?.timestamp == draftToEdit.timestamp
        }
        // The new name is set on both the card and the Document, so editDraftInDB persists the
        // renamed document.
        cardToEdit?.title = title
        draftToEdit.name = title
        LiveDataUtils.update(draftCards, currentDrafts)
        LiveDataUtils.refresh(draftCards)
        launch { editDraftInDB(draftToEdit) }
        // Renames every DocumentItem whose document shares the draft's timestamp, not only the
        // first match found above.
        val updatedDrafts = draftCards.value ?: mutableListOf()
        updatedDrafts.forEach{
            if(it is DocumentListItem.DocumentItem
                    && it.document()?.timestamp == draftToEdit.timestamp) {
                it.title = title
                it.document()?.name = title
            }
        }
        LiveDataUtils.update(draftCards, updatedDrafts)
    }

    fun getValvoRioItems(folderGuid: String? = null, context: BorrowerContext? = null) {
        tryLaunch(Dispatchers.IO, {
            LiveDataUtils.update(loadingState, true)
            // A context passed as an argument takes precedence over selectedContext; at most one
            // GUID is set, chosen by contextType, and both are null when there is no context.
            val activeContext = context ?: selectedContext.value
            val loanAppGuid = if (activeContext?.contextType == BorrowerContext.ContextType.LOAN_APP) {
                activeContext.guid
            } else null
            val loanGuid = if (activeContext?.contextType == BorrowerContext.ContextType.LOAN) {
                activeContext.guid
            } else null

            // presentIfNotNull omits a null loan GUID, while folderGuid is always Present, so a
            // null folder is sent explicitly.
            val response = snServiceProvider.graphQlClient
                .query(
                    ValvoRioQuery(
                        loanGuid = Optional.presentIfNotNull(loanGuid),
                        loanAppGuid = Optional.presentIfNotNull(loanAppGuid),
                        appUserGuid = Optional.Present(userPermissions.getContact().guid),
                        folderGuid = Optional.Present(folderGuid)
                    )
                )
                .execute()

            val items = response.toSectionItems()
            // Only the top-level request, with folderGuid null, refreshes subtitles; folder
            // requests skip the CardSlider precondition.
            if (folderGuid == null) {
                refreshSubtitles(items)
            }
            LiveDataUtils.update(loadingState, false)
            LiveDataUtils.update(itemsSubject, items)
        }, {
            // On failure observers receive an empty list in place of the earlier sections.
            handleError(it)
            LiveDataUtils.update(loadingState, false)
            LiveDataUtils.update(itemsSubject, mutableListOf())
        })
    }

    fun getDrafts(){
        tryLaunch(Dispatchers.IO, {
            LiveDataUtils.update(loadingState, true)
            // With no selected context a new BorrowerContext is used; unless its type is LOAN or
            // LOAN_APP, both GUIDs are null.
            val context = selectedContext.value ?: BorrowerContext()
            val loanAppGuid = if (context.contextType == BorrowerContext.ContextType.LOAN_APP) {
                context.guid
            } else null
            val loanGuid = if (context.contextType == BorrowerContext.ContextType.LOAN) {
                context.guid
            } else null

            // The loading flag is reset inside this inner coroutine, only after the drafts arrive.
            launch {
                // Always query drafts for the selected context
                val drafts = scannerUtils.getDocsByLoans(loanAppGuid, loanGuid).await()

                val cards: MutableList<DocumentListItem> =
                    drafts.map { DocumentListItem.DocumentItem(it) }.toMutableList()

                // An empty result becomes the same single empty-state banner that deleteDraft
                // builds.
                if (cards.isEmpty()) {
                    cards.add(
                        DocumentListItem.ImageCard(
                            title = app.getString(R.string.hero_banner_empty_title),
                            subtitle = app.getString(R.string.hero_banner_empty_drafts_subtitle),
                            image = "sn-illustration-open-box",
                            wrapInCard = true
                        )
                    )
                }
                LiveDataUtils.update(loadingState, false)
                LiveDataUtils.update(draftCards, cards)
            }
        }, {
            handleError(it)
            LiveDataUtils.update(loadingState, false)
        })
    }


    fun validateContext(){
        tryLaunch(Dispatchers.IO, {
            LiveDataUtils.update(loadingState, true)
            // first() takes the value the repository currently holds, without waiting for later
            // changes.
            val locallyStoredContext = repository.borrowerContextFlow.first()
            val response = snServiceProvider.graphQlClient.query(
                BorrowerContextCheckQuery(
                    appUserGuid = Optional.presentIfNotNull(userPermissions.getContact().guid),
                    loanGuid = if (locallyStoredContext.contextType == BorrowerContext.ContextType.LOAN) {
                        // Only the GUID that matches the stored context type is sent; the other is
                        // Absent.
                        Optional.Present(locallyStoredContext.guid)
                    } else Optional.Absent,
                    loanAppGuid = if (locallyStoredContext.contextType == BorrowerContext.ContextType.LOAN_APP) {
                        Optional.Present(locallyStoredContext.guid)
                    } else Optional.Absent
                )
            ).execute()

            // A null result clears selectedContext and starts no loads, so the loading flag is
            // reset below.
            val context = response.toAccount()

            LiveDataUtils.update(selectedContext, context)
            context?.let {
                getDrafts()
                getValvoRioItems(context = it)
            }
            if (context == null) LiveDataUtils.update(loadingState, false)
        }, {
            handleError(it)
            LiveDataUtils.update(loadingState, false)
            // Only network errors clear the items; other errors leave the earlier sections in
            // place.
            if (it is ApolloNetworkException) {
                LiveDataUtils.update(itemsSubject, mutableListOf())
            }
        })
    }

    fun submitDraft(draft: DocumentListItem) {
        // Items that are not DocumentItem are ignored; for the others, the status is set to
        // SUBMITTING before the coroutine starts.
        if (draft !is DocumentListItem.DocumentItem) return
        LiveDataUtils.update(submitSuccess, false)
        LiveDataUtils.update(draft.status, DocumentListItem.DocumentPortalItem.Status.SUBMITTING)
        tryLaunch(Dispatchers.IO, {
            // A card without a document ends the attempt with submitSuccess true and its status
            // left at SUBMITTING.
            val document = draft.document() ?: run {
                LiveDataUtils.update(submitSuccess, true)
                return@tryLaunch
            }
            val uploadGuid = System.currentTimeMillis().toString()
            // toSingleDefault(true) turns the completed upload into true; a failing send throws
            // from await and goes to the error branch below.
            val success = scanTransporter.send(uploadGuid, document)
                .toSingleDefault(true)
                .await()
            LiveDataUtils.update(
                draft.status,
                if (success) DocumentListItem.DocumentPortalItem.Status.SUBMITTED
                else DocumentListItem.DocumentPortalItem.Status.FAILED
            )
            // submitSuccess ends at true on every path, so the result of the upload is carried by
            // draft.status.
            LiveDataUtils.update(submitSuccess, success)
            LiveDataUtils.update(submitSuccess, true)
        }, {
            // On error the draft is marked FAILED, and the user sees the submit_failed message.
            LiveDataUtils.update(draft.status, DocumentListItem.DocumentPortalItem.Status.FAILED)
            LiveDataUtils.update(submitSuccess, true)
            showError(it, app.getString(R.string.submit_failed))
        })
    }

    private fun editDraftInDB(draft: Document): Job {
        // The returned Job is ignored by both callers; storage errors go to handleError and are
        // not rethrown.
        return tryAsync(Dispatchers.IO, {
            scannerUtils.upsertDocData(draft).await()
        }, {
            handleError(it)
        })
    }

    private fun removeDraftFromDB(draft: Document): Job {
        // Like editDraftInDB, this runs on IO and reports failures through handleError.
        return tryAsync(Dispatchers.IO, {
            scannerUtils.deleteDocumentCompletable(draft).await()
        }, {
            handleError(it)
        })
    }

    companion object
}
