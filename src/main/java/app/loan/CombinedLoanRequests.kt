/*
 * Tallies completed and total loan items for the current user and for the other party. Folders and
 * form requests count toward whichever side is the borrower. Disclosure packages add their
 * per-package user and other assignment counts to each side.
 */
package app.loan

import app.customform.CustomFormRequest
import contacts.Contact.AppUserContact

data class CombinedLoanRequests(
    val loan: AbstractLoan? = null,
    val formRequests: List<CustomFormRequest> = emptyList(),
    val disclosurePackages: List<DisclosurePackage> = emptyList(),
    val mivoVio: List<LoanDocFolder> = emptyList(),
    val appUser: AppUserContact? = loan?.statusInfo
) {
    /**
     * Counts completed items on the user's side. Example: a borrower with 1 of 2 folders done, 2
     * of 3 forms done and 4 completed user assignments gets 1+2+4 = 7. Against that,
     * countAllOwnItems gives 2+3+5 = 10 when the packages hold 5 user assignments.
     */
    fun countOwnItems(isUserBorrower: Boolean): Int =
        if (isUserBorrower)
            countMivoVioDone() + countFormRequestsDone() + sumBasePackageItems()
        else
            sumBasePackageItems()

    fun countOtherItems(isUserBorrower: Boolean): Int =
        if (isUserBorrower)
            sumOwnPackageItems()
        else
            countMivoVioDone() + countFormRequestsDone() + sumOwnPackageItems()

    fun sumOwnPackageItems(): Int =
        disclosurePackages.sumOf(DisclosurePackage::countCompletedOtherAssignments)

    fun sumBasePackageItems(): Int =
        disclosurePackages.sumOf(DisclosurePackage::countCompletedUserAssignments)

    fun countFormRequestsDone(): Int =
        formRequests.count(CustomFormRequest::completed)

    fun countMivoVioDone(): Int =
        mivoVio.count(LoanDocFolder::isCompleted)

    fun countAllOwnItems(isUserBorrower: Boolean): Int =
        if (isUserBorrower)
            mivoVio.size + formRequests.size + sumPackageItems()
        else
            sumPackageItems()

    fun countAllOtherItems(isUserBorrower: Boolean): Int =
        if (isUserBorrower)
            sumOtherPackageItems()
        else
            mivoVio.size + formRequests.size + sumOtherPackageItems()

    fun sumOtherPackageItems(): Int =
        disclosurePackages.sumOf { pkg -> pkg.other_assignment_count }

    fun sumPackageItems(): Int =
        disclosurePackages.sumOf { pkg -> pkg.user_assignment_count }

    /**
     * Gives the other-side assignments still open: total other assignments minus completed ones,
     * e.g. 6 - 4 = 2.
     */
    fun differenceInPackageItems(): Int =
        sumOtherPackageItems() - sumOwnPackageItems()

    fun differenceInBasePackages(): Int =
        sumPackageItems() - sumBasePackageItems()

    companion object
}
