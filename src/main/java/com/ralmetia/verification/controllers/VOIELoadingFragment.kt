/*
 * Shows a fixed loading layout, inflated without attaching it to the container, and adds no
 * listeners and reads no arguments.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralmetia.loans.client.AppResources.R

class VOIELoadingFragment : AbstractVOIEFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.voie_loading_fragment, container, false)
    }
}
