package app.drawing

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** A string resource read by a view model from its application. */
fun AndroidViewModel.getString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)
