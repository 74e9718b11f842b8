/*
 * Shows the borrower's loan team in a bottom sheet and opens a contact's profile screen when one
 * is picked. Dependencies come in through injectDependencies, and teamList reads them lazily, so
 * it is built once, when the Compose content first composes in onCreateDialog. The sheet is a
 * Compose view hosted inside a BottomSheetDialog. The companion show creates the fragment and
 * shows it under a fixed tag.
 */
package com.ralmetia.borrower.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager

import app.binding.ComposeBottomSheetHolderBinding
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.session.PermissionChecker

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.resources.R

import contacts.ContactInfo
import contacts.LOProfile

import obsaFen.screens.ProfileSelectionBottomSheet

import javax.inject.Inject

import snui.theme.AppTheme

class LoanTeamBottomSheet : SNBottomSheet() {
  private lateinit var binding: ComposeBottomSheetHolderBinding

  @Inject lateinit var profileProvider: ProfileRepository
  @Inject lateinit var userPermissions: PermissionChecker

  override fun injectDependencies(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  /**
   * If noPartner is true, the borrower comes first and then any partner. Otherwise, if
   * partnerActive is true, the partner comes first and then the borrower. If neither holds, or the
   * cached profile is null, neither is added. Assistants are appended after that. toSet keeps
   * first-seen order, so borrower B with an active partner P and assistant A gives [P, B, A].
   */
  val teamList by lazy {
    val list = ArrayList<ContactInfo>()
    val borrower = profileProvider.getCachedProfile()
    when {
      borrower?.noPartner == true -> {
        list.add(borrower)
        borrower.partner?.let { list.add(it) }
      }
      borrower?.partnerActive == true -> {
        borrower.partner?.let { list.add(it) }
        list.add(borrower)
      }
    }
    borrower?.teamMembers?.forEach {
      // The title is compared with the text of a string resource, and a member is added only when
      // the permission check also passes.
      if (it.title == getString(R.string.loan_officer_assistant)
        && userPermissions.hasPermission("show_loa_on_borrower_dashboard")
      ) {
        list.add(it)
      }
    }
    list.toSet().toList()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // With no host activity the dialog cannot be built, so this throws instead of returning.
    val contextActivity = activity ?: throw RuntimeException("Activity not found")

    binding = ComposeBottomSheetHolderBinding.inflate(LayoutInflater.from(contextActivity))
    binding.bottomSheetHolder.apply {
      // The composition is disposed when the view tree's lifecycle is destroyed, not when the view
      // is detached.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        AppTheme {
          ProfileSelectionBottomSheet(teamList) {
            with(this) {
              context.startActivity(Intent(context, ProfileActivity::class.java).apply {
                putExtra("CONTACT_ID", it.contactId)
                // This is true only for an LOProfile whose hasLicenses returns true.
                putExtra("SHOW_LICENSES", it is LOProfile && it.hasLicenses())
              })
            }
          }
        }
      }
    }
    return BottomSheetDialog(contextActivity, R.style.SNUIBottomSheetDialogTheme).apply {
      setContentView(binding.root)
      // The dialog shows itself here, as well as being returned to the fragment.
      show()
    }
  }

  companion object {
    fun show(fm: FragmentManager): LoanTeamBottomSheet =
      LoanTeamBottomSheet().also { it.show(fm, "LoanTeamBottomSheet") }
  }

  fun setLoading(loading: Boolean) {
    TODO(reason = "Not yet implemented")
  }
}
