/*
 * Serves a caller ID directory to the contacts system through two URI forms: one describes the
 * directory itself, the other looks up one phone number. onCreate builds the number parser, label
 * and URI table and injects the contact cache and preferences that query reads. A lookup reduces
 * the incoming number to its national digits, searches the cached contacts and returns at most one
 * row shaped to the requested columns. Writes are refused.
 */
package com.ralmetia.callerid

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.contacts2.ContactsCache as ContactsRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import logging.Logger
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.session.PermissionChecker

/**
 * Caller ID directory provider that looks up incoming numbers in the cached contacts.
 */
class CallerIDProvider : ContentProvider() {

	companion object

	@Inject
	lateinit var contactsCache: ContactsRepository

	@Inject
	lateinit var prefs: AppPrefs

	@Inject
	lateinit var syncManager: PermissionChecker

	private lateinit var label: String

	private lateinit var phoneUtil: PhoneNumberUtil

	private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)

	override fun onCreate(): Boolean {
		phoneUtil = PhoneNumberUtil.createInstance(context)
		label = context?.getString(R.string.app_name) ?: ""
		// Injection must happen before any query, because the lateinit cache and preferences
		// fields throw if read uninitialized.
		GlobalApplication.component.inject(this)
		uriMatcher.apply {
			// Code 1 answers the directory description request; code 2 matches one segment after
			// phone_lookup, read later as pathSegments[1].
			addURI("com.ralmetia.loans.client.sn_caller_id.s__43354", "directories", 1)
			addURI("com.ralmetia.loans.client.sn_caller_id.s__43354", "phone_lookup/*", 2)
		}
		return true
	}

	override fun query(
		uri: Uri,
		projection: Array<out String>?,
		selection: String?,
		selectionArgs: Array<out String>?,
		sortOrder: String?
	): Cursor? {
		Logger.log("SN Caller ID: (uri) $uri")
		return when (uriMatcher.match(uri)) {
			1 -> {
				// A null projection gives a cursor with no columns and no row.
				MatrixCursor(projection).apply {
					projection?.let {
						addRow(it.map {
							// Each requested column is filled by name and unknown ones get null,
							// so the row matches the projection's width and order.
							when (it) {
								ContactsContract.Directory.DISPLAY_NAME -> label
								ContactsContract.Directory.TYPE_RESOURCE_ID -> R.string.directory_resource_id
								ContactsContract.Directory.ACCOUNT_NAME -> label
								ContactsContract.Directory.ACCOUNT_TYPE -> label
								ContactsContract.Directory.EXPORT_SUPPORT -> ContactsContract.Directory.EXPORT_SUPPORT_SAME_ACCOUNT_ONLY
								ContactsContract.Directory.SHORTCUT_SUPPORT -> ContactsContract.Directory.SHORTCUT_SUPPORT_NONE
								else -> null
							}
						})
					}
				}
			}
			2 -> {
				// With caller ID switched off the result is null, not an empty cursor.
				if (!prefs.getFlag(FlagPref.CALLER_ID_ENABLED)) {
					return null
				}
				val phoneNumber = try {
					// Numbers without a country code are read as US numbers; an unparseable
					// segment yields an empty cursor instead of an error.
					phoneUtil.parse(uri.pathSegments[1], "US")
				} catch (e: NumberParseException) {
					return MatrixCursor(projection)
				}
				Logger.log("SN Caller ID: (phone number) ${phoneNumber.nationalNumber}")
				val cursor = MatrixCursor(projection)
				// Only national digits are searched, so "+1 415 555 0100" and "(415) 555-0100"
				// both become 4155550100; no match leaves the cursor empty.
				contactsCache.findByPhoneNumber(phoneNumber.nationalNumber.toString())?.also { contact ->
					projection?.let {
						cursor.addRow(it.map { key ->
							when (key) {
								ContactsContract.Data._ID -> -1
								ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME -> contact.fullName
								ContactsContract.PhoneLookup.LABEL -> label
								else -> null
							}
						})
					}
				}
				cursor
			}
			else -> null
		}
	}

	/**
	 * Insert, update and delete all throw, making the provider read-only.
	 */
	override fun insert(uri: Uri, values: ContentValues?): Uri? {
		throw UnsupportedOperationException()
	}

	override fun update(
		uri: Uri,
		values: ContentValues?,
		selection: String?,
		selectionArgs: Array<out String>?
	): Int {
		throw UnsupportedOperationException()
	}

	override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
		throw UnsupportedOperationException()
	}

	override fun getType(uri: Uri): String? = null

}
