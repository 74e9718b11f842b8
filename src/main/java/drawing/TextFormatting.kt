package drawing

import android.content.Context
import android.view.View
import app.drawing.DateUtils2
import app.drawing.StringUtils
import app.drawing.updateValue as setOrPost
import androidx.lifecycle.MutableLiveData

// The localize and formatDate forms that their callers import from this package, handing on to
// app.drawing's StringUtils and DateUtils2.

fun String?.localize(view: View): String = StringUtils.localize(this, view)

fun String?.localize(context: Context): String = StringUtils.localize(this, context)

@JvmName("localizeIn")
fun localize(text: String?, context: Context): String = StringUtils.localize(text, context)

fun Any?.formatDate(): String = DateUtils2.formatDate(this)

@JvmName("formatDateOf")
fun formatDate(value: Any?): String = DateUtils2.formatDate(value)

fun <T> MutableLiveData<T>.updateValue(value: T) = setOrPost(value)
