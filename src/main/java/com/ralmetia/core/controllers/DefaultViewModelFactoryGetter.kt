/*
 * Returns the activity's default view-model factory, read afresh on each call rather than when the
 * getter is built.
 */
package com.ralmetia.core.controllers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
