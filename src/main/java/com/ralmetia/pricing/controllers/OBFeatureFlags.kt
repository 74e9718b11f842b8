package com.ralmetia.pricing.controllers

import app.session.PermissionChecker
import com.ralmetia.core.controllers.SNAppCompatActivity

// The session's feature flags as the pricing screens read them.
internal fun SNAppCompatActivity.featureFlags(): PermissionChecker = userPermissions

internal fun PermissionChecker.isEnabled(flag: String): Boolean = hasPermission(flag)
