/*
 * An abstract Room database whose only DAO, a ChatDao, comes from composeDao.
 */
package com.ralmetia.chat.data

import androidx.room.RoomDatabase
import app.chat.ChatDao

abstract class ChatComposeDatabase : RoomDatabase() {

    abstract fun composeDao(): ChatDao
}
