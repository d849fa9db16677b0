/*
 * Home screen with a navigation drawer and a grid of ten Bengali topic titles. onCreate inflates
 * the layout first, then setToolbar links the drawer to the toolbar, then the drawer menu listener
 * and the grid are set up. Every view is looked up by id, so those ids must exist in
 * activity_mainempty. Drawer items open the about screen, a share chooser or store pages, and each
 * grid cell opens its own detail activity. Back closes an open drawer first; otherwise it asks
 * before finishing.
 */
package com.norvetra.jannat

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

class MainActivityhouse : AppCompatActivity() {
    /**
     * Read only in onBackPressed, which shows the exit dialog while it is false; this class never
     * assigns it.
     */
    var exit = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mainempty)
        // Must run after setContentView, because setToolbar finds the toolbar and the drawer by
        // id.
        setToolbar()
        val navigationMenu = findViewById<NavigationView>(R.id.navigation_menu)
        navigationMenu.setNavigationItemSelectedListener(object :
            NavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // Stays false for any id not listed, so the drawer treats that item as unhandled.
                // Each listed branch sets it to true, even when opening the link fails.
                var flag = false
                when (item.itemId) {
                    R.id.nav_FMyAboutinfo -> {
                        val i = Intent(this@MainActivityhouse, AboutActivity::class.java)
                        startActivity(i)
                        flag = true
                    }
                    R.id.nav_Fapkapps -> {
                        // A plain-text ACTION_SEND. Wrapping it in createChooser makes the system
                        // show the app picker each time instead of using a remembered default.
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "text/plain"
                        share.putExtra(Intent.EXTRA_SUBJECT, "visit AppsStore...")
                        share.putExtra(
                            Intent.EXTRA_TEXT,
                            "http://play.google.com/store/apps/details?id=com.norvetra.jannat"
                        )
                        startActivity(Intent.createChooser(share, "Share Via"))
                        flag = true
                    }
                    R.id.nav_Fbdmore -> {
                        val uri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        // If no installed app can view the link, the catch shows a toast and the
                        // activity keeps running.
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@MainActivityhouse, "No app can open this link", Toast.LENGTH_SHORT).show()
                        }
                        flag = true
                    }
                    R.id.nav_Frate -> {
                        // The market scheme only resolves when a store app is installed; otherwise
                        // the catch below runs.
                        val uri =
                            Uri.parse("market://details?id=com.norvetra.jannat")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@MainActivityhouse, "No app can open this link", Toast.LENGTH_SHORT).show()
                        }
                        flag = true
                    }
                }
                return flag
            }
        })
        // Order matters: each title's index is the grid position that onItemClick maps to an
        // activity. Adding, removing or reordering titles means updating that mapping too.
        val titles = arrayOf(
            "জান্নাতে প্রবেশের প্রথম উপা\u09df হলো", "আল্লাহ্ তা\u09dfালার ৯৯টি সুন্দর নামসমূহ মুখস্থ করা",
            "আল কুরআনের অনুসারীগণ", "যে ব্যক্তি আল্লাহর সন্তুষ্টি লাভের উদ্দেশ্যে ইলম অর্জন করে",
            "আল্লাহ তা’লার যিক্\u200cর", "জান্নাতে প্রবেশের উপা\u09df সমূহ", "অযুর পর কালিমা\u09dfে শাহাদাত পাঠ",
            "জান্নাতের ভান্ডার", "ফরজ নামাজের পর আ\u09af\u09bcাতুল কুরসি পাঠ করা",
            "জান্নাত ও\u09dfাজিব হ\u09dfে যা\u09df যে দো\u09dfা প\u09dcলে"
        )
        // The adapter takes its count from titles, so the grid shows exactly ten cells.
        val adapter = mainlistAdapter(this, titles)
        val gridView = findViewById<GridView>(R.id.maingrd)
        gridView.adapter = adapter
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position is the index into titles. Positions 0 to 7 open Buttonpage1 to
                // Buttonpage8, 8 opens Buttonpage10 and 9 opens Buttonpage12. The checks are
                // separate ifs on distinct values, so at most one matches, and any other position
                // opens nothing.
                if (position == 0) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage1::class.java))
                }
                if (position == 1) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage2::class.java))
                }
                if (position == 2) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage3::class.java))
                }
                if (position == 3) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage4::class.java))
                }
                if (position == 4) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage5::class.java))
                }
                if (position == 5) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage6::class.java))
                }
                if (position == 6) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage7::class.java))
                }
                if (position == 7) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage8::class.java))
                }
                if (position == 8) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage10::class.java))
                }
                if (position == 9) {
                    startActivity(Intent(this@MainActivityhouse, Buttonpage12::class.java))
                }
            }
        }
    }

    fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.myToolbar)
        setSupportActionBar(toolbar)
        // The toggle puts the drawer icon on the toolbar and opens or closes the drawer when it is
        // tapped. The two strings describe those actions for accessibility.
        val drawerToggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.myDrawerLayout),
            toolbar,
            R.string.open,
            R.string.close
        )
        // As a drawer listener, the toggle animates its icon while the drawer slides. syncState
        // then sets the icon to the drawer's current state, which matters if the drawer is already
        // open when the activity is recreated.
        findViewById<DrawerLayout>(R.id.myDrawerLayout).addDrawerListener(drawerToggle)
        drawerToggle.syncState()
    }

    override fun onBackPressed() {
        // Back closes an open drawer first, and that press does nothing else.
        if (findViewById<DrawerLayout>(R.id.myDrawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.myDrawerLayout).closeDrawer(GravityCompat.START)
        } else if (!exit) {
            val builder = AlertDialog.Builder(this)
            builder.setIcon(R.drawable.ic_warning_black_24dp)
            builder.setTitle("আপনি কি সত্যি এই \u0986\u09cd\u09af\u09be\u09aa\u09b8 থেকে বের হতে চান")
            builder.setMessage("যদি আমাদের এই \u0986\u09cd\u09af\u09be\u09aa\u09b8 টি ভালো লাগে তাহলে ৫ ষ্টার দিন?")
            // Shows a thank-you toast, then opens the same store link as the rate item in the
            // drawer. Clicking any dialog button also dismisses the dialog.
            builder.setNeutralButton("RATE US", object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    Toast.makeText(this@MainActivityhouse, "Thank you for rating us!", Toast.LENGTH_SHORT).show()
                    val uri = Uri.parse("market://details?id=com.norvetra.jannat")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this@MainActivityhouse, "No app can open this link", Toast.LENGTH_SHORT).show()
                    }
                }
            })
            builder.setNegativeButton("No!", object : DialogInterface.OnClickListener {
                // No only dismisses the dialog, and the user stays on this screen.
                override fun onClick(dialogInterface: DialogInterface, i: Int) {}
            })
            builder.setPositiveButton("Yes!", object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    // Ends only this activity, and the system then shows whatever lies beneath it
                    // in the back stack.
                    finish()
                }
            })
            builder.show()
        }
    }

}
