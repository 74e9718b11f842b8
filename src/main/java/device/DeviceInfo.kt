package device

import android.os.Build

/** Facts about the device the app runs on. */
object DeviceInfo {
    /** "Manufacturer Model", or just the model when it already starts with the manufacturer. */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }
}
