package com.ralmetia.contacts.controllers

import android.view.View

/** The child view with this id, as the partner flow looks up a mockup's views. */
fun View.findViewCached(id: Int): View = findViewById(id)

/** Hides the keyboard when this view, or a child that is not a text field, is touched. */
fun View.hideKeyboardOnTouch() = app.drawing.hideKeyboardOnTouch(this)
