/*
 * Pairs a device id with a token and supplies an encoder that writes both as a two-key JSON
 * request map.
 */
package app.loan

import app.converter.jsonMapRequestConverter

class DeviceRegistration(val deviceId: String, val token: String) {
    companion object DeviceRegistrationConverter {
        val ENCODER = jsonMapRequestConverter { obj: DeviceRegistration -> mapOf("device_id" to obj.deviceId, "token" to obj.token) }
    }
}
