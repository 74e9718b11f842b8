/*
 * Holds the navigation arguments position and eventID, which default to 0 and "0", with value
 * equality over both fields and restoration from a Bundle.
 */
package activityfeed

import android.os.Bundle
import androidx.navigation.NavArgs

class AggregatedTaskListArgs(
    val position: Int = 0,
    val eventID: String = "0"
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregatedTaskListArgs) return false

        if (this.position != other.position) return false
        if (this.eventID != other.eventID) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields that equals compares: position 2 with eventID hash h gives 62 + h.
        var result = this.position
        result = 31 * result + this.eventID.hashCode()
        return result
    }

    override fun toString(): String {
        return "FragmentActivityFeedAggregatedTaskListArgs(position=" + this.position + ", eventID=" + this.eventID + ")"
    }

    companion object {
        /**
         * A missing key takes its default, but an eventID key that is present with a null value
         * throws IllegalArgumentException instead of defaulting.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AggregatedTaskListArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = AggregatedTaskListArgs::class.java.classLoader
            val position: Int
            if (!bundle.containsKey("position")) {
                position = 0
            } else {
                position = bundle.getInt("position")
            }

            val eventID: String?
            if (!bundle.containsKey("eventID")) {
                eventID = "0"
            } else {
                eventID = bundle.getString("eventID")
                if (eventID == null) {
                    throw IllegalArgumentException("Argument \"eventID\" is marked as non-null but was passed a null value.")
                }
            }

            return AggregatedTaskListArgs(position, eventID)
        }
    }
}
