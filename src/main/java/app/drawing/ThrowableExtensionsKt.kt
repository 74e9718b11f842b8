/*
 * Treats a throwable as a network failure when it is, or subclasses, one of five
 * connection-related exception types; null gives false.
 */
package app.drawing

import com.ralmetia.core.exceptions.NotConnectedException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable?.isNetworkError() = this is NotConnectedException
        || this is UnknownHostException
        || this is ConnectException
        || this is SocketTimeoutException
        || this is SocketException
