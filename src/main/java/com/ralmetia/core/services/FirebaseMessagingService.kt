/*
 * Receives push messages and token refreshes. In onCreate it injects lazy providers, then forwards
 * each message's data map to PushMessageHandler and each new token to PushTokenRepository.
 */
package com.ralmetia.core.services

import app.push.PushMessageHandler
import app.push.PushTokenRepository
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.GlobalApplication
import dagger.Lazy as LazyProvider
import javax.inject.Inject
import logging.Logger

open class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    @Inject lateinit var pushUtils: LazyProvider<PushMessageHandler>
    @Inject lateinit var pushTokenUtils: LazyProvider<PushTokenRepository>

    override fun onCreate() {
        super.onCreate()
        // Injection must happen here, before any callback touches the lateinit fields.
        GlobalApplication.component.inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Any exception from handling is logged, so a bad payload does not crash the service.
        try {
            super.onMessageReceived(remoteMessage)
            val map = remoteMessage.data
            pushUtils.get().handlePushData(map)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onNewToken(token: String) {
        // Nothing is done on success. Only failures of the token stream are logged.
        pushTokenUtils.get().resolveTokenFromString(token).subscribe({
        }, {
            Logger.error(it)
        })
    }

}
