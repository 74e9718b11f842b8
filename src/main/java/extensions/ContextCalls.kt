package extensions

import android.content.Context
import app.drawing.getCompanyName

/** The company name of the app's group (AppInfo), as the loan screens read it. */
val Context.companyName: String get() = getCompanyName(this)
