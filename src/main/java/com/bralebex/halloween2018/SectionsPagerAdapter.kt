package com.bralebex.halloween2018

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        // Section numbers start at 1.
        return PlaceholderFragment.newInstance(position + 1)
    }

    /**
     * Keep this in step with the pager's offscreen limit of 9.
     */
    override fun getCount(): Int {
        // Show 10 total pages.
        return 10
    }
}
