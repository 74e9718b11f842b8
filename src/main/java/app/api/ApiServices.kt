/*
 * Builds and holds the backend clients for one base URL: a Retrofit LoanApi, a Retrofit
 * SNLongService, and two Apollo clients that point at the base URL plus "/graphql". All four are
 * first built from EnvironmentManager.defaultEnv when the object is constructed, and reload
 * replaces them together. Callers should therefore read the properties at the moment of use rather
 * than keep a reference. The long variants start from the shared okHttpClient through newBuilder
 * and set 240-second connect, write and read timeouts, while the other two use the shared client
 * as given.
 */
package app.api

import app.converter.ConverterFactory
import app.graphql.CommandConfig
import app.mapper.DateAdapter
import app.network.ErrorCallAdapterFactory
import app.session.EnvironmentManager
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.apollographql.apollo3.api.CustomScalarType

open class ApiServices(open val okHttpClient: OkHttpClient) {

    @Suppress("LocalVariableName")
    open fun reload(env: CommandConfig) {
        // Each assignment swaps in a new instance, so code still holding an earlier client keeps
        // using the earlier base URL.
        service = createService(env)
        longService = createLongService(env)
        graphQlClient = createGraphQlClient(env)
        longGraphQlClient = createLongGraphQlClient(env)
    }

    /**
     * DateAdapter is registered for the ISO8601DateTime custom scalar, and the long client does
     * the same, so both clients parse dates alike.
     */
    private fun createGraphQlClient(env: CommandConfig): ApolloClient = ApolloClient.Builder().serverUrl(env.baseUrl + "/graphql").okHttpClient(
        okHttpClient
    )
        .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter())
        .build()

    private fun createLongGraphQlClient(env: CommandConfig): ApolloClient = ApolloClient.Builder().serverUrl(env.baseUrl + "/graphql").okHttpClient(
        okHttpClient.newBuilder()
            .connectTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .build()
    )
        .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter())
        .build()

    /**
     * Unlike createService, this builder adds no ErrorCallAdapterFactory, and its RxJava calls are
     * created on Schedulers.io().
     */
    private fun createLongService(env: CommandConfig): SNLongService =
        Retrofit.Builder()
            .baseUrl(env.baseUrl)
            .addConverterFactory(ConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(
                okHttpClient.newBuilder()
                    .connectTimeout(240, TimeUnit.SECONDS)
                    .writeTimeout(240, TimeUnit.SECONDS)
                    .readTimeout(240, TimeUnit.SECONDS)
                    .build()
            )
            .build()
            .create(SNLongService::class.java)

    private fun createService(env: CommandConfig): LoanApi = Retrofit.Builder()
        .baseUrl(env.baseUrl)
        .addConverterFactory(ConverterFactory())
        .addCallAdapterFactory(ErrorCallAdapterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .client(okHttpClient)
        .build()
        .create(LoanApi::class.java)

    /**
     * These initializers run during construction, so an instance can be used before reload is ever
     * called.
     */
    open var service: LoanApi = createService(EnvironmentManager.defaultEnv)
    open var longService: SNLongService = createLongService(EnvironmentManager.defaultEnv)
    open var graphQlClient: ApolloClient = createGraphQlClient(EnvironmentManager.defaultEnv)
    open var longGraphQlClient: ApolloClient = createLongGraphQlClient(EnvironmentManager.defaultEnv)
}
