/*
 * Extension readers fetch a named column from the cursor's current row. If the column lookup or
 * the read throws, they print the stack trace and return the given default or null instead. A
 * column that is missing gives index -1, and the read that follows is what throws.
 */
package app.docs

import android.database.Cursor

fun Cursor.getIntOrDefault(column: String, defaultInt: Int): Int =
  try {
    this.getInt(this.getColumnIndex(column))
  } catch (e: Exception) {
    e.printStackTrace()
    defaultInt
  }

/**
 * Document's cursor constructor reads contact_type through this, so a failed read becomes null and
 * no contact is built.
 */
fun Cursor.getIntOrNull(column: String): Int? =
  try {
    this.getInt(this.getColumnIndex(column))
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }

fun Cursor.getLongOrDefault(column: String, defaultLong: Long): Long =
  try {
    this.getLong(this.getColumnIndex(column))
  } catch (e: Exception) {
    e.printStackTrace()
    defaultLong
  }

fun Cursor.getStringOrNull(column: String): String? =
  try {
    this.getString(this.getColumnIndex(column) )
  } catch (e: Exception) {
    e.printStackTrace()
    null
  }

fun Cursor.getStringOrDefault(column: String, defaultString: String): String =
  try {
    this.getString(this.getColumnIndex(column))
  } catch (e: Exception) {
    e.printStackTrace()
    defaultString
  }
