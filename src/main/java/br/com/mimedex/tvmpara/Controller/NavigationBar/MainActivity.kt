/*
 * Hosts the app's three tabs, the player, news and contacts fragments, in one container and
 * switches between them from a bottom navigation bar. All three stay in the container and are only
 * hidden or shown, and active tracks the visible one so the next press knows what to hide.
 * onCreate must set active before any press reaches the listener. It also colours the bar's text
 * and icons from Configuration.primaryColor.
 */
package br.com.mimedex.tvmpara.Controller.NavigationBar

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity

import br.com.mimedex.tvmpara.Controller.Configuration.Configuration
import br.com.mimedex.tvmpara.Controller.Contacts.ContactsFragment
import br.com.mimedex.tvmpara.Controller.News.NewsFragment
import br.com.mimedex.tvmpara.Controller.Player.Player
import br.com.mimedex.tvmpara.R

class MainActivity : AppCompatActivity() {
    /**
     * Created once and never replaced, so each tab keeps its views and state while hidden. When the
     * activity is recreated, the fragments the manager restored under tags "1" to "3" are used.
     */
    private val player : Fragment by lazy { fm.findFragmentByTag("1") ?: Player() }
    private val news : Fragment by lazy { fm.findFragmentByTag("2") ?: NewsFragment() }
    private val contacts : Fragment by lazy { fm.findFragmentByTag("3") ?: ContactsFragment() }

    /**
     * Read at construction; the lazy fragments above only use it on first access from onCreate,
     * after this field is set.
     */
    private val fm = supportFragmentManager
    /**
     * The fragment now shown; every tab switch hides it first, so it must be set before the first
     * press.
     */
    lateinit var active: Fragment

    /**
     * Hides the current fragment and shows the chosen one in one transaction; returning true marks
     * the item selected.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when(item.itemId){
            R.id.player -> {
                fm.beginTransaction().hide(active).show(player).commit()
                active = player
                return@OnNavigationItemSelectedListener true
            }

            R.id.news -> {
                fm.beginTransaction().hide(active).show(news).commit()
                active = news
                return@OnNavigationItemSelectedListener true
            }

            R.id.contacts -> {
                fm.beginTransaction().hide(active).show(contacts).commit()
                active = contacts
                return@OnNavigationItemSelectedListener true
            }
        }
        false
    }

    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    @SuppressLint("Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // If the activity started in another orientation, this request can recreate it, and the
        // restore branch below then picks up the existing fragments.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // Only the player starts visible, so it starts as active. Tags "1" to "3" name the fragments
        // in the manager; a recreated activity keeps the restored ones and the one left showing.
        if (savedInstanceState == null) {
            // The three commits run in order: player is added visible and the other two are added
            // already hidden.
            fm.beginTransaction().add(R.id.container, player, "1").commit()
            fm.beginTransaction().add(R.id.container, news, "2").hide(news).commit()
            fm.beginTransaction().add(R.id.container, contacts, "3").hide(contacts).commit()
            active = player
        } else {
            // Exactly one fragment should be unhidden after a restore; first throws
            // NoSuchElementException if all three are hidden.
            active = listOf(player, news, contacts).first { !it.isHidden }
        }
        /* Configuração de cores do bottomNavigation */
        val states = arrayOf(
                intArrayOf(-android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected))
        // Pairs with states by index: unselected items are light grey, and the selected one takes
        // primaryColor.
        val colors = intArrayOf(
                Color.LTGRAY,
                Color.parseColor(Configuration.primaryColor)
        )

        val colorStateList = ColorStateList(states, colors)

        findViewById<BottomNavigationView>(R.id.bottomNavigation).itemTextColor = colorStateList
        findViewById<BottomNavigationView>(R.id.bottomNavigation).itemIconTintList = colorStateList

    }
    /**
     * Back ends the activity and then the whole process instead of going back through any
     * fragment.
     */
    override fun onBackPressed() {
        finish()
        System.exit(0)
    }
}
