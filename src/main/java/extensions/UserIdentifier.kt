package extensions

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Tags later crash reports with [identifier], so a report can be traced back to this install.
 */
fun applyUserIdentifier(identifier: String) =
    FirebaseCrashlytics.getInstance().setUserId(identifier)
