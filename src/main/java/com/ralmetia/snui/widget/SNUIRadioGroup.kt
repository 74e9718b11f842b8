/*
 * Linear layout that inflates its group layout into itself and holds a list of radio buttons plus
 * a LiveData string for the selected option.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import databinding.RadioGroupBinding

class SNUIRadioGroup(
    context: Context,
    attributeSet: AttributeSet?
): LinearLayout(context,attributeSet) {
    private var binding = RadioGroupBinding.inflate(LayoutInflater.from(context), this, true)


    private val options = mutableListOf<SNUIRadioButton>()

    val selectedOption = MutableLiveData<String>()

}
