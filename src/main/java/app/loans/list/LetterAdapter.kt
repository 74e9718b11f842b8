/*
 * Shows letter rows in a RecyclerView and publishes each tapped letter on clickSubject. setLetters
 * replaces the whole list, and a null list shows nothing.
 */
package app.loans.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.DynamicLetter
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.subjects.PublishSubject

class LetterAdapter(context: Context) : RecyclerView.Adapter<LetterHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * A PublishSubject, so subscribers receive only the clicks made after they subscribe.
     */
    val clickSubject: PublishSubject<DynamicLetter> = PublishSubject.create()

    private var letters: List<DynamicLetter> = listOf()


    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): LetterHolder {
        val itemView =
            inflater.inflate(R.layout.dynamic_letter_line, parent, false)
        // Each holder's click handler is the subject's onNext, so a tap emits the letter directly.
        return LetterHolder(itemView, clickSubject::onNext)
    }

    override fun onBindViewHolder(holder: LetterHolder, position: Int) {
        holder.bindLetter(letters[position])

    }


    fun setLetters(loans: List<DynamicLetter>?) {
        this.letters = loans ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return letters.size
    }


}
