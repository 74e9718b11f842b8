/*
 * Card view that inflates and attaches its radio button layout, with an option key that must be
 * assigned before it is read.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import databinding.RadioButtonBinding

class SNUIRadioButton(
    context: Context,
): CardView(context) {
    private var binding = RadioButtonBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var optionKey: String

}
