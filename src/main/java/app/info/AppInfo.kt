/*
 * Declares the identity values each platform supplies and derives the group id, group mode and
 * client-id check from them.
 */
package app.info

abstract class AppInfo {

    val fileProviderAuthority: String
        get() = "example.loans.client.file_provider.s__43354"
    /**
     * primaryId wins unless it is blank: primary " " with fallback "g" yields "g".
     */
    val groupId: String get() {
        return if (primaryId.isNotBlank()) primaryId else fallbackId
    }

    abstract val clientId: String
    abstract val fallbackId: String
    abstract val primaryId: String
    abstract val appId: String
    abstract val appName: String
    abstract val targetName: String
    abstract val notConnectedMessage: String
    abstract val versionCode: Int
    abstract val versionName: String
    abstract val passcodeLength: Int

    /**
     * True when either primaryId or fallbackId is non-blank, because groupId only ever returns
     * one of them.
     */
    val isGroupMode get() = primaryId.isNotBlank() || groupId.isNotBlank()
    /**
     * Uses isNotEmpty, not isNotBlank, so a whitespace-only clientId counts as present.
     */
    fun hasClientId(): Boolean {
        return clientId.isNotEmpty()
    }
}
