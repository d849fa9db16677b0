package com.norvetra.jannat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.GridView

import androidx.appcompat.app.AppCompatActivity

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class Buttonpage10 : AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private lateinit var listener: InterstitialAdListener
    private val TAG = "Buttonpage10"
    internal var handler = Handler() // Handler for showing the ad again after a delay
    /**
     * Runs later on the main thread, so the ad may be gone or used by then; it shows only an ad
     * that is still loaded and not invalidated. A shown ad is no longer loaded, so then it loads a
     * fresh one, which onAdLoaded shows.
     */
    internal var showAdAgain = Runnable { if (interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) { interstitialAd!!.show() }
        else if (interstitialAd != null && !interstitialAd!!.isAdLoaded) { interstitialAd!!.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(listener).build()) } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttonpage_j)
        setSupportActionBar(findViewById(R.id.myToolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // A single entry, so the grid shows exactly one item.
        val singletitle = arrayOf("প্রত্যেক ফরজ সালাতের পর যদি কেউ আয়াতুল কুরসি পাঠ করে থাকে, তাহলে এর ফজিলত হচ্ছে, সে ব্যক্তি জান্নাতে প্রবেশ করার জন্য মৃত্যু ছাড়া আর কোনো প্রতিবন্ধকতা নেই। তার তখন মৃত্যু হলে সে জান্নাতে যাবে। জান্নাতের এত কাছে সে পৌঁছে যায় যে মৃত্যুর সঙ্গে সঙ্গে জান্নাতে যাবে।")
        val adapter = singletitleAdapter(this, singletitle)
        val gridView = findViewById<GridView>(R.id.singlegrd)
        gridView.adapter = adapter

        val ayatulKursiButton = findViewById<Button>(R.id.aytulkursi)
        ayatulKursiButton.setOnClickListener {
            startActivity(Intent(this@Buttonpage10, Buttonpage11::class.java))
        }
        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        listener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(TAG, "Interstitial ad dismissed.")
                // Each dismissal schedules the next display, so the ad can come back every 30
                // seconds for as long as the screen stays open.
                showAdWithDelay()
            }


            override fun onError(ad: Ad, adError: AdError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // The ad is shown as soon as it finishes loading, with no user action; on a load error
            // nothing is shown and no retry is made.
            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Show the ad
                interstitialAd!!.show()
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(listener)
                .build()
        )
    }

    /**
     * 30 * 1000 gives 30000 milliseconds.
     */
    private fun showAdWithDelay() {
        // Show the ad again after 30 seconds
        handler.postDelayed(showAdAgain, 30 * 1000L)
    }

    /**
     * Pending runnables are removed so showAdAgain cannot fire against a destroyed ad after the
     * activity closes.
     */
    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        handler.removeCallbacks(showAdAgain)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes this screen and returns to the previous one.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning true shows an options menu without adding any items to it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
