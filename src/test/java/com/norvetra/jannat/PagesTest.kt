/*
 * Robolectric tests of the content pages: home's grid and the buttons on pages 2 and 10 open the
 * right pages with their text, the toolbar's up arrow closes a page, and page 7 shows its
 * interstitial ad on a thirty-second cycle. open() checks that a started intent targets the
 * expected page before building it, and cell() reads one text out of a grid cell.
 */
package com.norvetra.jannat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.GridView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * Building with the received intent hands the page whatever extras the caller put in it.
     */
    private fun <T : Activity> open(page: Class<T>, intent: Intent): T {
        assertEquals(page.name, intent.component!!.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    private fun cell(page: Activity, grid: Int, position: Int, text: Int): String {
        val view = page.findViewById<GridView>(grid)
        // A fresh cell from the adapter, without attaching it to the grid.
        return view.adapter.getView(position, null, view).findViewById<TextView>(text).text.toString()
    }

    @Test
    fun gridOpensTheMissingPagesWithTheirTextAndUpFinishes() {
        val home = Robolectric.buildActivity(MainActivityhouse::class.java).setup().get()
        val grid = home.findViewById<GridView>(R.id.maingrd)
        // Grid position to page and a phrase its first cell must contain.
        val pages = mapOf(
            0 to (Buttonpage1::class.java to "আল্লাহ ছাড়া আর কোনো ইলাহ নেই"),
            2 to (Buttonpage3::class.java to "কুরআন পাঠ করো"),
            3 to (Buttonpage4::class.java to "ইলম অর্জনের উদ্দেশ্যে"),
            4 to (Buttonpage5::class.java to "সুবহানাল্লাহিল আযীম"),
            5 to (Buttonpage6::class.java to "সালামের প্রসার করো")
        )
        for ((position, expected) in pages) {
            grid.performItemClick(grid, position, position.toLong())
            val page = open(expected.first, shadowOf(home).nextStartedActivity)
            assertTrue(cell(page, R.id.singlegrd, 0, R.id.secondtxt).contains(expected.second))
            // The up arrow is the toolbar's first ImageButton child; clicking it must finish the
            // page.
            val toolbar = page.findViewById<Toolbar>(R.id.myToolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun page2ButtonOpensTheNinetyNineNames() {
        val page2 = Robolectric.buildActivity(Buttonpage2::class.java).setup().get()
        page2.findViewById<Button>(R.id.alll99name).performClick()
        val names = open(Buttonpage9::class.java, shadowOf(page2).nextStartedActivity)
        // 99 cells; the first and last are checked in both scripts.
        assertEquals(99, names.findViewById<GridView>(R.id.namesgrd).adapter.count)
        assertEquals("الرَّحْمَٰنُ", cell(names, R.id.namesgrd, 0, R.id.firsttxt))
        assertEquals("আর-রহমান: পরম দয়ালু", cell(names, R.id.namesgrd, 0, R.id.secondtxt))
        assertEquals("الصَّبُورُ", cell(names, R.id.namesgrd, 98, R.id.firsttxt))
        assertEquals("আস-সাবূর: পরম ধৈর্যশীল", cell(names, R.id.namesgrd, 98, R.id.secondtxt))
    }

    @Test
    fun page10ButtonOpensAyatulKursi() {
        val page10 = Robolectric.buildActivity(Buttonpage10::class.java).setup().get()
        page10.findViewById<Button>(R.id.aytulkursi).performClick()
        val kursi = open(Buttonpage11::class.java, shadowOf(page10).nextStartedActivity)
        // One cell holds the verse, its transliteration and its reference together.
        val text = cell(kursi, R.id.singlegrd, 0, R.id.secondtxt)
        assertTrue(text.startsWith("اللَّهُ لَا إِلَٰهَ إِلَّا هُوَ الْحَيُّ الْقَيُّومُ"))
        assertTrue(text.contains("আল্লাহু লা ইলাহা ইল্লা হুয়াল হাইয়্যুল কাইয়্যুম"))
        assertTrue(text.contains("(সূরা আল-বাকারাহ: ২৫৫)"))
    }

    @Test
    fun adIsShownOnLoadAgainThirtySecondsAfterEachDismissalAndNotAfterThePageCloses() {
        // Counts how often page 7 has logged the display message under its tag.
        val shown = { ShadowLog.getLogsForTag("Buttonpage7").count { it.msg == "Interstitial ad displayed." } }
        val page = Robolectric.buildActivity(Buttonpage7::class.java).setup()
        // Idling also runs tasks posted while it runs, so the load and the first display both
        // happen here.
        looper.idle()
        assertEquals(1, shown())
        // The first dismissal ran at the first idle, so the next display is due 30 s later: none
        // after 29 s, one at 30 s.
        looper.idleFor(Duration.ofSeconds(29))
        assertEquals(1, shown())
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, shown())
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(3, shown())

        page.pause().stop().destroy()
        // Ninety more seconds would have brought three more displays had the cycle kept running
        // after destroy.
        looper.idleFor(Duration.ofSeconds(90))
        assertEquals(3, shown())
    }
}
