/*
 * Robolectric tests of the app's entry path: the launcher opens the splash, which starts home
 * after three seconds, and home's grid, drawer and back key each start the right activity or
 * intent. Each test builds a fresh home through home() and reads started intents from its shadow,
 * one at a time, oldest first. Delayed work runs only when a test idles the main looper, so
 * timings are checked to the millisecond.
 */
package com.norvetra.jannat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Every TextView's text under a view, in layout order. */
private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter, so each use fetches the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * setup() runs create through visible, so views and listeners are ready for clicks.
     */
    private fun home(): MainActivityhouse = Robolectric.buildActivity(MainActivityhouse::class.java).setup().get()

    /**
     * Fires a drawer item's selection as a tap would and returns the next started intent, which
     * nextStartedActivity removes as it returns it.
     */
    private fun drawerItem(home: MainActivityhouse, id: Int): Intent {
        home.findViewById<NavigationView>(R.id.navigation_menu).menu.performIdentifierAction(id, 0)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun launcherStartsSplashWhichOpensHomeAfterThreeSeconds() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivitymain::class.java.name, launch.component!!.className)
        val created = Robolectric.buildActivity(SplashActivitymain::class.java, launch).create()
        // The three seconds are counted from this reading, taken right after create().
        val posted = SystemClock.uptimeMillis()
        val splash = created.get()
        assertTrue(splash.findViewById<ImageView>(R.id.Fhasanicon).animation is AlphaAnimation)
        created.start().postCreate(null).resume().visible() // runs the fade's frames, moving the clock

        // Lands one millisecond short of three seconds after posted, however much time the fade
        // used: if visible() moved the clock 1000 ms, this idles 1999 ms.
        looper.idleFor(Duration.ofMillis(posted + 2999 - SystemClock.uptimeMillis()))
        assertNull(shadowOf(splash).nextStartedActivity)
        // One more millisecond reaches exactly 3000 ms, when home must start and the splash must
        // finish.
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(MainActivityhouse::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun eachGridTitleOpensItsPage() {
        val home = home()
        val grid = home.findViewById<GridView>(R.id.maingrd)
        assertEquals(10, grid.adapter.count)
        // getView with no view to reuse builds a fresh cell for the third tile.
        val title = grid.adapter.getView(2, null, grid).findViewById<TextView>(R.id.mainview).text
        assertEquals("আল কুরআনের অনুসারীগণ", title)

        // In tile order; pages 9 and 11 open from buttons on pages 2 and 10 instead.
        val pages = listOf(
            Buttonpage1::class.java, Buttonpage2::class.java, Buttonpage3::class.java, Buttonpage4::class.java,
            Buttonpage5::class.java, Buttonpage6::class.java, Buttonpage7::class.java, Buttonpage8::class.java,
            Buttonpage10::class.java, Buttonpage12::class.java
        )
        pages.forEachIndexed { position, page ->
            grid.performItemClick(grid, position, position.toLong())
            val next = shadowOf(home).nextStartedActivity
            assertEquals(page.name, next.component!!.className)
            // Built with the tile's intent; the page must not finish itself during setup.
            val opened: Activity = Robolectric.buildActivity(page, next).setup().get()
            assertFalse(opened.isFinishing)
        }
    }

    @Test
    fun drawerItemsOpenAboutShareMoreAppsAndRate() {
        val home = home()
        val about = Robolectric.buildActivity(AboutActivity::class.java, drawerItem(home, R.id.nav_FMyAboutinfo)).setup().get()
        val shown = texts(about.window.decorView)
        assertTrue(shown.contains(about.getString(R.string.app_name)))
        assertTrue(shown.contains(about.getString(R.string.about_text)))

        val chooser = drawerItem(home, R.id.nav_Fapkapps)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("http://play.google.com/store/apps/details?id=com.norvetra.jannat", share.getStringExtra(Intent.EXTRA_TEXT))

        val more = drawerItem(home, R.id.nav_Fbdmore)
        assertEquals(Intent.ACTION_VIEW, more.action)
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", more.dataString)

        val rate = drawerItem(home, R.id.nav_Frate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=com.norvetra.jannat", rate.dataString)

        // no store app on the device: a message, not a crash
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Called directly, since the result to check is a toast rather than a started intent.
        home.findViewById<NavigationView>(R.id.navigation_menu).menu.performIdentifierAction(R.id.nav_Frate, 0)
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backClosesTheDrawerThenAsksBeforeLeaving() {
        val home = home()
        val drawer = home.findViewById<DrawerLayout>(R.id.myDrawerLayout)
        // false opens the drawer at once, with no slide to wait for.
        drawer.openDrawer(GravityCompat.START, false)
        // With the drawer open, back only closes it.
        home.onBackPressed()
        looper.idleFor(Duration.ofSeconds(1))
        drawer.computeScroll() // what a drawing pass calls: the slide ends, and its end is posted
        looper.idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())

        // Each back press shows a new dialog; idling after the click runs what the button posted.
        fun press(button: Int) {
            home.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(button).performClick()
            looper.idle()
        }
        // Rating thanks the user and opens the store page but keeps home open.
        press(AlertDialog.BUTTON_NEUTRAL)
        assertEquals("Thank you for rating us!", ShadowToast.getTextOfLatestToast())
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.norvetra.jannat", store.dataString)
        assertFalse(home.isFinishing)

        press(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(home.isFinishing)
        // The store intent was already taken after the neutral press, so null shows that
        // cancelling started nothing.
        assertNull(shadowOf(home).nextStartedActivity)

        press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(home.isFinishing)
    }
}
