package com.ralmetia.contacts.controllers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * ProfileActivity's pager: the actions tab (web and social links) first, then the info tab.
 * [tabCount] is the number of tabs the activity added, so a profile that shows no tabs gets an
 * empty pager.
 */
class ProfileTabViewPagerAdapter(fm: FragmentManager, private val tabCount: Int) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabCount

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> ProfileActionsFragment.newInstance()
        else -> ProfileInfoFragment.newInstance()
    }
}
