package app.api

import app.converter.ConverterFactory
import app.graphql.CommandConfig
import app.mapper.DateAdapter
import app.network.ErrorCallAdapterFactory
import app.session.EnvironmentManager
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import ym.t_2
import com.apollographql.apollo3.api.CustomScalarType

/**
 * Holds two REST services and two GraphQL clients, all built from okHttpClient against one base
 * URL.
 */
open class ApiServices(open val okHttpClient: OkHttpClient) {

    @Suppress("LocalVariableName")
    open fun reload(env: CommandConfig) {
        // Rebuilds all four clients for the new environment. References taken before this call
        // keep pointing at the old base URL.
        service = createService(env)
        longService = createLongService(env)
        graphQlClient = createGraphQlClient(env)
        longGraphQlClient = createLongGraphQlClient(env)
    }

    /**
     * The endpoint is baseUrl followed by "/graphql", so a trailing slash on baseUrl yields a
     * double slash.
     */
    private fun createGraphQlClient(env: CommandConfig): h6.b_2 = s6.b_2.a(
        h6.b_2.a_2().k(env.baseUrl + "/graphql"),
        okHttpClient
    )
        .a(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter())
        .b()

    /**
     * Same endpoint as createGraphQlClient, but its client allows 240 seconds each for connect,
     * write and read.
     */
    private fun createLongGraphQlClient(env: CommandConfig): h6.b_2 = s6.b_2.a(
        h6.b_2.a_2().k(env.baseUrl + "/graphql"),
        okHttpClient.newBuilder()
            .connectTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .build()
    )
        .a(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter())
        .b()

    private fun createLongService(env: CommandConfig): SNLongService =
        t_2.b_2()
            .c(env.baseUrl)
            .b(ConverterFactory())
            .a(zm.g_2.d(Schedulers.b()))
            .g(
                okHttpClient.newBuilder()
                    .connectTimeout(240, TimeUnit.SECONDS)
                    .writeTimeout(240, TimeUnit.SECONDS)
                    .readTimeout(240, TimeUnit.SECONDS)
                    .build()
            )
            .e()
            .b(SNLongService::class.java)

    /**
     * Only this service adds ErrorCallAdapterFactory, and it keeps okHttpClient's own timeouts.
     */
    private fun createService(env: CommandConfig): LoanApi = t_2.b_2()
        .c(env.baseUrl)
        .b(ConverterFactory())
        .b(ErrorCallAdapterFactory())
        .a(zm.g_2.d(Schedulers.b()))
        .g(okHttpClient)
        .e()
        .b(LoanApi::class.java)

    /**
     * Until reload runs, every client targets EnvironmentManager.defaultEnv.
     */
    open var service: LoanApi = createService(EnvironmentManager.defaultEnv)
    open var longService: SNLongService = createLongService(EnvironmentManager.defaultEnv)
    open var graphQlClient: h6.b_2 = createGraphQlClient(EnvironmentManager.defaultEnv)
    open var longGraphQlClient: h6.b_2 = createLongGraphQlClient(EnvironmentManager.defaultEnv)
}
