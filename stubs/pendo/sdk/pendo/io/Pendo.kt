// Stand-in for the Pendo in-app analytics SDK (sdk.pendo.io), which no registry serves here.
// It has only the members the app calls; it keeps what it is given and sends nothing anywhere.
package sdk.pendo.io

import android.app.Application

object Pendo {
    /** The app key passed to setup; null until setup runs. */
    var appKey: String? = null
        private set

    /** The visitor of the running session, or null when none was started. */
    var visitorId: String? = null
        private set

    var visitorData: Map<String, Any?> = emptyMap()
        private set

    var accountId: String? = null
        private set

    var accountData: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    fun setup(app: Application, appKey: String, options: Any?, initParams: Any?) {
        this.appKey = appKey
    }

    @JvmStatic
    fun startSession(visitorId: String?, accountId: String?, visitorData: Map<String, Any?>?, accountData: Map<String, Any?>?) {
        this.visitorId = visitorId
        this.accountId = accountId
        this.visitorData = visitorData.orEmpty()
        this.accountData = accountData.orEmpty()
    }
}
