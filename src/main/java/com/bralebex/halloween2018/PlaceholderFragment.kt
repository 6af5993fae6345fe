/*
 * Builds one page of the ten-page sound board. newInstance stores a section number in the
 * fragment's arguments, and onCreateView reads it back to choose a looping sound and a background.
 * onCreateView also loads a banner ad and wires the floating button to playSound and then
 * updateButton, so the icon follows the player's new state. The player is kept in a field only so
 * that onDestroyView can release it along with the view.
 */
package com.bralebex.halloween2018

import android.media.MediaPlayer
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.android.synthetic.main.fragment_main.view.*

/**
 * A placeholder fragment containing a simple view.
 */
class PlaceholderFragment : Fragment() {

    // Holds the section number read from the arguments. It is null when no arguments were set, and
    // that sends the when below to its default branch.
    var number: Int? = 0
    private var adView: AdView? = null
    private var mediaPlayer: MediaPlayer? = null
    var isPlaying: Boolean? = false

    // Picks the icon from the player's state at the moment of the call, so it must run after
    // playSound: a playing player shows pause and a stopped one shows play. If the fragment is
    // detached, context is null and the image is cleared.
    fun updateButton(mediaPlayer: MediaPlayer, floating: FloatingActionButton) {
        if (mediaPlayer.isPlaying) {
            floating.setImageDrawable(context?.let { ContextCompat.getDrawable(it, android.R.drawable.ic_media_pause) })
        } else {
            floating.setImageDrawable(context?.let { ContextCompat.getDrawable(it, android.R.drawable.ic_media_play) })
        }
    }

    // Toggles playback. A stopped player cannot start again until it is prepared, so the start
    // branch always resets the player and reloads the raw resource by file descriptor before
    // prepare and start.
    fun playSound(mediaPlayer: MediaPlayer, song: Int) {

        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        } else {

            val afd = context!!.resources.openRawResourceFd(song)

            mediaPlayer.reset()
            mediaPlayer.isLooping = true
            mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.declaredLength)
            // prepare is synchronous, so it blocks the calling thread until the resource is ready.
            mediaPlayer.prepare()
            mediaPlayer.start()
            // The descriptor is only needed while setDataSource reads from it, so it is closed
            // once playback has started.
            afd.close()
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        number = arguments?.getInt(ARG_SECTION_NUMBER)
        val rootView = inflater.inflate(R.layout.fragment_main, container, false)

        adView = rootView.findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView!!.loadAd(adRequest)

        lateinit var mediaPlayer: MediaPlayer
        // Every branch below reassigns song. It must name the same resource that create used, so
        // the page replays its own sound after a stop and reset; for example, section 4 uses
        // sound4 for both.
        var song: Int = R.raw.sound3
        // Sections 1 to 10 map to soundN with background_N. Any other value, including null, plays
        // gosth over background_10.
        when (number) {
            1 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound1)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_1) }
                song = R.raw.sound1
            }
            2 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound2)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_2) }
                song = R.raw.sound2
            }
            3 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound3)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_3) }
                song = R.raw.sound3
            }
            4 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound4)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_4) }
                song = R.raw.sound4
            }
            5 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound5)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_5) }
                song = R.raw.sound5
            }
            6 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound6)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_6) }
                song = R.raw.sound6
            }
            7 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound7)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_7) }
                song = R.raw.sound7
            }
            8 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound8)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_8) }
                song = R.raw.sound8
            }
            9 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound9)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_9) }
                song = R.raw.sound9
            }
            10 -> {
                mediaPlayer = MediaPlayer.create(context, R.raw.sound10)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_10) }
                song = R.raw.sound10
            }
            else -> {
                // Default sound
                mediaPlayer = MediaPlayer.create(context, R.raw.gosth)
                rootView.background = context?.let { ContextCompat.getDrawable(it, R.drawable.background_10) }
                song = R.raw.gosth

            }
        }

        // create already returns a prepared player, so looping is set here for the first play.
        // playSound sets it again after each reset, because reset clears it.
        mediaPlayer.isLooping = true
        // The click listener captures the local variable, and the field copy exists only for
        // release in onDestroyView.
        this.mediaPlayer = mediaPlayer
        rootView.floating.setOnClickListener {
            playSound(mediaPlayer, song)
            updateButton(mediaPlayer, rootView.floating)
        }

        return rootView
    }

    // The player belongs to the page's view, so it is released with it.
    override fun onDestroyView() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        fun newInstance(sectionNumber: Int): PlaceholderFragment {
            // The number goes into the arguments Bundle rather than a constructor, so it is still
            // there when the framework recreates the fragment.
            val fragment = PlaceholderFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.setArguments(args)
            return fragment
        }
    }
}
