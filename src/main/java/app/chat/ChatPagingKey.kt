/*
 * One row per label in paging_key; nextKey may be null.
 */
package app.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "paging_key")
data class ChatPagingKey(@PrimaryKey val label: String, val nextKey: String?)
