/*
 * Wraps OkHttp request and response bodies so that their byte counts are published to a shared
 * ProgressStream, keyed by the sn-progress-identifier request header. The request body is wrapped
 * when the header is non-blank and a body exists. The response body is wrapped only if its content
 * type is also one of the streaming types. Requests without the header pass through unchanged.
 */
package app.progress

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ProgressInterceptor(
  private val progressStream: ProgressStream
) : Interceptor {

  companion object {
    /**
     * These are compared against the whole content-type header, so a value with parameters such as
     * a charset does not match.
     */
    private val streamingContentTypes = setOf("application/octet-stream", "application/pdf")
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    fun Request.progressIdentifier(): String? =
      header("sn-progress-identifier")

    val originalRequest = chain.request()

    var request = originalRequest
    request.progressIdentifier()?.let {
      // Only track requests that carry a non-blank progress identifier
      if (!it.isBlank()) {
        originalRequest.body?.let { requestBody ->
          request = originalRequest
            .newBuilder()
            .method(
              originalRequest.method,
              ProgressRequestBody(it, requestBody, progressStream)
            )
            .build()
        }
      }
    }

    var originalResponse = chain.proceed(request)

    val responsePassthrough = originalResponse
    // The identifier is read again from the original request. newBuilder keeps the headers, so the
    // identifier header also goes to the server.
    val requestProgressIdentifier = originalRequest.progressIdentifier()
    requestProgressIdentifier?.let {
      if (!it.isBlank() && isStreamableResponse(originalResponse)) {
        responsePassthrough.body?.let { body ->
          originalResponse = originalResponse
            .newBuilder()
            .body(
              ProgressResponseBody(it, body, progressStream)
            )
            .build()
        }
      }
    }
    return originalResponse
  }

  private fun isStreamableResponse(response: Response): Boolean {
    val contentType = response.header("content-type", "")
    return streamingContentTypes.contains(contentType)
  }
}
