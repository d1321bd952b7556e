/*
 * Shows the n-back settings layout on top of the shared game-services base activity. The options
 * menu opens either the progress screen or the leaderboard. A leaderboard request made while
 * signed out is kept in a flag until onSignedIn runs. celebrate streams confetti over the konfetti
 * view.
 */
package com.galberex.neuronexus.core.memory.nback

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.common.BaseGameActivity
import app.common.ServiceHolder
import com.galberex.neuronexus.R
import com.galberex.neuronexus.core.memory.nback.progress.NBackProgressActivity
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class NBackActivity : BaseGameActivity() {
    // Opens the leaderboard that was requested before signing in
    override fun onSignedIn() {
        if (pendingLeaderBoard) {
            // The stored best n-back level is submitted before the board opens, so the entry is
            // current; if nothing is stored, 2 is submitted.
            val maxNBack = ServiceHolder.nBackPrefs.prefs.getInt("maxNBack", 2)
            submitScore(maxNBack, leaderBoardId)
            showLeaderBoard(leaderBoardId)
            pendingLeaderBoard = false
        }
    }

    /**
     * Set only when the leaderboard item is chosen while signed out, and cleared once onSignedIn
     * has handled it.
     */
    private var pendingLeaderBoard = false
    private val leaderBoardId by lazy {getString(R.string.id_dual_n_back)}

    fun celebrate() {
        val KV = findViewById<View>(R.id.konfetti) as KonfettiView
        KV.build()
                .addColors(-0x100, -0xff0100, -0xff01)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(Size(12))
                .setPosition(-50f, KV.width + 50f, -50f, -50f)
                .streamFor(300, 3000L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nback_settings)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_chart_leaderboard, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.graph -> {
                startActivity(Intent(this, NBackProgressActivity::class.java))
            }
            R.id.leaderBoard -> {
                if(isSignedIn()) {
                    showLeaderBoard(leaderBoardId)
                } else {
                    pendingLeaderBoard = true
                    startSignIn()
                }
            }
        }
        return true
    }
}
