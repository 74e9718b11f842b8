package com.ralmetia.chat.controllers

import android.net.Uri
import android.widget.ImageView
import app.binding.ChatBinding
import com.ralmetia.loans.client.R

/** The image preview of chat_activity that AbstractChatFragment sets. */
internal val ChatBinding.chatImageView: ImageView
    get() = root.findViewById(R.id.chat_image_view)

internal fun ImageView.setImageUri(uri: Uri) = setImageURI(uri)
