/*
 * Holds the entered email in Compose MutableState, so composables that read email recompose when
 * updateEmail or the setter changes it. The value starts as an empty string.
 */
package app.settings

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel

class EmailEntryViewModel(application: Application) : SNBaseViewModel(application) {

    private val emailState: MutableState<String>

    init {
        GlobalApplication.component.inject(this)
        emailState = mutableStateOf("")
    }

    var email: String
        get() = emailState.value
        set(email) {
            this.emailState.value = email
        }

    fun updateEmail(email: String) {
        this.email = email
    }
}
