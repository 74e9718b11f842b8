package contacts.flow

import contacts.label.ContactSearch
import contacts.label.RawContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** The search's result as one emission, read on the IO dispatcher. */
fun ContactSearch.asFlow(): Flow<List<RawContact>> = flow { emit(run()) }.flowOn(Dispatchers.IO)
