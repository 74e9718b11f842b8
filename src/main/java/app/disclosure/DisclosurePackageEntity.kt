/*
 * Wraps a disclosure package; guid and loanGuid default to the package's own values.
 */
package app.disclosure

import app.loan.DisclosurePackage

data class DisclosurePackageEntity(
    val disclosurePackage: DisclosurePackage,
    val guid: String = disclosurePackage.guid,
    val loanGuid: String? = disclosurePackage.loanGuid
)
