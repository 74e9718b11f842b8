/*
 * Holds the state of a document-request screen: doc definitions loaded by a GraphQL query, a
 * searchable subset shown to the view, and the docs the user has chosen. A doc being added or
 * edited is staged in pendingDoc, then either appended with addPendingDoc or written back by name
 * with commitPendingDoc; both reset the staging slot afterwards. loadTaskOptions has to fill
 * allDocs before filterDocs or showAllDocs have anything to show. sendRequest uses a batch
 * mutation when several docs are selected and a single-task mutation when one is, reporting the
 * result through submitting while loading covers each network call.
 */
package app.docs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.contact.ProfileRepository
import app.drawing.launchCatching
import app.drawing.refresh
import app.drawing.safeSetValue
import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import app.graphql.CreateBorrowerTasksMutation
import app.graphql.ServicerLoanDocDefinitionsQuery
import app.hermes.CreateLoanDocType
import app.livedata.createLiveData
import app.mapper.toItems
import app.mapper.wrap
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await

class DocRequestViewModel(app: Application): SNBaseViewModel(app) {
    /**
     * Filled by the component injection in init, and read in loadTaskOptions to get the current
     * profile's contact guid.
     */
    @Inject
    lateinit var loProfileProvider: ProfileRepository

    // input
    var loanGuid: String? = null
    var docName: String? = null
    var loanAppGuid: String? = null
    var contactId: String? = null
    var appUserGuid: String? = null
    var hasAttachment = false
    var optionsLoaded: Boolean = false

    /**
     * Injection runs during construction, so loProfileProvider is set before any method here can
     * be called.
     */
    init {
        // Inject
        GlobalApplication
            .component
            .inject(this)
    }

    /**
     * Lets the failure blocks hand a throwable to handleError with a short call.
     */
    private fun Throwable.reportError() = handleError(this)

    // data
    val allDocs: MutableList<DocDefinition> = mutableListOf()
    /**
     * Kept in the order the user added docs; sendRequest uses its size to choose the batch or the
     * single mutation.
     */
    val selectedDocs: ArrayList<DocDefinition> = arrayListOf()

    // temporary fields
    var pendingDoc: DocDefinition = DocDefinition("", "")

    // observables
    val filteredDocs = MutableLiveData<MutableList<DocDefinition>>().apply { value = mutableListOf() }
    /**
     * True only when the server's reply confirms the requested tasks; false on a mismatch, a
     * missing guid or an error.
     */
    val submitting = createLiveData<Boolean>()
    val loading = createLiveData<Boolean>()

    // 1. sync result from temporary field to final list
    fun commitPendingDoc() {
        // Every selected doc with the same name is replaced, so repeated names all receive the
        // edit; if no name matches, the pending doc is dropped.
        selectedDocs.forEachIndexed { i, doc ->
            if (doc.name == pendingDoc.name) {
                selectedDocs[i] = pendingDoc
            }
        }
        // clean up
        pendingDoc = DocDefinition("", "")
    }

    // 2. prepare for a new doc by starting a new pending doc in temporary field
    fun addPendingDoc() {
        // The pending instance itself is appended and then pendingDoc is pointed at a fresh blank,
        // so later edits to pendingDoc do not reach the added doc.
        selectedDocs.add(pendingDoc)
        // clean up
        pendingDoc = DocDefinition("", "")
    }

    fun loadTaskOptions() {
        loading.safeSetValue(true)
        // The profile lookup is awaited before the query is built, falling back to an empty guid
        // when there is no profile or contact id; only the first five results are shown at first,
        // while filterDocs can show the full matching set.
        launchCatching(Dispatchers.IO, {
            // copy to working list
            allDocs.addAll(
                apiService.apolloClient.query(
                    ServicerLoanDocDefinitionsQuery(
                        loprofile = loProfileProvider.loadCurrentProfile(false).await()?.contactId?.guid ?: ""
                    )
                )
                    .execute()
                    .toItems()
            )
            // show the first 5
            filteredDocs.value?.addAll(allDocs.take(5))
            // tell view to rebind
            filteredDocs.refresh()
            // report
            loading.safeSetValue(false)
        }, { throwable ->
            throwable.reportError()
            // Loading is also cleared on failure, so the view leaves its busy state after an error
            // as well.
            loading.safeSetValue(false)
        })
    }


