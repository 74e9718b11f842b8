package com.ralmetia.chat.data

import androidx.room.RoomDatabase
import app.chat.ChatLocalStore

/**
 * Database to host the Chat messages
 */
abstract class ChatDatabase : RoomDatabase() {

    /**
     * Room supplies the implementation of this accessor.
     */
    abstract fun chatDao(): ChatLocalStore
}
