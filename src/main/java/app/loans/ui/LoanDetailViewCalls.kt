package app.loans.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.drawing.inflateWithId

/** inflateWithId in the form LoanDetailViewHolder calls it, with the context first. */
internal fun inflateWithId(context: Context, layoutResId: Int, parent: ViewGroup?, attachToRoot: Boolean, generateId: Boolean): View =
    context.inflateWithId(layoutResId, parent, attachToRoot, generateId)
