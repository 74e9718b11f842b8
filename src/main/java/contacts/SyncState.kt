/*
 * Four states that a contact sync can report.
 */
package contacts

enum class SyncState {
    SYNCED,
    SYNCING,
    UNKNOWN,
    ERROR
}
