/*
 * Provides a companion-level start entry point that receives the Application instance.
 */
package app.startup

import android.app.Application

class AppStarter {
    companion object {

        fun start(app: Application) {

        }
    }
}
