/*
 * Storage contract for request entities: reads by loan, contact or guid return Maybe, while saves
 * and clear are plain calls with no result.
 */
package app.customform.data

import app.customform.CustomFormRequestEntity

import io.reactivex.Maybe

interface RequestDao {

    fun getByLoan(loanId: String): Maybe<List<CustomFormRequestEntity>>

    fun getByContact(contactGuid: String): Maybe<List<CustomFormRequestEntity>>

    fun getByGuid(guid: String): Maybe<CustomFormRequestEntity>

    fun saveAll(values: List<CustomFormRequestEntity>)

    fun save(value: CustomFormRequestEntity)

    fun clear()

}
