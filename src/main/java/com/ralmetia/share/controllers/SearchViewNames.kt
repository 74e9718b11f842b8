package com.ralmetia.share.controllers

import android.widget.EditText
import android.widget.ImageView
import app.binding.SearchViewBinding
import app.binding.ShareChooseContactBinding
import com.ralmetia.loans.client.AppResources.R

// The names under which ChooseContactActivity reads its search bar (search_view_include in
// share_choose_contact_activity.xml).

val ShareChooseContactBinding.searchViewInclude: SearchViewBinding get() = searchView

val SearchViewBinding.searchTextView: EditText get() = root.findViewById(R.id.search_view_text)

val SearchViewBinding.clearButton: ImageView get() = root.findViewById(R.id.search_view_clear_button)

// UnifiedShareFlowSelectContactFragment's names for its partner list and search bar.

val app.binding.UnifiedShareSelectContactBinding.shareFlowPartnersList: androidx.recyclerview.widget.RecyclerView
    get() = partnersList

val app.binding.UnifiedShareSelectContactBinding.shareFlowPartnerSearch: app.binding.SearchBarBinding2
    get() = partnerSearch
