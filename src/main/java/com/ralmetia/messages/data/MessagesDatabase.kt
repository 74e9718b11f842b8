/*
 * Room database type whose only declared accessor returns a PageCache DAO.
 */
package com.ralmetia.messages.data

import androidx.room.RoomDatabase
import data.cache.PageCache

abstract class MessagesDatabase : RoomDatabase() {

    abstract fun messageDao(): PageCache
}
