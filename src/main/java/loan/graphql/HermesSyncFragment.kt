/*
 * Immutable pair of a sync request state with its creation and update times.
 */
package loan.graphql

import app.hermes.SyncRequestState
import java.util.Date

data class HermesSyncFragment(val state: SyncRequestState, val createdAt: Date, val updatedAt: Date)
