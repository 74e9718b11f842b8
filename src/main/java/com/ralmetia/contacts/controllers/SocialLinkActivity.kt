package com.ralmetia.contacts.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import composables.SNUIWebView
import snui.theme.AppTheme

/**
 * The in-app page that openLink (app.drawing) starts for a link it does not hand to a browser:
 * shows the "link" extra in the SNUI web view; closing the page finishes the activity.
 */
class SocialLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("link") ?: ""
        setContent {
            AppTheme {
                SNUIWebView(
                    linkUrl = url,
                    exitActionCallback = { finish() }
                )
            }
        }
    }
}
