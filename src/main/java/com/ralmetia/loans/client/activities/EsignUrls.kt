package com.ralmetia.loans.client.activities

import app.di.DaggerAppComponent
import app.drawing.StringUtils
import com.ralmetia.GlobalApplication
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Whether [url] is on the server of the environment the app talks to, the only server that is
 * sent the session token (the same test as DynamicLetterWebView's environment check).
 */
internal fun StringUtils.isAppUrl(url: String?): Boolean {
    val env = (GlobalApplication.component as? DaggerAppComponent)?.environmentManager ?: return false
    val base = env.currentEnvName.toHttpUrlOrNull() ?: return false
    val target = url?.toHttpUrlOrNull() ?: return false
    return target.scheme == base.scheme && target.host == base.host && target.port == base.port
}
