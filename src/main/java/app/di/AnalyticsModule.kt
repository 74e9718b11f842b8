package app.di

import android.annotation.SuppressLint
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication

open class AnalyticsModule {
  @SuppressLint("MissingPermission")
  open fun provideFirebaseAnalytics(application: GlobalApplication): FirebaseAnalytics {
    // getInstance returns the process-wide instance, so the property set below applies to all its
    // users.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
    
    // Set user properties with group ID
    if (application.componentInstance.groupId.isBlank()) {
      // When isBlank returns true for the group ID, the fixed value "generic" is recorded instead of
      // it.
      firebaseAnalytics.setUserProperty("group_id", "generic")
    } else {
      firebaseAnalytics.setUserProperty("group_id", application.componentInstance.groupId)
    }

    return firebaseAnalytics
  }
}
