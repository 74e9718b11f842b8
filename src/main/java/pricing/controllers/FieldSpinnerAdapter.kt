/*
 * Feeds a spinner with the fields of the quote given to setQuote. The closed spinner shows the
 * selected field's label in uppercase, and the dropdown rows show each label unchanged. Until
 * setQuote is called, getCount returns 0, so the spinner has no rows.
 */
package pricing.controllers

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.loan2.FabHelper
import com.ralmetia.loans.client.AppResources.R
import mortgage.quote.Quote
import mortgage.quote.ScenarioOption
import java.util.Locale

/**
 * An adapter used by the spinner to list the fields of a quote.
 */
class FieldSpinnerAdapter(context: Context, spinnerIndex: Int) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Spinner index 0 gets the resolved clickable color. Any other index stays white, and getView
     * then leaves the header layout's own text color alone.
     */
    private val headerTextColor = if (spinnerIndex == 0) FabHelper.resolveColor(context, R.color.clickable_blue) else Color.WHITE

    private var currentQuote: Quote? = null

    /**
     * Set the quote whose fields are displayed.
     */
    fun setQuote(quote: Quote) {
        currentQuote = quote
        // Makes the spinner ask again for its count and views, so the new quote's fields replace
        // the old rows.
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.ob_field_spinner_item, parent, false)
        val labelText = view.findViewById<TextView>(R.id.text)
        val field = getItem(position) as ScenarioOption

        labelText.text = field.label

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: inflater.inflate(R.layout.ob_field_spinner_header, parent, false)
        val labelText = view.findViewById<TextView>(R.id.text)
        val field = getItem(position) as ScenarioOption

        // Uppercasing uses the device's default locale, so the result can differ between
        // languages.
        labelText.text = field.label.uppercase(Locale.getDefault())

        if (headerTextColor != Color.WHITE) {
            labelText.setTextColor(headerTextColor)
        }

        return view
    }

    override fun getCount(): Int {
        // With no quote set, or a quote without fields, the count is 0 and the spinner shows
        // nothing.
        return currentQuote?.fields?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        return currentQuote?.fields?.get(position)
    }

    override fun getItemId(position: Int): Long {
        // The ids are just positions, so the same id can point to a different field after
        // setQuote.
        return position.toLong()
    }
}
