/*
 * Pager adapter that creates one CustomFormFragment per position, with the page count supplied
 * from outside.
 */
package com.ralmetia.forms.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CustomFormAdapter    /**
 * Instantiate a new Adapter.
 *
 * @param fm
 * Fragment manager.
 */
    (fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
    private var pageCount = 0
    // notifyDataSetChanged makes the ViewPager read getCount again after the count changes.
    fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return CustomFormFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return pageCount
    }
}
