/*
 * Holds one list of loan items for a details screen and loads it from the GraphQL service as
 * folder documents, loan details, loan progress or requested documents. Each loader replaces the
 * whole list. On failure a loader reports the error and publishes an empty list, so whichever
 * loader finishes last decides what is shown. The id fields must be set before a loader runs,
 * because they are read when the query is built. The class also checks the borrower context
 * against the server, mirrors the stored context, and renames or removes a document folder,
 * signalling each outcome through its own live data.
 */
package com.ralmetia.loans.client.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.LiveDataUtils
import app.drawing.tryLaunch
import app.graphql.BorrowerContextCheckQuery
import app.graphql.LoanDetailsLoanDocFolderQuery
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.LoanDetailsLoanProgressQuery
import app.graphql.LoanDetailsQuery
import app.livedata.LiveDataDefaults
import app.loan.ListItem
import app.loan2.LoanRepository
import app.loans.LoanAppsRepository
import logging.Logger
import app.mapper.toAccount
import app.mapper.InputWrapper
import app.mapper.toLoanDetailsItems
import app.mapper.toLoanDocFolderItems
import app.mapper.toLoanDocumentsItems
import app.mapper.toLoanProgressItems
import app.nav.MessagePresenter
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.R
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class NewLoanDetailsViewModel(app: Application) : SNBaseViewModel(app) {
    init {
        // Injection runs in init, before any method can reach the lateinit repositories or the
        // toaster.
        GlobalApplication.component.inject(this)
    }

    /**
     * These ids are read only when a query is built, so changing one later affects only the next
     * load.
     */
    var loanId: String? = null
    var loanAppId: String? = null
    var borrowerId: String? = null
    var folderId: String? = null

    private val _docs = MutableLiveData<List<ListItem>>()
    val docs: LiveData<List<ListItem>> = _docs

    /**
     * Becomes true once a folder deletion completes.
     */
    val _folderRemoved = MutableLiveData<Boolean>()

    /**
     * Holds the latest name confirmed by renameDocFolder.
     */
    val _folderName = MutableLiveData<String>()

    @Inject
    lateinit var loanAppsRepository: LoanAppsRepository



    /**
     * Does nothing for users without loans. The refresh is awaited, so getMultiLoanApps runs only
     * after it completes, and both run on the Default dispatcher.
     */
    fun updateStoredLoansAndLoanApps() {
        val userHasLoans = userPermissions.hasLoans()
        if (userHasLoans) {
            launchAsync(Dispatchers.Default) {
                loanAppsRepository.refreshLoanApps().await()
                loanAppsRepository.getMultiLoanApps()
            }
        }
    }

    /**
     * Works on a copy, so the list already published is never changed in place. For example, docs
     * [a, b, c] with id b give index 1, so the new items are inserted at 2, yielding [a, b, new…,
     * c].
     */
    fun addDocsAfter(id: String, list: List<ListItem>) {
        val currentDocs = ArrayList<ListItem>()
        currentDocs.addAll(_docs.value ?: emptyList())

        // -1 when no item matches, so the new items then go to the front
        val listItemIndex = currentDocs.indexOf(currentDocs.firstOrNull { it.id() == id })

        currentDocs.addAll(listItemIndex + 1, list)

        LiveDataUtils.setValue(_docs, currentDocs)
        LiveDataUtils.refresh(_docs)
    }

    /**
     * Drops every item whose id matches, duplicates included. With no match, the unchanged copy is
     * still published.
     */
    fun removeDocById(id: String) {
        val currentDocs = ArrayList<ListItem>()
        currentDocs.addAll(_docs.value ?: emptyList())
        currentDocs.removeAll { it.id() == id }

        LiveDataUtils.setValue(_docs, currentDocs)
        LiveDataUtils.refresh(_docs)
    }

    val accountContextRepository: BorrowerContextRepository = BorrowerContextRepository.getInstance(app)

    /**
     * The write runs in its own coroutine and nothing here waits for it to finish.
     */
    fun updateBorrowerContext(borrowerContext: BorrowerContext){
        launch {
            accountContextRepository.updateBorrowerContext(borrowerContext)
        }
    }
    @Inject
    lateinit var toaster: MessagePresenter
    /**
     * Written only by checkValidBorrowerContext: false when the response maps to no context, true
     * when it does.
     */
    val validBorrowerContext = LiveDataDefaults.create<Boolean>()
    /**
     * Written by checkValidBorrowerContext and by the collector started in getBorrowerContext.
     */
    var accountContext = LiveDataDefaults.create<BorrowerContext>()
        private set

    /**
     * The context type decides which guid is sent. LOAN fills loanGuid, LOAN_APP fills
     * loanAppGuid, and any other or missing context leaves both absent.
     */
    fun checkValidBorrowerContext() {
        launchAsync {
            val borrowerContextCheck: ApolloCall<BorrowerContextCheckQuery.Data> = snServiceProvider.graphQlClient.query(
                BorrowerContextCheckQuery(
                    appUserGuid = InputWrapper.present(userPermissions.getContact().guid),
                    loanGuid = when (accountContext.value?.contextType == BorrowerContext.ContextType.LOAN) {
                        true -> InputWrapper.present(accountContext.value?.guid ?: "")
                        else -> Optional.Absent
                    },
                    loanAppGuid = when (accountContext.value?.contextType == BorrowerContext.ContextType.LOAN_APP) {
                        true -> InputWrapper.present(accountContext.value?.guid ?: "")
                        else -> Optional.Absent
                    }
                )
            )
            // On an Apollo failure the method returns quietly, so validBorrowerContext and
            // accountContext keep whatever values they had.
            val response = try {
                borrowerContextCheck.execute()
            } catch (e: ApolloException) {
                return@launchAsync
            }


            val borrowerContext = response.toAccount()
            if (borrowerContext == null) {
                LiveDataUtils.setValue(validBorrowerContext, false)
            } else {
                // The validated context is stored in the repository first, then published, then
                // flagged as valid.
                accountContextRepository.updateBorrowerContext(borrowerContext)
                LiveDataUtils.setValue(accountContext, borrowerContext)
                LiveDataUtils.setValue(validBorrowerContext,true)
            }


        }
    }

    /**
     * collectLatest keeps this coroutine running and pushes each emitted context into
     * accountContext. Each call starts another collector.
     */
    fun getBorrowerContext() {
        launchAsync {
            val accountContextFlow = accountContextRepository.borrowerContextFlow
            accountContextFlow.collectLatest { currentContext ->
                LiveDataUtils.setValue(accountContext, currentContext)
            }
        }
    }

    /**
     * filterNotNull drops any items the mapper returned as null. The error handler clears the
     * list, so nothing from an earlier load stays on screen after a failed one. The other three
     * loaders follow the same pattern.
     */
    fun getDocsInFolder() {
        tryLaunch(
            vm = this,
            context = Dispatchers.IO,
            block = {
                val docs = snServiceProvider.graphQlClient.query(
                        LoanDetailsLoanDocFolderQuery(
                            loanDocFolderGuid =  InputWrapper.present(folderId),
                            appUserGuid = InputWrapper.present(loanId),
                            loanAppGuid = InputWrapper.present(loanAppId),
                            loanGuid = InputWrapper.present(borrowerId)
                        )
                    ).execute()
                LiveDataUtils.setValue(_docs, docs.toLoanDocFolderItems().filterNotNull())

            }, errorHandler = {
                handleError(it)
                LiveDataUtils.setValue(_docs, emptyList())
                LiveDataUtils.refresh(_docs)
            }
        )
    }

    /**
     * Same flow as getDocsInFolder, but without a folder id.
     */
    fun getLoanDetails(){
        tryLaunch(
            vm = this,
            context = Dispatchers.IO,
            block = {
                val loanDetails = snServiceProvider.graphQlClient.query(
                        LoanDetailsQuery(
                            appUserGuid = InputWrapper.present(loanId),
                            loanAppGuid = InputWrapper.present(loanAppId),
                            loanGuid = InputWrapper.present(borrowerId)
                        )
                    ).execute()
                LiveDataUtils.setValue(_docs, loanDetails.toLoanDetailsItems().filterNotNull())
            }, errorHandler = {
                handleError(it)
                LiveDataUtils.setValue(_docs, emptyList())
                LiveDataUtils.refresh(_docs)
            }
        )
    }

    @Inject
    lateinit var loanRequestUtils: LoanRepository

    /**
     * Only loanId and borrowerId feed this query; loanAppId and folderId are not used.
     */
    fun getLoanProgress() {
        tryLaunch(
            vm = this,
            context = Dispatchers.IO,
            block = {
                val progress =
                    snServiceProvider.graphQlClient.query(
                        LoanDetailsLoanProgressQuery(appUserGuid = InputWrapper.present(loanId), loanGuid = InputWrapper.present(borrowerId ?: "")),
                    ).execute()
                LiveDataUtils.setValue(_docs, progress.toLoanProgressItems().filterNotNull())

            }, errorHandler = {
                handleError(it)
                LiveDataUtils.setValue(_docs, emptyList())
                LiveDataUtils.refresh(_docs)

            }
        )
    }

    /**
     * Takes the same inputs as getLoanProgress, but maps the result to requested-document items.
     */
    fun getRequestedDocs() {
        tryLaunch(
            vm = this,
            context = Dispatchers.IO,
            block = {
                val getLoanApp = snServiceProvider.graphQlClient.query(
                    LoanDetailsLoanDocumentsQuery(appUserGuid = InputWrapper.present(loanId), loanGuid = InputWrapper.present(borrowerId ?: "")),
                ).execute()
                LiveDataUtils.setValue(_docs, getLoanApp.toLoanDocumentsItems().filterNotNull())
            }, errorHandler = {
                handleError(it)
                LiveDataUtils.setValue(_docs, emptyList())
                LiveDataUtils.refresh(_docs)
            }

        )
    }

    /**
     * A failure here does not touch the list. It is logged and shown as a toast, and
     * _folderRemoved stays as it was.
     */
    fun removeDocFolder() {
        tryLaunch(
            vm = this,
            context = Dispatchers.IO,
            block = {
                loanRequestUtils.deleteDocFolder(folderId ?: "").await()
                LiveDataUtils.setValue(_folderRemoved, true)
            },
            errorHandler = {
                Logger.error(it)
                toaster.showToast(app.getString(R.string.problem_removing_folder))
            }
        )
    }

    /**
     * The rename goes through createDocFolder with the current folder id and the new name.
     * _folderName changes only after that call completes, and a failure logs the error and shows a
     * toast instead.
     */
    fun renameDocFolder(name: String) {
        tryLaunch(
            vm = this,
            context = Dispatchers.IO,
            block = {
                loanRequestUtils.createDocFolder(folderId ?: "", name).await()
                LiveDataUtils.setValue(_folderName, name)
            }, errorHandler = {
                Logger.error(it)
                toaster.showToast(app.getString(R.string.problem_renaming_folder))
            }
        )
    }
}
