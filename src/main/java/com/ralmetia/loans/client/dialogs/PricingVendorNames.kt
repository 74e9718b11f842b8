package com.ralmetia.loans.client.dialogs

import app.hermes.PricingVendor

/** The vendor's name as the sheet shows it: its raw value in words, e.g. OPTIMAL_BLUE -> "Optimal Blue". */
internal val PricingVendor.displayName: String
    get() = rawValue.split('_').filter { it.isNotEmpty() }
        .joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
