package app.network

import i6.e0_2
import i6.e_2
import i6.f_2
import kotlinx.coroutines.flow.Flow

interface RequestExecutor {

    /**
     * The result flow is typed by the same D that the request carries.
     */
    fun <D: e0_2.a_2> execute(request: e_2<D>): Flow<f_2<D>>

    fun dispose()

}
