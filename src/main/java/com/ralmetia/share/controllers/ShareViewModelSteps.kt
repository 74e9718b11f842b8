package com.ralmetia.share.controllers

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.contacts.profile.Prospect
import app.contacts.profile.SelectedProfile
import app.contacts.profile.ShareRequest
import app.contacts.profile.ShareRole
import app.contacts.profile.ShareViewModel
import app.contacts.profile.ShareViewModel.SectionVisibility
import contacts.Contact
import contacts.ContactId
import contacts.ContactInfo
import app.session.PermissionChecker

/*
 * ShareActivity's names for ShareViewModel's steps and fields. The view model shows one page at a
 * time through its sections (1 contact form, 2 partner search, 3 mockup, 4 share how, 5 email
 * preview); these name each section by the views that ShareActivity binds to it.
 */

fun SectionVisibility.bindViews(owner: LifecycleOwner, views: List<View>) = bindAll(owner, views)

fun SectionVisibility.bindView(owner: LifecycleOwner, view: View) = bind(owner, view)

/** Page 1: the name, phone and email fields. */
val ShareViewModel.contactFormStep: SectionVisibility get() = getBorrowerSection()

/** Page 1: the message above the form. */
val ShareViewModel.messageStep: SectionVisibility get() = getBorrowerActionSection()

/** Page 1: the continue button under the form. */
val ShareViewModel.continueStep: SectionVisibility get() = getBorrowerActionSection()

/** Page 2: the partner search. */
val ShareViewModel.partnerSearchStep: SectionVisibility get() = getSelectPartnerSection()

/** Page 3: the app mockup. */
val ShareViewModel.mockupStep: SectionVisibility get() = getPreviewSection()

/** Page 4: the share options. */
val ShareViewModel.shareStep: SectionVisibility get() = getShareHowSection()

/** Page 4, with partners enabled: attaching the mockup's screenshot. */
val ShareViewModel.screenshotStep: SectionVisibility get() = getPartnerSection()

/** Page 4, when there is an address to email. */
val ShareViewModel.emailAppStep: SectionVisibility get() = getShareEmailSection()

/** Page 5: the email preview and its send button. */
val ShareViewModel.emailPreviewStep: SectionVisibility get() = getSendEmailSection()

/** Page 5: the email template. */
val ShareViewModel.templateStep: SectionVisibility get() = getSendOtherSection()

/** The title of the current page. */
val ShareViewModel.shareText: LiveData<String> get() = messageText

/** The request whose fields fill the form. */
val ShareViewModel.prefill: LiveData<ShareRequest> get() = request

val ShareViewModel.contact: Contact.PartnerContact? get() = profile.value?.partner

/** The address the share goes to. */
val ShareViewModel.recipient: String get() = shareEmail

val ShareViewModel.firstName: String? get() = name

val ShareViewModel.lastName: String? get() = contactName

fun ShareViewModel.isPartnerShare(): Boolean = role == ShareRole.PARTNER

fun ShareViewModel.updateSelectedProfile(selected: SelectedProfile?) = setProfile(selected)

fun ShareViewModel.updateFirstName(value: String?) { name = value }

fun ShareViewModel.updateLastName(value: String?) { contactName = value }

fun ShareViewModel.updatePhone(value: String?) { phone = value }

fun ShareViewModel.updateEmail(value: String?) { email = value }

fun ShareViewModel.updateNote(value: String) { noteText = value }

/** The loan officer whose app is shared. */
val SelectedProfile.loanOfficer: ContactInfo get() = servicer

/** The contact whose link is shared: the partner when there is one, else the loan officer. */
val SelectedProfile.contact: ContactInfo get() = effectiveServicer

/** ShareActivity's id of a contact. */
val ContactInfo.id: ContactId get() = contactId

/** The id the share endpoints take. */
val ContactId.value: String get() = id

/** ShareActivity's form of [AbstractShareActivity]'s debounced click binding. */
fun AbstractShareActivity.bindClickHandler(view: View, handler: () -> Unit) = view.bindClickHandler(handler)

/** Partners may be shared by servicers and partners where the partners feature is on. */
fun PermissionChecker.canSharePartners(): Boolean =
    isServicerOrPartner() && hasPermission("partners_enabled")

/** A prospect needs a name and a phone or email: what page 1 asks before it lets the user on. */
fun ShareViewModel.canCreateProspect(): Boolean =
    !(name.isNullOrBlank() && contactName.isNullOrBlank()) && !(phone.isNullOrBlank() && email.isNullOrBlank())

/** The prospect that a share to a borrower registers. */
fun ShareViewModel.buildProspect(forSms: Boolean, guid: String): Prospect = buildMessage(forSms, guid)

/** The label of the profile being shared (the loan officer's or partner's name). */
val ShareViewModel.infoMessage: LiveData<String> get() = profileLabel

/** The email template of page 5 has loaded: the jump to the end is over. */
fun ShareViewModel.onTemplateLoaded() = resetStep()
