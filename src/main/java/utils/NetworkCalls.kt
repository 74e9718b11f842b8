package utils

import android.content.Context
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.app.R

// The network check and its message, as the profile screen imports them; the check hands on to
// GlobalApplication.isNetworkAvailable.

fun Context.isNetworkAvailable(): Boolean =
    (applicationContext as? GlobalApplication)?.isNetworkAvailable() ?: true

fun Context.networkErrorMessage(): String = getString(R.string.no_internet_connection)
