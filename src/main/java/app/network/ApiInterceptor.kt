package app.network

import app.prefs.AppPrefs
import app.session.SessionStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request of the app's OkHttpClient with the session's token, in the
 * "Token token=..." form that the app's web views and chat send. Without a session, or when the
 * caller already set an Authorization header, the request goes out unchanged.
 */
class ApiInterceptor(
    private val sessionStorage: SessionStorage,
    @Suppress("unused") private val appPrefs: AppPrefs
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = sessionStorage.getString("token")
        if (token.isNullOrEmpty() || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Token token=$token").build())
    }
}
