/*
 * Holds up to three sharing contents by default, each under an id the caller gives.
 */
package app.cache

import app.contacts.profile.SharingContent

class ListCache(size: Int = 3) : AbstractCache<SharingContent>(size)
