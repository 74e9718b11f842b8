/*
 * A marker subclass: ProfileView checks for it to pick the mockup layout and disable
 * contact-button clicks.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes

class ProfileViewMockup @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, @AttrRes defStyleAttr: Int=0) : ProfileView(context, attrs, defStyleAttr)
