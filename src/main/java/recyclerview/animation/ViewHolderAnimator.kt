/*
 * Contract for animating RecyclerView holders as they are added or removed; each animate method
 * takes an AnimatorListener and is paired with a cancel method for the same holder.
 */
package recyclerview.animation

import android.animation.Animator

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderAnimator {
    fun cancelAdd(holder: RecyclerView.ViewHolder)
    fun animateAdd(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)

    fun cancelRemove(holder: RecyclerView.ViewHolder)
    fun animateRemove(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
}
