package network

import app.api.LoanApi
import app.model2.ThemeInfo
import io.reactivex.Single

/**
 * Loads the mobile theming settings of [targetKey] through [LoanApi.getThemeInfo].
 */
object ThemeInfoLoader {
    fun fetchThemeInfo(service: LoanApi, targetKey: String): Single<ThemeInfo> =
        service.getThemeInfo(targetKey).firstOrError()
}
