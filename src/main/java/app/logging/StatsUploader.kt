package app.logging

import android.os.Build
import app.api.ApiServices
import app.prefs.AppPrefs
import app.prefs.StringPref
import io.reactivex.Completable

/**
 * Sends the stats that AnalyticsTracker.sendStat stored in the StatsDatabase to the server
 * (LoanApi.collectStats) and deletes the sent rows. The start screens call upload() once per
 * launch; a failed upload keeps the rows for the next one.
 */
class StatsUploader(
    private val statsDatabase: StatsDatabase,
    private val apiServices: ApiServices,
    private val prefs: AppPrefs,
    private val logUtils: AnalyticsTracker
) {
    fun upload() {
        statsDatabase.loadStats()
            .flatMapCompletable { stats ->
                if (stats.isEmpty()) Completable.complete()
                else apiServices.service.collectStats(
                    StatsPayload(
                        "${Build.MANUFACTURER} ${Build.MODEL}",
                        "Android ${Build.VERSION.RELEASE}",
                        prefs.getString(StringPref.ACTIVATION_CODE).orEmpty(),
                        prefs.deviceId,
                        Build.PRODUCT,
                        stats
                    )
                ).andThen(statsDatabase.deleteStats(stats.map { it.rowId }))
            }
            .subscribe({}, { logUtils.recordError(it) })
    }
}
