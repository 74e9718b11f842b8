/*
 * Storage contract for disclosure packages: read them per loan, save a list, clear.
 */
package app.disclosure

import io.reactivex.Maybe

interface DisclosurePackageDao {
    fun observePackages(loanId: String): Maybe<List<DisclosurePackageEntity>>

    fun save(packages: List<DisclosurePackageEntity>)

    fun clear()
}
