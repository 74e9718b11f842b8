package com.ralmetia.contacts.controllers

import app.session.PermissionChecker

/** The home screen leaves out the profile cards for users with this flag, as hidesAppUserContacts does for contacts. */
internal fun PermissionChecker.hidesProfiles(): Boolean = hasPermission("hide_profiles")
