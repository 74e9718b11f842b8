package app.drawing

import android.app.Activity

// The form of Activity.getTypefaceLazy that its callers call with the activity as first argument.
fun getTypefaceLazy(activity: Activity, id: Int) = activity.getTypefaceLazy(id)
