/*
 * Custom keypad that collects a numeric passcode as a list of digits, from on-screen buttons or
 * hardware number keys, capped at the stored passcode's length. On construction it injects its
 * dependencies from the application component, reads the cap from PasscodeStore and inflates its
 * layout. Taps and key presses both go through appendDigit and deleteLastDigit, which notify the
 * registered listener only when the digit count actually changes. getPasscode() joins the digits
 * into a string for the caller.
 */
package com.ralmetia.auth.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.PasscodeKeypadBinding
import app.logging.AnalyticsTracker
import app.session.PasscodeStore
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

class PasscodeKeypadView : LinearLayout, View.OnClickListener {

    interface PasscodeListener {
        fun onLengthChanged(length: Int)
    }

    private var passcodeListener: PasscodeListener? = null

    private lateinit var binding: PasscodeKeypadBinding

    /**
     * Digits in the order entered; the key paths add 0 to 9, while a tapped button adds whatever
     * integer its label parses to.
     */
    private val digits = mutableListOf<Int>()
    /**
     * If this is null, both length checks fall back to 0, which blocks every digit.
     */
    private var maxLength: Int? = null

    @Inject
    internal lateinit var passcodeStore: PasscodeStore

    @Inject
    internal lateinit var logUtils: AnalyticsTracker

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        // Injection must run before the next line, because passcodeStore is lateinit and reading
        // it earlier throws.
        val injector = GlobalApplication.component
        injector.inject(this)
        maxLength = passcodeStore.storedPasscodeLength

        // Passing this as the root attaches the keypad layout as children of this LinearLayout,
        // and the binding is built from the returned root.
        val rootView = View.inflate(context, R.layout.passcode_keypad, this)

        binding = PasscodeKeypadBinding.bind(rootView)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.passcodeKey0.setOnClickListener(this)
        binding.passcodeKey1.setOnClickListener(this)
        binding.passcodeKey2.setOnClickListener(this)
        binding.passcodeKey3.setOnClickListener(this)
        binding.passcodeKey4.setOnClickListener(this)
        binding.passcodeKey5.setOnClickListener(this)
        binding.passcodeKey6.setOnClickListener(this)
        binding.passcodeKey7.setOnClickListener(this)
        binding.passcodeKey8.setOnClickListener(this)
        binding.passcodeKey9.setOnClickListener(this)
        binding.passcodeKeyBackspace.setOnClickListener(this)
        binding.passcodeKeyClear.setOnClickListener(this)
    }

    private fun notifyLengthChanged() {
        if (passcodeListener != null)
            passcodeListener!!.onLengthChanged(digits.size)
    }

    private fun appendDigit(digit: Int) {
        // The elvis binds tighter than the comparison, so with a stored length of 4 a fifth digit
        // is ignored and no notification fires.
        if (digits.size < maxLength ?: 0) {
            digits.add(digit)
            notifyLengthChanged()
        }
    }

    private fun deleteLastDigit() {
        // Digits are removed from the end; on an empty list nothing happens and the listener is
        // not called.
        if (!digits.isEmpty()) {
            digits.removeAt(digits.size - 1)
            notifyLengthChanged()
        }
    }

    /**
     * When the list is already empty the listener is skipped, so each notification marks a real
     * change.
     */
    fun clearPasscode() {
        if (!digits.isEmpty()) {
            digits.clear()
            notifyLengthChanged()
        }
    }

    /**
     * Digits 1, 2, 3, 4 give "1234"; with nothing entered the result is empty.
     */
    fun getPasscode(): String {
        return digits.joinToString("") { it.toString() }
    }

    override fun onClick(v: View) {
        // Digit buttons are recognised by their "number_button" tag rather than by id, and the
        // digit comes from the button's label text.
        if (v.tag != null && "number_button" == v.tag) {
            // ensure we don't go over the max length for the stored passcode
            if (digits.size < (maxLength ?: 0)) {
                try {
                    val digit = (v as TextView).text.toString().toInt()
                    appendDigit(digit)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    logUtils.recordError(e)
                }
            }
        } else if (v.id == R.id.passcode_key_backspace) {
            deleteLastDigit()
        } else if (v.id == R.id.passcode_key_clear) {
            clearPasscode()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN events for 0 to 9 and DEL are consumed, and they return true even when
        // the cap stops the digit; every other key goes to the superclass.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_0 -> {
                    appendDigit(0)
                    return true
                }

                KeyEvent.KEYCODE_1 -> {
                    appendDigit(1)
                    return true
                }
                KeyEvent.KEYCODE_2 -> {
                    appendDigit(2)
                    return true
                }
                KeyEvent.KEYCODE_3 -> {
                    appendDigit(3)
                    return true
                }
                KeyEvent.KEYCODE_4 -> {
                    appendDigit(4)
                    return true
                }
                KeyEvent.KEYCODE_5 -> {
                    appendDigit(5)
                    return true
                }
                KeyEvent.KEYCODE_6 -> {
                    appendDigit(6)
                    return true
                }
                KeyEvent.KEYCODE_7 -> {
                    appendDigit(7)
                    return true
                }
                KeyEvent.KEYCODE_8 -> {
                    appendDigit(8)
                    return true
                }
                KeyEvent.KEYCODE_9 -> {
                    appendDigit(9)
                    return true
                }
                KeyEvent.KEYCODE_DEL -> {
                    deleteLastDigit()
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The view holds a single listener, so a second call replaces the first.
     */
    fun setOnLengthChangeListener(listener: PasscodeListener) {
        passcodeListener = listener
    }
}
