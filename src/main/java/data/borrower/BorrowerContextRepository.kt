/*
 * Stores the borrower context in a DataStore file and exposes it as a flow. getInstance creates
 * one shared repository lazily from the application's base context. An IO error while reading
 * produces an empty context. Updating copies every field from the given context, and clearing
 * writes the defaults in the background.
 */
package data.borrower

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BorrowerContextRepository(private val context: Context) {
    
    companion object {
        @Volatile
        private var instance_: BorrowerContextRepository? = null
        
        fun getInstance(app: Application): BorrowerContextRepository {
            // Double-checked locking: the volatile field is read without the lock, then checked
            // again inside it, so two threads cannot each build a repository.
            return instance_ ?: synchronized(this) {
                instance_ ?: BorrowerContextRepository(app.baseContext).also { instance_ = it }
            }
        }
    }
    
    private val Context.borrowerContextDataStore: DataStore<BorrowerContext> by dataStore(
        fileName = "borrower_context_prefs.pb",
        serializer = BorrowerContextDataSerializer
    )
    
    val borrowerContextFlow: Flow<BorrowerContext> = context.borrowerContextDataStore.data
        .catch { exception ->
            if (exception is IOException) {
                emit(BorrowerContext())
            } else {
                throw exception
            }
        }
    
    suspend fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        // updateData applies the transform atomically and persists the result; all five fields are
        // copied, so the stored context ends up equal to the argument.
        context.borrowerContextDataStore.updateData {
            it.copy(
                title = borrowerContext.title,
                subtitle = borrowerContext.subtitle,
                guid = borrowerContext.guid,
                contextType = borrowerContext.contextType,
                showSwitchLoan = borrowerContext.showSwitchLoan
            )
        }
    }
    
    fun clearBorrowerContext() {
        // This returns before the write finishes, so a read made right after it may still see the
        // old context.
        GlobalScope.launch {
            context.borrowerContextDataStore.updateData {
                BorrowerContext()
            }
        }
    }
}
