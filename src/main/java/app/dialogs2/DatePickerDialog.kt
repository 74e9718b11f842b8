/*
 * Shows a bottom-sheet spinner date picker whose confirmed date is written back into a TextView.
 * bindToView parses the view's text into the shared calendar and installs a listener that formats
 * the picked date. onCreate later opens the picker on that calendar, so bindToView and
 * setDialogTitle must run before the dialog is first shown. The finish button passes the picker's
 * current year, month and day to the listener and dismisses, while cancel only dismisses.
 */
package app.dialogs2

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.loans.client.AppResources.R
import app.binding.DatePickerHeaderBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class DatePickerDialog(context: Context) : BottomSheetDialog(context) {
    /**
     * The date the picker opens on, which stays at the current time unless bindToView parses a
     * date into it.
     */
    private val calendar: Calendar
    /**
     * Set only through bindToView; while it is null, confirming just dismisses without writing
     * anything.
     */
    private var dateChangedListener: DatePicker.OnDateChangedListener?

    private var dialogTitle: String

    init {
        calendar = GregorianCalendar.getInstance(Locale.US)
        dateChangedListener = null
        dialogTitle = ""
        setCancelable(true)
    }

    /**
     * Starts from a calendar at the current moment and overwrites only the year, month and day.
     * Month is zero-based, so with format MM/dd/yyyy a month of 2 is written as 03.
     */
    private fun applyDate(dateFormat: SimpleDateFormat, view: View, datePicker: DatePicker?, year: Int, month: Int, day: Int) {
        val calendar = GregorianCalendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        val date = dateFormat.format(calendar.time)
        (view as TextView).setText(date)
    }

    /**
     * Reads the picker's values at the moment of confirmation, then dismisses whether or not a
     * listener was set.
     */
    private fun confirmSelection(dialogBinding: DatePickerHeaderBinding, unused: View?) {
        if (dateChangedListener != null) {
            val datePicker: DatePicker = dialogBinding.datePicker.picker
            dateChangedListener!!.onDateChanged(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        dismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.requestWindowFeature(1)
        val dialogView: View = layoutInflater.inflate(R.layout.calendar_dialog, null)
        val dialogBinding: DatePickerHeaderBinding = DatePickerHeaderBinding.bind(dialogView)
        this.setContentView(dialogView)
        val datePicker: DatePicker = dialogBinding.datePicker.picker
        // Opens on the year, month and day held in calendar.
        datePicker.init(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]) { picker: DatePicker?, year: Int, month: Int, day: Int -> ignoreDateChange(picker, year, month, day) }
        datePicker.calendarViewShown = false
        datePicker.spinnersShown = true
        val titleView: TextView? = dialogBinding.titleText
        if (titleView != null) {
            // An empty title, or the literal text null in any letter case, falls back to the
            // default title resource.
            if (!dialogTitle.isNotEmpty() || dialogTitle.equals("null", true)) {
                titleView.setText(R.string.date_picker_title_default)
            } else {
                titleView.setText(dialogTitle)
            }
        }
        val cancelButton: TextView? = dialogBinding.cancelButton
        if (cancelButton != null) {
            cancelButton.setOnClickListener { view: View? -> dismissOnClick(view) }
        }
        val doneButton: TextView? = dialogBinding.finishButton
        if (doneButton != null) {
            doneButton.setOnClickListener { view: View? -> confirmSelection(dialogBinding, view) }
        }
        val bottomSheet: LinearLayout? = dialogBinding.contentLayout
        if (bottomSheet != null) {
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet.parent as View)
            behavior.peekHeight = 10000
        }
        val windowManager: WindowManager? = ContextCompat.getSystemService(getContext(), WindowManager::class.java)
        var defaultDisplay: Display? = null
        if (windowManager != null) {
            defaultDisplay = windowManager.defaultDisplay
        }
        val displayMetrics = DisplayMetrics()
        defaultDisplay?.getMetrics(displayMetrics)
        // The width is the display width capped at 1280 px: 1080 stays 1080 and 1440 becomes 1280.
        // With no window manager the metrics keep their defaults, so the width is 0.
        var appropriateWidth = displayMetrics.widthPixels
        if (appropriateWidth >= 1280) {
            appropriateWidth = 1280
        }
        val dialogWindow: Window? = getWindow()
        dialogWindow?.setLayout(appropriateWidth, -1)
    }

    /**
     * Does nothing unless view is a TextView. If parsing fails, the stack trace is printed and
     * calendar keeps its earlier date, but the listener is still installed.
     */
    fun bindToView(view: View, format: String) {
        if (view !is TextView) {
            return
        }
        val simpleDateFormat = SimpleDateFormat(format, Locale.US)
        var parse: Date?
        try {
            parse = simpleDateFormat.parse(view.text.toString())
            // A null result is turned into a ParseException, so it takes the same path as
            // unparseable text.
            if (parse == null) {
                throw ParseException("", 0)
            }
            calendar.setTime(parse)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Replaces any listener from an earlier call, so only the most recently bound view is
        // updated.
        setDateChangedListener(DatePicker.OnDateChangedListener { datePicker: DatePicker?, int: Int, int2: Int, int3: Int ->
            applyDate(dateFormat = simpleDateFormat,
                view = view,
                datePicker = datePicker,
                year = int,
                month = int2,
                day = int3)
        })
    }

    // The selected date is only reported when the selection is confirmed
    private fun ignoreDateChange(datePicker: DatePicker?, year: Int, month: Int, day: Int) {}

    private fun dismissOnClick(view: View?) {
        dismiss()
    }

    private fun setDateChangedListener(dateChangedListener: DatePicker.OnDateChangedListener) {
        this.dateChangedListener = dateChangedListener
    }

    /**
     * Read only in onCreate, so a title set after the dialog has been created is not shown.
     */
    fun setDialogTitle(title: String) {
        dialogTitle = title
    }
}
