package com.ralmetia.calc.controllers

import app.di.DaggerAppComponent
import app.drawing.StringUtils
import com.ralmetia.GlobalApplication
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Whether [url] is served by the current environment's host (scheme, host and port), so that it
 * takes the session's token header. Any other URL, or one that doesn't parse, does not.
 */
fun StringUtils.isAuthenticatedUrl(url: String): Boolean {
    val target = url.toHttpUrlOrNull() ?: return false
    val env = (GlobalApplication.component as? DaggerAppComponent)?.environmentManager ?: return false
    val base = env.currentEnvName.toHttpUrlOrNull() ?: return false
    return target.scheme == base.scheme && target.host == base.host && target.port == base.port
}