    /**
    * Deletes the doc with this name from the selected docs list.
    */
    fun removeDoc(docName: String) {
        // The whole list is scanned, so when names repeat the last matching index wins and only
        // that one entry is removed.
        var i = 0
        selectedDocs.forEachIndexed { index, docDefinition ->
            if (docDefinition.name == docName) {
                i = index
            }
        }
        selectedDocs.removeAt(i)
    }

    /**
     * Restores the unfiltered view, which, like the initial load, shows only the first five
     * entries of allDocs.
     */
    fun showAllDocs() {
        // clear the current list
        filteredDocs.value?.removeAll(filteredDocs.value ?: mutableListOf())
        filteredDocs.value?.addAll(allDocs.take(5))
        filteredDocs.refresh()
    }

    /**
     * Matches by prefix and ignores case: with Appraisal and Bank Statement loaded, the query "ba"
     * keeps only Bank Statement, and an empty query keeps every doc, unlike showAllDocs, which
     * stops at five.
     */
    fun filterDocs(query: String) {
        // remove all old values (and below we add matching subset)
        filteredDocs.value?.removeAll(filteredDocs.value ?: mutableListOf())

        // 2. add matched docs to filtered list
        for (item in allDocs) {
            // include matched docs
            if (item.name.startsWith(query, ignoreCase = true)) {
                filteredDocs.value?.add(item)
            }
        }

        // notify
        filteredDocs.refresh()
    }

    /**
     * Nothing is sent when no docs are selected.
     */
    fun sendRequest() {
        if (selectedDocs.size > 1) {
            // convert
            val items = selectedDocs.map { doc ->
                CreateLoanDocType(
                    name = doc.name,
                    description = doc.description.wrap()
                )
            }
            loading.safeSetValue(true)
            launchCatching(Dispatchers.IO, {
                // send async
                val result = apiService.apolloClient
                    .mutation(CreateBorrowerTasksMutation(
                        loan_guid = loanGuid.wrap(),
                        add = items,
                        loan_app_guid = loanAppGuid.wrap(),
                        parent_name= docName.wrap(),
                        assigned_to_guid = contactId.wrap()
                    ))
                    .execute()
                // The folders the server created; the code below compares their count with the
                // number of requested docs.
                val taskGuids = result.data?.createLoanDocFolders?.loanDocFolders

                // Success needs one created folder per requested doc: 3 selected and 3 returned
                // gives true, while 2 returned or a null list (null == 3 is false) gives false.
                if (taskGuids?.size == selectedDocs.size) {
                    submitting.safeSetValue(true)
                }
                else {
                    submitting.safeSetValue(false)
                }

                loading.safeSetValue(false)

            }, { throwable ->
                throwable.reportError()
                submitting.safeSetValue(false)
                loading.safeSetValue(false)
            })
        }
        else if (selectedDocs.size == 1) {
            // The single selection is copied into pendingDoc and the mutation reads its name and
            // description from there, so pendingDoc still holds that doc after the call.
            pendingDoc = selectedDocs.first()
            loading.safeSetValue(true)
            launchCatching(Dispatchers.IO, {
                val result = apiService.apolloClient
                    .mutation(CreateBorrowerTaskWithDescriptionMutation(
                        loan_guid = loanGuid.wrap(),
                        name = pendingDoc.name,
                        loan_app_guid = loanAppGuid.wrap(),
                        parent_name = docName.wrap(),
                        assigned_to_guid = contactId.wrap(),
                        description = pendingDoc.description.wrap()))
                    .execute()
                // notify
                val taskGuid = result.data?.createLoanDocFolder?.loanDocFolder?.guid
                // A null or blank guid is treated as no task created.
                if (taskGuid.isNullOrBlank()) {
                    submitting.safeSetValue(false)
                }
                else {
                    submitting.safeSetValue(true)
                }

                loading.safeSetValue(false)

            }, { throwable ->
                throwable.reportError()
                submitting.safeSetValue(false)
                loading.safeSetValue(false)
            })
        }
    }

}
