/*
 * Base for chat fragments: they refuse to attach outside ChatActivity and reach its image view
 * through the activity binding.
 */
package com.ralmetia.chat.controllers

import android.content.Context
import android.net.Uri
import com.ralmetia.core.controllers.SNFragment
import app.binding.ChatBinding

abstract class AbstractChatFragment : SNFragment() {

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Attaching to any other host fails at once.
		if (context !is ChatActivity) {
			throw IllegalStateException("AbstractChatFragment can only be attached to an instance of ChatActivity")
		}
	}

	val chatActivity: ChatActivity?
		get() {
			// requireActivity throws while the fragment is detached.
			return requireActivity() as? ChatActivity
		}

	fun setImageUri(uri: Uri) {
		chatActivity?.binding?.chatImageView?.setImageUri(uri)
	}

	open fun setContentAlpha(alpha: Float) {
		ChatBinding.inflate(layoutInflater).chatImageView.alpha = alpha
	}

}
