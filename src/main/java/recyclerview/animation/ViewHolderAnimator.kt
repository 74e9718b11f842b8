package recyclerview.animation

import android.animation.Animator

import androidx.recyclerview.widget.RecyclerView

/**
 * Add and remove each pair an animate call with a cancel for the same holder.
 */
interface ViewHolderAnimator {
    fun cancelAdd(holder: RecyclerView.d0_2)
    fun animateAdd(holder: RecyclerView.d0_2, listener: Animator.AnimatorListener)

    fun cancelRemove(holder: RecyclerView.d0_2)
    fun animateRemove(holder: RecyclerView.d0_2, listener: Animator.AnimatorListener)
}
