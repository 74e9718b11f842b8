package app.utils

import android.net.Uri

/** The Uri of a stored string; null for a missing one. */
fun parseUri(value: String?): Uri? = value?.let { Uri.parse(it) }
