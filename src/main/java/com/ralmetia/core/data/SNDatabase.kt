/*
 * Declares the Room database's four abstract DAO accessors, through which callers reach request,
 * loan, disclosure package and contact data.
 */
package com.ralmetia.core.data

import androidx.room.RoomDatabase
import app.contacts2.ContactDataSource
import app.customform.data.RequestDao
import app.disclosure.DisclosurePackageDao
import app.loans.LoanDao

abstract class SNDatabase : RoomDatabase() {
    abstract fun getPageDao(): RequestDao
    abstract fun getTokenDao(): LoanDao
    abstract fun getEntryDao(): DisclosurePackageDao
    abstract fun getMessageDao(): ContactDataSource
}
