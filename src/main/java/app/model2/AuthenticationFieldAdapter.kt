/*
 * Shows the fields of an authentication attempt's current state in a RecyclerView, one row per
 * field, and writes edits back into the attempt's values map. submitAttempt swaps the attempt. Its
 * setter first signals an insert or a diff between the old and new field lists, then stores the
 * new attempt. Each field type's ordinal serves as the view type, and onCreateViewHolder maps it
 * back to a radio, dropdown, checkbox or text holder. Binding passes the stored value and a
 * callback that puts or removes the key, so the map always holds the current input.
 */
package app.model2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.nav.ListDiffCallback
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.loans.client.app.R

class AuthenticationFieldAdapter(private val context: Context, private val onDone: () -> Unit): RecyclerView.Adapter<FieldViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Mirrors the new state's showKeyboard. onBindViewHolder uses it to flag only the first row
     * for the keyboard.
     */
    private var expertChooserFirst: Boolean = false
    private var attempt: AuthenticationAttempt? = null
        set(value) {
            expertChooserFirst = value?.currentStateDefinition?.showKeyboard ?: false

            // stateDefinition still reads the old attempt here, because field is assigned only
            // after this block.
            if (stateDefinition == null && value?.currentStateDefinition != null)
                notifyItemRangeInserted(0, value.currentStateDefinition?.fields?.size ?: 0)
            else if (value?.currentStateDefinition != null && stateDefinition != null)
                // This diffs the old field list against the new one. Both definitions must have a
                // non-null field list here, or the !! throws.
                DiffUtil.calculateDiff(
                    ListDiffCallback(
                        stateDefinition!!.fields!!,
                        value.currentStateDefinition!!.fields!!
                    )
                ).dispatchUpdatesTo(this)

            field = value
            // Every assignment, including null, ends with a full refresh after any insert or diff
            // notice.
            notifyDataSetChanged()
        }

    val fields get() = attempt?.currentStateDefinition?.fields
    val stateDefinition get() = attempt?.currentStateDefinition
    val values get() = attempt?.values

    override fun getItemId(position: Int) = position.toLong()
    override fun getItemCount() = stateDefinition?.fields?.size ?: 0
    /**
     * Rows with the same field type share a view type, so holders are reused only between fields
     * of the same kind.
     */
    override fun getItemViewType(position: Int) = fields?.get(position)?.type?.ordinal ?: -1

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        fields?.get(position)?.also { field ->
            val value = values?.get(field.key)
            // True only for the final row; for example, with 3 fields, position 2 is last.
            val lastField = position == (fields?.size ?: 1) - 1
            val keyboard = position == 0 && expertChooserFirst

            // The callback mutates the attempt's values map in place, so a later areFieldsValid
            // sees the edit. A null value removes the key instead of storing an entry.
            holder.bind(field, value, lastField, keyboard) { v ->
                if (v == null) {
                    values?.remove(field.key)
                }
                else {
                    values?.put(field.key, v)
                }
            }
        }
    }

    fun submitAttempt(newAttempt: AuthenticationAttempt) {
        this.attempt = newAttempt
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        return when (AuthenticationField.FieldType.fromOrdinal(viewType)) {
            AuthenticationField.FieldType.RADIO -> {
                val view = inflater.inflate(R.layout.themed_radio_group, parent, false)
                FieldViewHolder.RadioFieldViewHolder(view, inflater)
            }

            AuthenticationField.FieldType.SINGLE_CHOICE -> {
                val view = inflater.inflate(R.layout.themed_spinner, parent, false)
                FieldViewHolder.DropdownFieldViewHolder(view)
            }

            AuthenticationField.FieldType.AGREEMENT -> {
                val view = inflater.inflate(R.layout.themed_agreement, parent, false)
                FieldViewHolder.CheckboxFieldViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.themed_edit_text, parent, false)
                // All remaining types, including TEXT, EMAIL, PASSWORD and EXPERT_CHOOSER, use the
                // edit-text layout. Its root view is cast to TextInputLayout and receives onDone.
                FieldViewHolder.TextFieldViewHolder(view as TextInputLayout, onDone)
            }
        }
    }
}
