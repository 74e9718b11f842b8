/*
 * Defines the shared shape of contact list rows and merges two date-ordered row lists into one.
 */
package app.chat

import java.util.Date
import snui.widget.AvatarSize
import snui.widget.SNUIAvatarState

/**
 * Without a date, an entry sorts as the epoch, so it lands after any dated entry in a merge.
 */
abstract class ContactEntry(val date: Date = Date(0)) {

    companion object {
        const val AVATAR_LIMIT = 8

        // Merges two lists into one, newest date first
        fun merge(contacts1: List<ContactEntry>, contacts2: List<ContactEntry>) : List<ContactEntry> {
            val results = ArrayList<ContactEntry>()
            var index1 = 0
            var index2 = 0
            // Both inputs must already be newest first; each step takes the newer head, and once
            // one list is used up the rest of the other is appended.
            while (index1 < contacts1.size || index2 < contacts2.size) {
                if (index1 == contacts1.size) {
                    results.addAll(contacts2.subList(index2, contacts2.size))
                    index2 = contacts2.size
                    continue
                }
                else if (index2 == contacts2.size) {
                    results.addAll(contacts1.subList(index1, contacts1.size))
                    index1 = contacts1.size
                    continue
                }

                // The strict comparison sends ties to contacts2; e.g. dates [5,3] and [4] give
                // [5,4,3].
                if (contacts1[index1].date > contacts2[index2].date) {
                    results.add(contacts1[index1])
                    index1++
                }
                else {
                    results.add(contacts2[index2])
                    index2++
                }
            }

            return results
        }
    }

    abstract val guid: String
    abstract val displayName: String
    abstract val subtitle: String
    abstract fun getAvatars(avatarSize: AvatarSize = AvatarSize.ExtraSmall) : List<SNUIAvatarState>

}
