/*
 * Turns the share request carried by the launching intent into a SelectedProfile when the activity
 * is created, then passes it to the subclass or shows an error. The servicer is a stored contact
 * when an ID is given, otherwise the current profile. A partner contact is added when its ID is
 * present. Subclasses supply handleShareResult.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.View
import app.contact.AppSharingHelper
import app.contact.ProfileRepository
import app.contacts.profile.SelectedProfile
import app.contacts.profile.ShareRequest
import app.contacts2.ContactRepository
import app.drawing.debounceClicks
import app.drawing.toMaybe
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactId
import contacts.ContactInfo
import io.reactivex.Maybe
import javax.inject.Inject

abstract class AbstractShareActivity : SNAppCompatActivity() {
    @Inject
    lateinit var contactUtils: AppSharingHelper

    @Inject
    lateinit var contactsRepository: ContactRepository

    @Inject
    lateinit var profileProvider: ProfileRepository

    /**
     * Lazy, so the intent is read on first use; a missing extra falls back to a default
     * ShareRequest().
     */
    protected val shareRequest: ShareRequest by lazy {
        intent.getParcelableExtra<ShareRequest>("SHARE_EXTRA") ?: ShareRequest()
    }

    private fun buildShareFlow(servicerID: ContactId?, partnerID: ContactId?): Maybe<SelectedProfile> {
        return (if (servicerID != null) {
            contactsRepository.getContact(servicerID, false)
        } else {
            profileProvider.loadCurrentProfile(false)
        }).flatMap { servicer ->
            if (partnerID != null) {
                contactsRepository.getContact(partnerID, false)
                    .ofType(contacts.Contact.PartnerContact::class.java)
                    .map { i -> SelectedProfile(servicer, i) }
            } else {
                SelectedProfile(servicer).toMaybe()
            }
        }
    }

    private fun resolveShare(shareRequest: ShareRequest): Maybe<SelectedProfile> {
        return buildShareFlow(shareRequest.servicerId, shareRequest.partnerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addDisposable(
            resolveShare(shareRequest).subscribe({ selectedProfile ->
                handleShareResult(selectedProfile)
            }, { throwable ->
                showError(throwable)
            })
        )
    }

    abstract fun handleShareResult(selectedProfile: SelectedProfile)

    fun View.bindClickHandler(handler: () -> Unit) {
        // The debounced click subscription goes through addDisposable, like the share subscription
        // in onCreate.
        addDisposable(this.debounceClicks(handler))
    }
}
