/*
 * Runs MainActivity under Robolectric and checks the bottom bar's three tabs, found by fragment
 * tags "1", "2" and "3" for player, news and contacts. Each test gets a freshly launched activity,
 * and helpers select a tab and drain the main looper so queued fragment transactions finish before
 * assertions. The tests cover the start state, tab switching, state after recreation, the player
 * stream, the news URL, contact intents and the back button's exit.
 */
package br.com.mimedex.tvmpara.Controller.NavigationBar

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView

import br.com.mimedex.tvmpara.Adapter.ContactsAdapter
import br.com.mimedex.tvmpara.Controller.Configuration.Configuration
import br.com.mimedex.tvmpara.Model.Contact
import br.com.mimedex.tvmpara.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app as Android starts it: MainActivity launched, tabs chosen from the bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new instance per test, so every test starts from its own activity that
     * setup() has taken through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)

    /**
     * Setting selectedItemId fires the bar's selection listener as a tap would, and idling the
     * looper then runs the work it queued, so callers can assert on fragment state right after.
     */
    private fun choose(item: Int) {
        bar.selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! turns a missing tag into an immediate failure instead of a null later on.
     */
    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)!!

    private fun contactsGrid() = fragment("3").view!!.findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun startsOnThePlayerTab() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertTrue(fragment("1").isVisible)
        assertTrue(fragment("2").isAdded && fragment("2").isHidden)
        assertTrue(fragment("3").isAdded && fragment("3").isHidden)
        val selected = intArrayOf(android.R.attr.state_selected)
        // getColorForState returns its fallback 0 when no state matches, so an unset selected
        // colour fails here rather than passing silently.
        assertEquals(Color.parseColor(Configuration.primaryColor), bar.itemTextColor!!.getColorForState(selected, 0))
        // An empty state set reads the unselected tint.
        assertEquals(Color.LTGRAY, bar.itemIconTintList!!.getColorForState(intArrayOf(), 0))
    }

    @Test
    fun barSwitchesTabsAndKeepsTheirViews() {
        val playerView = fragment("1").view
        choose(R.id.news)
        assertTrue(fragment("2").isVisible)
        assertTrue(fragment("1").isHidden)
        choose(R.id.contacts)
        assertTrue(fragment("3").isVisible)
        assertTrue(fragment("2").isHidden)
        choose(R.id.player)
        assertTrue(fragment("1").isVisible)
        // The same view object proves the tab was hidden and shown, not replaced and rebuilt.
        assertSame(playerView, fragment("1").view)
    }

    @Test
    fun recreatedActivityShowsOnlyTheChosenTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.news
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation or process restore would.
        controller.recreate()
        val recreated = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = recreated.supportFragmentManager
        // Exactly three fragments in tag order: the restored ones must not be joined by fresh
        // copies.
        assertEquals(listOf("1", "2", "3"), fm.fragments.map { it.tag })
        assertEquals(listOf("2"), fm.fragments.filter { it.isVisible }.map { it.tag })
        recreated.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.contacts
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("3"), fm.fragments.filter { it.isVisible }.map { it.tag })
    }

    @Test
    fun playerTabPlaysTheStream() {
        val video = fragment("1").view!!.findViewById<VideoView>(R.id.videoView)
        assertEquals(Configuration.urlStream, shadowOf(video).videoURIString)
        assertTrue(video.isPlaying)
    }

    @Test
    fun newsTabShowsTheSite() {
        choose(R.id.news)
        val web = fragment("2").view!!.findViewById<WebView>(R.id.webView)
        assertEquals(Configuration.site, shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun contactsTabShowsTheFilledContactsAndOpensOne() {
        choose(R.id.contacts)
        val grid = contactsGrid()
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // childCount counts only laid-out children, so this also checks that all three cells fit
        // and appear in adapter order.
        val labels = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
        assertEquals(listOf("Instagram", "Facebook", "Twitter"), labels)

        grid.getChildAt(0).performClick()
        // nextStartedActivity removes the intent it returns, so each read sees only the latest
        // start.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Configuration.instagram, intent.dataString)
    }

    @Test
    fun eachContactKindOpensItsOwnIntent() {
        choose(R.id.contacts)
        val grid = contactsGrid()
        // Calling the adapter's callback directly covers contact kinds that the default grid does
        // not list.
        val open = (grid.adapter as ContactsAdapter).mOnclick!!
        val cases = listOf(
                Contact("Endereço", "Belém") to (Intent.ACTION_VIEW to "https://www.google.com/maps/search/Belém"),
                Contact("E-mail", "tv@station.example") to (Intent.ACTION_SENDTO to "mailto:tv@station.example"),
                Contact("Telefone", "9132220000") to (Intent.ACTION_VIEW to "tel:9132220000"),
                Contact("Whatsapp", "5591999999999") to (Intent.ACTION_VIEW to "https://api.whatsapp.com/send?phone=5591999999999"))
        for ((contact, expected) in cases) {
            open(contact)
            val intent = shadowOf(activity).nextStartedActivity
            // Compared decoded: Uri.fromParts writes the mail address's @ as %40.
            assertEquals(contact.key, expected, intent.action to intent.scheme + ":" + intent.data!!.schemeSpecificPart)
        }
    }

    @Suppress("DEPRECATION")
    @Test
    fun backEndsTheActivityAndTheProcess() {
        // A security manager turns System.exit into an exception, so the test run goes on.
        val exits = ArrayList<Int>()
        // checkPermission is emptied so the manager allows everything else, including the
        // setSecurityManager(null) in finally, while checkExit records the status and aborts the
        // exit.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            activity.onBackPressed()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        assertTrue(activity.isFinishing)
        // Exactly one exit call, with status 0.
        assertEquals(listOf(0), exits)
    }
}
