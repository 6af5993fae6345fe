package com.bralebex.halloween2018

import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun page(section: Int) =
        activity.supportFragmentManager.fragments.single { (it as PlaceholderFragment).number == section }

    @Test
    fun launchShowsTenPagesFromTheFirst() {
        assertEquals(10, activity.viewPager.adapter!!.count)
        assertEquals(10, activity.supportFragmentManager.fragments.size)
        assertEquals(0, activity.viewPager.currentItem)
        assertTrue(page(1).userVisibleHint && page(1).view!!.isShown)
    }
}
