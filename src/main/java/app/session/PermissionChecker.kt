package app.session

import android.annotation.SuppressLint
import app.drawing.toContactType
import contacts.ContactType as AccountType
import contacts.ContactId

class PermissionChecker(private val sessionStorage: SessionStorage) {

    fun getContact(): ContactId {
        return sessionStorage.getContact()
    }

    fun getAccountType(): AccountType? {
        return toContactType(sessionStorage.getString("account_type"))
    }

    fun hasStaffAccess(): Boolean {
        return this.isLoggedIn() && isStaff()
    }

    fun hasMultiLoanAndMultiDoc(): Boolean =
        hasPermission("user_has_multi_loan_and_multi_doc")

    fun isAppUser(): Boolean {
        return getAccountType() == AccountType.APP_USER
    }

    fun isLoggedIn(): Boolean {
        return sessionStorage.isLoggedIn
    }

    fun isPartner(): Boolean {
        return getAccountType() == AccountType.PARTNER
    }

    fun isPartnerOrTeamMember(): Boolean {
        return isPartner() || isTeamMember()
    }

    fun isServicer(): Boolean {
        return getAccountType() == AccountType.SERVICER
    }

    fun isServicerOrPartner(): Boolean {
        return isServicer() || isPartner()
    }

    /**
     * Each check reads the account type from storage again.
     */
    fun isStaff(): Boolean {
        return isServicer() || isPartner() || isTeamMember()
    }

    fun isServicerOrTeamMember(): Boolean {
        return isServicer() || isTeamMember()
    }

    fun isTeamMember(): Boolean {
        return getAccountType() == AccountType.TEAM_MEMBER
    }

    /**
     * When logged out, only the keys with a legacy fallback can be true; the four keys below and
     * the account-type-gated ones are always false then.
     */
    fun hasPermission(permission: String): Boolean {
        return when (permission) {
            "user_has_unassociated_prequal", "user_has_prequal", "user_has_pre_approval", "allowViewMobileMivoVio" -> {
                isLoggedIn() && hasRawPermission(permission)
            }

            "user_has_myloan" -> {
                // Logged in, the raw flag counts only for app users; logged out, it falls back to
                // the stored profile_has_myloan flag.
                if (isLoggedIn()) hasRawPermission(permission) && isAppUser()
                else checkLegacyPermission(permission)
            }

            "user_has_1003" -> {
                isLoggedIn() && hasRawPermission(permission) && isAppUser()
            }

            "has_mobile_lo_1003_enabled" -> {
                // This flag is honoured only for servicers, even if it is set for another account
                // type.
                isLoggedIn() && hasRawPermission(permission) && isServicer()
            }

            "user_has_scanner" -> {
                if (isLoggedIn()) hasRawPermission(permission)
                else checkLegacyPermission(permission)
            }
            else -> {
                if (isLoggedIn()) hasRawPermission(permission)
                else checkLegacyPermission(permission)
            }
        }
    }


    @SuppressLint("WrongConstant")
    private fun checkLegacyPermission(permission: String): Boolean {
        // Maps a permission name to its profile_ key; any name not listed here is false.
        return when (permission) {
            "user_has_myloan" -> {
                sessionStorage.anyBooleanTrue("profile_has_myloan")
            }
            "user_has_multi_loan_and_multi_doc" -> {
                sessionStorage.anyBooleanTrue("profile_has_multi_loan_and_multi_doc")
            }
            "user_has_education" -> {
                sessionStorage.anyBooleanTrue("profile_has_education")
            }
            "user_has_scanner" -> {
                sessionStorage.anyBooleanTrue("profile_has_scanner")
            }
            "user_has_calculator" -> {
                sessionStorage.anyBooleanTrue("profile_has_calculator")
            }
            else -> false
        }
    }

    fun hasRawPermission(permission: String): Boolean =
        sessionStorage.anyBooleanTrue(permission)

    fun canAccessLoan(): Boolean {
        // Reads user_has_myloan directly rather than through hasPermission, so there is no legacy
        // fallback when logged out.
        return isLoggedIn() && isAppUser() && sessionStorage.anyBooleanTrue("has_loan_object") && sessionStorage.anyBooleanTrue("user_has_myloan")
    }

    /** True when the signed-in user has a loan on record. */
    fun hasLoans(): Boolean = isLoggedIn() && sessionStorage.anyBooleanTrue("has_loan_object")

    /** The loan officer's side (servicers and their team members), signed in. */
    fun hasServicerAccess(): Boolean = isLoggedIn() && isServicerOrTeamMember()

    /** The loan officer's side lists every loan of the company, not only its own. */
    val canViewAllLoans: Boolean get() = hasServicerAccess()

    /** A team member works for loan officers and picks the one a share or contact is for. */
    fun requiresLoSelection(): Boolean = isTeamMember()

    /** Notification settings are kept for the staff side (servicers, partners, team members), signed in. */
    fun canManageNotifications(): Boolean = hasStaffAccess()

    /** Document requests are made by the servicer's side, never by app users or partners. */
    fun canRequestDocs(): Boolean = isLoggedIn() && isServicerOrTeamMember()

    /**
     * Whether app-user (borrower) contacts open the bottom sheet instead of the contact page: for
     * servicers, as the loan, feed and dashboard screens decide it (isServicer() && APP_USER).
     */
    fun hidesAppUserContacts(): Boolean = isServicer()

    /** An embedded loan app opens read-only (its details) for everyone but the app user filling it. */
    fun loanAppDetailsDefault(): Boolean = !isAppUser()

    /**
     * Reads the same raw flag as the app-user path, but for servicers and partners.
     */
    fun canManageMyLoan(): Boolean =
        isLoggedIn() && hasRawPermission("user_has_myloan") && isServicerOrPartner()

    /**
     * The last key takes the else branch of hasPermission, and checkLegacyPermission has no entry
     * for it, so it is false when logged out.
     */
    fun canViewMivoVio(): Boolean =
        canAccessLoan() ||
                hasPermission("user_has_1003") ||
                (isAppUser() && hasPermission("canViewMivoVioPriorToLoan"))
}
