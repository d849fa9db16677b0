/*
 * Shows a static screen whose layout toolbar becomes the action bar with an up arrow; tapping the
 * arrow finishes the activity and returns to the one beneath it.
 */
package com.norvetra.jannat

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the app's name and a short line on what it is; the toolbar's up arrow closes it.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setSupportActionBar(findViewById(R.id.myToolbar))
        // The !! holds only because setSupportActionBar ran just above; before it,
        // supportActionBar is null.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
