/*
 * Stores a BorrowerContext through updateBorrowerContext, then checks that the first value
 * borrowerContextFlow emits carries back the same title, guid and showSwitchLoan.
 */
package data.borrower

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BorrowerContextRepositoryTest {

    @Test
    fun storesTheChosenContextAndReadsItBack() = runBlocking {
        val repository = BorrowerContextRepository.getInstance(RuntimeEnvironment.getApplication())
        repository.updateBorrowerContext(BorrowerContext(title = "Jane Doe", guid = "loan-1", showSwitchLoan = true))
        // first() suspends until the flow emits, and runBlocking keeps the test thread waiting for
        // it.
        val stored = repository.borrowerContextFlow.first()
        assertEquals("Jane Doe", stored.title)
        assertEquals("loan-1", stored.guid)
        assertEquals(true, stored.showSwitchLoan)
    }
}
