package app.loan2

import contacts.ContactInfo
import contacts.LOProfile

// The loan officer profile's members under the names PicassoUtils and ShortcutCreator read.

val LOProfile.imgUrl: String get() = profileImgUrl
val LOProfile.cobrandPermission: Boolean get() = hasCobrandPermission
fun LOProfile.getEffectiveProfile(): ContactInfo = effectiveProfile

/** The contact's id as the shortcut id. */
val contacts.ContactId.contactId: String get() = id


fun app.loan.CountyConfig.getDefaultCounty(): String = defaultCounty
fun app.loan.CountyConfig.getDefaultStateAbb(): String = defaultStateAbb
fun app.loan.CountyConfig.getCounties(): List<app.loan.StateLoanLimits> = counties
val app.loan.StateLoanLimits.stateAbbreviation: String get() = stateAbb

/** The app's logger (the Logger object itself). */
val logging.Logger.instance: logging.Logger get() = this

val ContactInfo.imgUrl: String? get() = profileImgUrl
/** The name a shortcut's long label shows: the contact's full name. */
val ContactInfo.displayName: String get() = fullName

/** The loan's serialized map (what the sorter and filters read keys from). */
val app.loan.AbstractLoan.serializedMap2: Map<String, Any?> get() = serializedMap

/** The REST service (ApiServices.service) under the name the loan repository uses. */
val app.api.ApiServices.snService: app.api.LoanApi get() = service

fun app.loan.Loan2.LocalLoan.hasCustomFormRequests(): Boolean = hasCustomFormRequests

// The loan repository's stores under the names LoanLetterRepository reads them by.
fun app.loans.LoanRepository.prefs(): app.prefs.AppPrefs = prefs
fun app.loans.LoanRepository.cache(): app.loans.LoanCache = cache

/** The appraisal history entry's guid (its id). */
val app.loan.AppraisalHistoryEvent.appraisalHistoryGuid: String get() = id
