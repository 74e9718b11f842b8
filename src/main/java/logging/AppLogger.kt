package logging

import android.app.Application
import timber.log.Timber

/** Sets up the app's logging at start: plants the tree that Timber's calls across the app log through. */
object AppLogger {
    fun install(app: Application) {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
