/*
 * Reads string resources through the view model's application, cast to GlobalApplication; any
 * other application type makes the cast throw.
 */
package app.drawing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ralmetia.GlobalApplication

fun AndroidViewModel.getGlobalApplication(): GlobalApplication {
    return getApplication<Application>() as GlobalApplication
}

fun AndroidViewModel.getStringRes(stringRes: Int): String {
    return getGlobalApplication().getString(stringRes)
}
