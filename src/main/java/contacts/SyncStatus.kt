package contacts

internal enum class SyncStatus {
    SYNCED,
    SYNCING,
    UNKNOWN,
    ERROR
}
