package app.binding

import android.widget.ImageButton

/** The top toolbar's back button, under the name the screens use. */
val TopToolbarBinding.backButton: ImageButton get() = goBackButton
