// Stand-in for RxPermissions (not served by the registry here): only the members the app calls.
package com.tbruyelle.rxpermissions2

/** The user's answer for one runtime permission. */
data class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean = false
)
