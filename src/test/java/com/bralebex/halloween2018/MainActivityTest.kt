/*
 * Robolectric tests build MainActivity and check its ten-page pager, each page's background,
 * banner and floating button, and the looping sound players the pages create. Before each test,
 * launch makes every media source report a 500 ms length, records each MediaPlayer as it is
 * created, and sets the activity up. The helpers then find fragments by section number and players
 * by raw resource, and tap compares a button press with the player's state and the icon.
 */
package com.bralebex.halloween2018

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.support.v4.app.Fragment
import android.view.View
import com.google.android.gms.ads.AdView
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_main.view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    // The players that the fragments made, in order.
    private val players = ArrayList<MediaPlayer>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        // Every source gets media info with a 500 ms duration and no preparation delay, so each
        // player can prepare and start on any sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // The listener must be set before the activity is built, so that players made during setup
        // are recorded in creation order.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        // A raw resource's data source is then told by its offset in the package.
        DataSource.setFileDescriptorTransform { _, offset -> "$offset" }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * single throws if no fragment, or more than one, has the section number, and the cast fails
     * on any fragment that is not a PlaceholderFragment.
     */
    private fun page(section: Int) =
        activity.supportFragmentManager.fragments.single { (it as PlaceholderFragment).number == section }

    private fun resId(drawable: Drawable) = shadowOf(drawable).createdFromResId

    // The last player created from the raw resource.
    private fun player(song: Int) = players.last { shadowOf(it).sourceResId == song }

    /**
     * Builds the data source key in the same form as the player's shadow, through the offset
     * transform from launch, so the check in tap compares resources; use closes the descriptor.
     */
    private fun source(song: Int) = activity.resources.openRawResourceFd(song).use {
        DataSource.toDataSource(it.fileDescriptor, it.startOffset, it.declaredLength)
    }

    // Taps the button and checks the player, the sound it holds and the icon.
    private fun tap(view: View, song: Int, playing: Boolean) {
        view.floating.performClick()
        val player = player(song)
        assertEquals(playing, player.isPlaying)
        assertTrue(player.isLooping)
        assertEquals(source(song), shadowOf(player).dataSource)
        val icon = if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        assertEquals(icon, resId(view.floating.drawable))
    }

    @Test
    fun launchShowsTenPagesFromTheFirst() {
        assertEquals(10, activity.viewPager.adapter!!.count)
        // All ten fragments exist at launch, not only the pages next to the current one.
        assertEquals(10, activity.supportFragmentManager.fragments.size)
        assertEquals(0, activity.viewPager.currentItem)
        assertTrue(page(1).userVisibleHint && page(1).view!!.isShown)
    }

    @Test
    fun eachPageHasItsBackgroundAndBanner() {
        for (section in 1..10) {
            val view = page(section).view!!
            // Looks up background_1 to background_10 by name, so getField throws if a section has
            // no drawable.
            val background = R.drawable::class.java.getField("background_$section").getInt(null)
            assertEquals(background, resId(view.background))
            assertEquals("Ad", view.findViewById<AdView>(R.id.adView)!!.text)
        }
    }

    @Test
    fun buttonTogglesThePageSoundWhichKeepsPlayingOnOtherPages() {
        val view = page(3).view!!
        assertEquals(android.R.drawable.ic_media_play, resId(view.floating.drawable))
        tap(view, R.raw.sound3, true)
        tap(view, R.raw.sound3, false)
        tap(view, R.raw.sound3, true)
        // Item 9 is the tenth page, since item 0 shows section 1.
        activity.viewPager.currentItem = 9
        assertTrue(player(R.raw.sound3).isPlaying)
        // player throws unless page 4 made its player without being tapped.
        assertFalse(player(R.raw.sound4).isPlaying)
        // Leaving the app releases every page's player, the looping one too.
        controller.pause().stop().destroy()
        assertTrue(players.all { shadowOf(it).state == ShadowMediaPlayer.State.END })
    }

    @Test
    fun unknownSectionFallsBackToGosth() {
        // Section 11 is out of range and the no-argument constructor sets no section, and both are
        // expected to fall back to background_10 and gosth.
        for (fragment in listOf<Fragment>(PlaceholderFragment.newInstance(11), PlaceholderFragment())) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            assertEquals(R.drawable.background_10, resId(fragment.view!!.background))
            tap(fragment.view!!, R.raw.gosth, true)
        }
    }
}
