/*
 * Supplies a loan's disclosure packages from the local DAO or the network service, and wraps each
 * network result in entities before saving it to the DAO. Work runs on the io scheduler and
 * results arrive on the main thread.
 */
package app.disclosure

import app.api.ApiServices
import app.loan.DisclosurePackage
import app.loan.Loan
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisclosurePackageRepository(
    private val packageDB: DisclosurePackageDao,
    private val snServiceProvider: ApiServices
) {
    private fun convertToPackages(entities: List<DisclosurePackageEntity>): List<DisclosurePackage> {
        return entities.map { it.disclosurePackage }
    }

    private fun store(packages: List<DisclosurePackage>) {
        packageDB.save(packages.map { DisclosurePackageEntity(it) })
    }

    // Cached packages are used unless a reload is forced or none are stored; otherwise the network is asked.
    fun loadPackages(loanID: Loan, forceReload: Boolean): Maybe<List<DisclosurePackage>> {
        // When forceReload is true, the filter empties the Maybe before the DAO is read at all.
        val disk = Maybe.just(loanID.guid)
            .filter {!forceReload }
            .flatMap { packageDB.observePackages(it) }
            .filter { it.isNotEmpty() }
            .map { convertToPackages(it) }
        val network = snServiceProvider.service.getDisclosures(loanID.guid)
            .map { it.packages }
            .doOnSuccess { store(it) }
        // concat subscribes to network only when disk completes empty, so an empty stored list
        // also goes to the network. firstElement keeps the first list, and a failed network call
        // fails the returned Maybe.
        return Maybe.concat(disk, network)
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun clear() {
        packageDB.clear()
    }
}
