package com.ralmetia.loans.client.activities

import android.widget.ImageButton
import app.binding.TopToolbarBinding
import com.ralmetia.loans.client.R

/** The exit button of the classic loan-app toolbar (exit_button in its include). */
internal val TopToolbarBinding.exitButton: ImageButton get() = root.findViewById(R.id.exit_button)
