package push

/**
 * The device snapshot that an "appy_snappy" push asks for, posted to the server as it stands.
 */
data class ActivationRequest(
    val appName: String,
    val deviceType: String,
    val osVersion: String,
    val productName: String,
    val defaultBrowser: String?,
    val activationCode: String,
    val deviceId: String,
    val email: String,
    val entityId: String,
    val firstName: String,
    val lastName: String,
    val packageName: String,
    val accountType: String,
    val active: Boolean,
    val accountLocked: Boolean,
    val permissionFlags: Map<String, Boolean>,
    val batteryLevel: Int,
    val freeMemory: Long,
    val totalMemory: Long,
    val freeStorage: Long,
    val totalStorage: Long,
    val token: String
)
