/*
 * Lists the settings screens, each object holding its own fixed route string.
 */
package app.session

sealed class SettingsRoute(val route: String) {
    object HomeRoute : SettingsRoute("app_settings_home")
    object ProfileRoute : SettingsRoute("app_settings_profile")
    object LicenseInfoRoute : SettingsRoute("app_settings_license_info")
    object ImageUploadRoute : SettingsRoute("app_settings_image_upload")
}
