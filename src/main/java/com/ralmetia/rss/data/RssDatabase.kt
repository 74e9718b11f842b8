/*
 * Declares a Room database whose only DAO accessor returns RssDao.
 */
package com.ralmetia.rss.data

import androidx.room.RoomDatabase
import app.rss2.RssDao

abstract class RssDatabase : RoomDatabase() {
    abstract fun getFeedDao(): RssDao
}
