/*
 * Backs an editable list of partner links, one row per link with a type spinner, a custom title
 * field and a URL field. Each view holder owns two text watchers and a spinner listener that write
 * edits straight into the LinkEditor at their current index in the adapter's shared data list,
 * which getLinks later reads back. On every bind the listeners are switched off while the fields
 * are filled, then pointed at the new position and switched on again. Removing a row shifts later
 * indices, so the following rows are rebound, and a non-blank title of the removed row is kept in
 * removedLinks.
 */
package app.contacts

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CustomButtonBinding
import app.drawing.ViewInflater
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.contacts.controllers.PartnerFlowFragment3
import com.ralmetia.loans.client.s__43354.R
import contacts.Link
import contacts.LinkType
import ui.form.SpinnerAdapter2

/**
 * data is shared by reference with every listener; buttonTypes is the set of link types given to
 * new rows and read by hasTitleField.
 */
class PartnerLinksAdapter(private val data: MutableList<PartnerFlowFragment3.LinkEditor> = mutableListOf(),
                          private var buttonTypes: List<LinkType> = listOf())
    : RecyclerView.Adapter<PartnerLinksAdapter.PartnerLinkViewHolder>() {

    /**
     * Filled only by removeAt and never cleared in this class, so titles stay across setLinks
     * calls and the same title can appear twice.
     */
    val removedLinks = mutableListOf<String>()


    /**
     * Every row may change, so the whole list is rebound rather than individual items.
     */
    fun setLinks(links: List<Link>, linkTypes: List<LinkType>) {
        data.clear()
        links.forEach {
            data.add(PartnerFlowFragment3.LinkEditor(it, linkTypes))
        }
        this.buttonTypes = linkTypes
        notifyDataSetChanged()
    }

    fun addPartner() {
        // The new editor gets only the current link types and no existing link.
        data.add(PartnerFlowFragment3.LinkEditor(buttonTypes))
        notifyItemInserted(data.size)
    }

    /**
     * Reflects the latest edits, because the listeners write into data as the user types or
     * selects.
     */
    fun getLinks(): List<Link> = data.map { it.toLink() }

    private fun removeAt(idx: Int) {
        data.removeAt(idx)
                .let {
                    // Titles that are empty or only whitespace are not recorded.
                    if (!it.linkTitle.isBlank()) {
                        removedLinks.add(it.linkTitle)
                    }
                }
        notifyItemRemoved(idx)
        // The rows below move up one: rebinding them points their watchers at their new index.
        notifyItemRangeChanged(idx, data.size - idx)
    }

    /**
     * Returns the live list, not a copy; view holders index into it while binding.
     */
    fun getPartners(): List<PartnerFlowFragment3.LinkEditor> {
        return data
    }

    /**
     * selectedPosition indexes buttonTypes, so a value outside its range throws.
     */
    fun hasTitleField(selectedPosition: Int): Boolean {
        return buttonTypes[selectedPosition].isDefault
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerLinkViewHolder {
        // Each holder gets its own listener instances, but all of them point at the same data
        // list.
        val customTextWatcher = LinkTextWatcher(data, LinkTextWatcher.LinkFieldType.CUSTOM)
        val urlTextWatcher = LinkTextWatcher(data, LinkTextWatcher.LinkFieldType.URL)
        val spinnerListener = LinkTypeSpinnerListener(data)
        return PartnerLinkViewHolder(ViewInflater.inflate(parent, R.layout.list_item_custom_partner_button), this, customTextWatcher, urlTextWatcher, spinnerListener)
    }

    override fun onBindViewHolder(holder: PartnerLinkViewHolder, position: Int) {
        holder.bindItem(position, data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class PartnerLinkViewHolder(itemView: View, private val adapter: PartnerLinksAdapter,
                                private val customListener: LinkTextWatcher,
                                private val urlListener: LinkTextWatcher,
                                private var spinnerListener: LinkTypeSpinnerListener) : RecyclerView.ViewHolder(itemView) {


        /**
         * Listeners are attached once per view; later binds only change their index and enabled
         * flag.
         */
        init {
            CustomButtonBinding.bind(itemView).apply {
                buttonCustomTitleText.addTextChangedListener(customListener)
                buttonUrlText.addTextChangedListener(urlListener)
                buttonSpinner.onItemSelectedListener = spinnerListener

            }
        }

        fun bindItem(position: Int, item: PartnerFlowFragment3.LinkEditor) {
            CustomButtonBinding.bind(itemView).apply {
                // The spinner adapter is rebuilt on every bind from this row's titleOptionLabels.
                buttonSpinner.adapter = SpinnerAdapter2(itemView.context,
                        adapter.getPartners()[position].titleOptionLabels, null, false)
                deleteButton.setOnClickListener {
                    try {
                        // Looks the item up instead of using the bound position, because earlier
                        // removals shift indices before this row is rebound.
                        adapter.removeAt(adapter.getPartners().indexOf(item))
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        e.printStackTrace()
                    }

                }
                customListener.setActive(false)
                buttonCustomTitleText.setText(adapter.getPartners()[position].customTitle)
                customListener.setActive(true)

                urlListener.setActive(false)
                buttonUrlText.setText(adapter.getPartners()[position].linkNotes)
                urlListener.setActive(true)

                spinnerListener.setActive(false)
                buttonSpinner.setSelection(adapter.getPartners()[position].selectedIndex)
                spinnerListener.setActive(true)


                customListener.setIndex(position)
                urlListener.setIndex(position)
                spinnerListener.setIndex(position)
                // Gives the spinner listener this row's title layout so that a selection can show
                // or hide it.
                spinnerListener.setCustomTitleLayout(buttonCustomTitleLayout)
            }
        }

    }

    class LinkTypeSpinnerListener(private var data: MutableList<PartnerFlowFragment3.LinkEditor>)
        : AdapterView.OnItemSelectedListener {

        /**
         * Turned off by bindItem while it sets the selection, so programmatic selection does not
         * overwrite the stored choice.
         */
        private var enabled = true

        private var position: Int = 0

        private var customNotesLayout: TextInputLayout? = null

        fun setActive(enable: Boolean) {
            this.enabled = enable
        }

        fun setCustomTitleLayout(layout: TextInputLayout) {
            this.customNotesLayout = layout
        }

        fun setIndex(position: Int) {
            this.position = position
        }

        /**
         * For a selection at pos, the row stores the index and the label; titleOptions is indexed
         * by the same pos as the spinner labels. If option 2 is not a default type, the title
         * field is hidden and customTitle becomes "".
         */
        override fun onItemSelected(parent: AdapterView<*>, view: View, pos: Int, p3: Long) {
            // Ignore selections for rows that are no longer in the list
            if (position >= data.size) return

            if (enabled) {
                data[position].selectIndex(pos)
                data[position].defaultTitle = parent.getItemAtPosition(pos).toString()
                if (data[position].titleOptions[pos].isDefault) {
                    customNotesLayout?.visibility = View.VISIBLE
                } else {
                    customNotesLayout?.visibility = View.GONE
                    data[position].customTitle = ""
                }
            }
        }

        override fun onNothingSelected(p0: AdapterView<*>) {/*no op*/
        }
    }

    class LinkTextWatcher(private var data: MutableList<PartnerFlowFragment3.LinkEditor>, private var type: LinkFieldType) : TextWatcher {

        fun setActive(enable: Boolean) {
            enabled = enable
        }

        fun setIndex(position: Int) {
            this.position = position
        }

        private var enabled = true
        private var position = 0

        enum class LinkFieldType {
            URL, CUSTOM
        }

        override fun afterTextChanged(p0: Editable) {
            //no op
        }

        override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            //no op
        }

        /**
         * The field type fixed at construction decides the target: URL text goes to linkNotes,
         * CUSTOM text to customTitle, of the row at the current index.
         */
        override fun onTextChanged(charSequence: CharSequence, p1: Int, p2: Int, p3: Int) {
            if (enabled) {
                if (type == LinkFieldType.URL)
                    data[position].linkNotes = charSequence.toString()
                else if (type == LinkFieldType.CUSTOM)
                    data[position].customTitle = charSequence.toString()
            }
        }
    }


}
