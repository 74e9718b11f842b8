/*
 * Shows a CRM sync card with a status label, the last-sync date and a CRM icon, and lets the user
 * start a sync. Every status from the view model's crmStatusLiveData goes through
 * renderSyncStatus. While the state is SYNCING and the deadline holds, that method schedules
 * another poll 5 s later; otherwise it ends the sync. A tap on the sync button marks the fragment
 * as syncing, loads the current partner and then polls. The syncing flag, syncDeadline and the
 * main-thread handler are state shared by these steps and by onStart/onStop.
 */
package com.ralmetia.contacts.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.binding.CrmSyncBinding
import app.contacts.CrmViewModel
import drawing.format
import app.drawing.hide
import drawing.localize
import drawing.orElse
import app.drawing.show
import app.di.ScreenVisitor
import app.prefs.AppPrefs
import contacts.SyncState as SyncStatus
import contacts.SyncStatus as CrmSyncStatus
import contacts.CrmType
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CrmSyncFragment : SNFragment() {

  companion object Factory {

    /**
     * Builds the fragment with an empty argument bundle; the listener is kept only in a field, set
     * through setSyncStatusListener.
     */
    fun create(
      syncStatus: (CrmSyncStatus) -> Unit
    ): CrmSyncFragment {
      val fragment = CrmSyncFragment()
      val bundle = Bundle()
      fragment.setSyncStatusListener(syncStatus)
      fragment.arguments = bundle
      return fragment
    }
  }

  private lateinit var binding: CrmSyncBinding
  private var syncStatusListener: ((CrmSyncStatus) -> Unit)? = null
  /**
   * Makes syncStatusListener receive only the first status the observer delivers.
   */
  private var listenerNotified = false
  /**
   * True from a button tap until the sync ends or the partner load fails; it blocks repeat taps
   * and decides whether onStart resumes polling.
   */
  private var syncing = false

  /**
   * Restores the idle refresh icon, asks the activity (only if it is an SNAppCompatActivity) to
   * broadcast a contacts refresh, and clears syncing.
   */
  private fun onSyncFinished() {
    binding.crmRefreshImage.show()
    binding.crmProgress.hide()
    (requireActivity() as? SNAppCompatActivity)?.sendLocalBroadcast("REFRESH_CONTACTS_FRAGMENT")
    syncing = false
  }

  private fun showSyncing() {
    binding.crmRefreshImage.hide()
    binding.crmProgress.show()
    binding.crmSyncLabel.text = getString(
      R.string.crm_syncing,
      viewModel.crmStatusLiveData.value?.crmType?.label?.localize(requireContext()) ?: getString(R.string.crm_default)
    )
    syncDeadline = System.currentTimeMillis() + (5 * 60 * 1000) // 5 minute timeout
    syncing = true
  }

  private fun renderSyncStatus(status: CrmSyncStatus) {
    // Statuses that arrive before STARTED are dropped, so no poll is scheduled from them and
    // onSyncFinished is not called.
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    binding.crmSyncLabel.text =
      getString(
        when (status.syncState) {
          SyncStatus.ERROR -> R.string.crm_error
          SyncStatus.SYNCING -> R.string.crm_syncing
          else -> R.string.crm_synced
        },
        status.crmType.label?.localize(requireContext()).orEmpty()
      )
    binding.crmSyncDate.text = when (status.syncState) {
      SyncStatus.ERROR -> getString(R.string.crm_could_not_sync)
      else -> status.lastSyncDate?.format().orElse { getString(R.string.never) }
    }

    binding.crmSyncIcon.setImageDrawable(
      ContextCompat.getDrawable(requireContext(), when (status.crmType) {
        CrmType.SUREFIRE_REST, CrmType.SUREFIRE -> R.drawable.surefire_icon
        CrmType.TOTAL_EXPERT -> R.drawable.total_expert_logo
        else -> R.drawable.sn_icon_person
      })
    )

    // Keeps polling every 5 s while the state is SYNCING and the deadline passed less than 5 s
    // ago. With a deadline of 300000 ms, a status at 304000 schedules another poll and one at
    // 306000 ends the sync. A SYNCING status with no tap behind it still has syncDeadline 0, so it
    // ends at once.
    if (status.syncState == SyncStatus.SYNCING && syncDeadline > System.currentTimeMillis() - 5000) {
      handler.postDelayed(syncTimeoutRunnable, 5000)
    } else {
      onSyncFinished()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.crm_sync, container, false)

  override fun onStart() {
    super.onStart()

    // Resumes the poll chain that onStop broke by removing the pending runnable.
    if (syncing) {
      viewModel.pollCrmSyncStatus()
    }
  }

  override fun onStop() {
    super.onStop()

    if (syncing) {
      handler.removeCallbacks(syncTimeoutRunnable)
    }
  }

  private var syncDeadline: Long = 0

  private var partnerDisposable: Disposable? = null

  override fun onDestroyView() {
    // Cancels a partner request still in flight, so its callbacks do not run against the binding
    // of a destroyed view.
    partnerDisposable?.dispose()
    partnerDisposable = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = CrmSyncBinding.bind(view)

    viewModel.crmStatusLiveData.observe(viewLifecycleOwner) { status ->
      if (!listenerNotified) {
        syncStatusListener?.invoke(status)
        listenerNotified = true
      }

      renderSyncStatus(status)
    }

    // Fetches the initial status as soon as the view appears.
    viewModel.pollCrmSyncStatus()

    binding.crmSyncButton.setOnClickListener {

      if (syncing) return@setOnClickListener

      showSyncing()

      partnerDisposable?.dispose()
      // On success it polls the status, and the result flows through renderSyncStatus. On error it
      // restores the idle button without calling onSyncFinished, so no refresh broadcast is sent.
      partnerDisposable = viewModel.loadCurrentPartner()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { viewModel.pollCrmSyncStatus() },
          {
            showGenericError()
            binding.crmRefreshImage.show()
            binding.crmProgress.hide()
            syncing = false
          }
        )
    }
  }

  private val handler: Handler by lazy {
    Handler(Looper.getMainLooper())
  }

  // Polls the sync status again while a sync is still in progress
  private val syncTimeoutRunnable = Runnable {
    viewModel.pollCrmSyncStatus()
  }

  override fun injectComponent(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  lateinit var dependencies: AppPrefs

  val viewModel: CrmViewModel by viewModels()

  fun setSyncStatusListener(
    listener: (CrmSyncStatus) -> Unit
  ) {
    syncStatusListener = listener
  }

}
