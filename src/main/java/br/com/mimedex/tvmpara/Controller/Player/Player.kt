/*
 * Inflates the live tab's layout, then on every start points its VideoView at
 * Configuration.urlStream and begins playback, so returning to the tab restarts the stream.
 */
package br.com.mimedex.tvmpara.Controller.Player

import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import br.com.mimedex.tvmpara.Controller.Configuration.Configuration
import br.com.mimedex.tvmpara.R

/**
 * The live tab: plays Configuration.urlStream each time the fragment starts.
 */
class Player : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    override fun onStart() {
        super.onStart()

        // onStart follows onCreateView, so the view exists here and the !! holds.
        val videoView = view!!.findViewById<VideoView>(R.id.videoView)
        videoView.setVideoURI(Uri.parse(Configuration.urlStream))
        videoView.start()
    }
}
