package com.ralmetia.loans.client.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One document row (doc_list_item) of DocUploadFragment's list; the adapter binds its views. */
class DocListViewHolder(view: View) : RecyclerView.ViewHolder(view)
