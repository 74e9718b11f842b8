/*
 * Builds the HTTP client with 60-second connect, write and read timeouts and two application
 * interceptors, which run in the order they are added.
 */
package app.di

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import app.progress.ProgressInterceptor
import app.network.ApiInterceptor

open class HttpClientModule {
  open fun provideOkHttpClient(
    snInterceptor: ApiInterceptor,
    progressInterceptor: ProgressInterceptor
  ): OkHttpClient {
    return OkHttpClient.Builder()
      .connectTimeout(60L, TimeUnit.SECONDS)
      .writeTimeout(60L, TimeUnit.SECONDS)
      .readTimeout(60L, TimeUnit.SECONDS)
      .addInterceptor(snInterceptor)
      .addInterceptor(progressInterceptor)
      .build()
  }
}
