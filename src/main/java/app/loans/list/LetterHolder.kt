/*
 * Fills one letter row with avatar initials, title, creation and update dates, and a click that
 * passes the bound letter to the handler.
 */
package app.loans.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.drawing.formatDate
import app.drawing.formatShortDate
import app.graphql.ViewIds
import app.loan.DynamicLetter
import com.ralmetia.snui.widget.SNUIAvatar

class LetterHolder(private val rowView: View, private val clickHandler: (DynamicLetter) -> Unit) :
    RecyclerView.ViewHolder(rowView) {


    fun bindLetter( letter: DynamicLetter
    ) {

        // Initials come from the first and last word of the sender's name
        val avatar: SNUIAvatar = rowView.findViewById(ViewIds.avatar)
        // "Ann Lee" gives "Ann" and "Lee". A one-word name such as "Ann" supplies the same word
        // for both.
        avatar.setInitialsState(letter.senderName.split(" ").first(), "", letter.senderName.split(" ").last())
        // Replacing the listener on each bind makes a recycled row report its current letter.
        rowView.setOnClickListener { clickHandler(letter) }

        rowView.findViewById<TextView>(ViewIds.letterCreated)
            .text = letter.createdAt.formatDate
        rowView.findViewById<TextView>(ViewIds.letterTitle)
            .text = letter.title
        rowView.findViewById<TextView>(ViewIds.letterUpdated)
            .text = letter.updatedAt.formatShortDate

    }



}
