package com.norvetra.jannat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Screen with a button that opens Buttonpage9, plus the same repeating interstitial ad logic as
 * Buttonpage12.
 */
class Buttonpage2 : AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private lateinit var interstitialAdListener: InterstitialAdListener
    private val TAG = "Buttonpage2"
    internal var handler = Handler()
    /**
     * Runs 30 seconds after a dismissal; it shows the ad only if it is loaded and not invalidated.
     * A shown ad is no longer loaded, so then it loads a fresh one, which onAdLoaded shows.
     */
    internal var showAdAgain: Runnable = Runnable {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAd == null || !interstitialAd!!.isAdLoaded) {
            interstitialAd?.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build())
            return@Runnable
        }
        // Do not show the ad if it is expired or invalidated
        if (interstitialAd!!.isAdInvalidated) {
            return@Runnable
        }
        // Show the ad
        interstitialAd!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttonpage_b)
        val myToolbar = findViewById<Toolbar>(R.id.myToolbar)
        setSupportActionBar(myToolbar)
        // add back arrow to toolbar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        val namesButton = findViewById<Button>(R.id.alll99name)
        namesButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                startActivity(Intent(this@Buttonpage2, Buttonpage9::class.java))
            }
        })


        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.")
            }

            // Schedules the next show, so the ad reappears 30 seconds after each dismissal.
            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.")
                showAdWithDelay()
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // The ad is shown at once when loading completes.
            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Show the ad
                interstitialAd!!.show()
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }

        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    /**
     * Delay in milliseconds: 30000 is 30 seconds.
     */
    private fun showAdWithDelay() {
        // Show the interstitial ad again after 30 seconds
        handler.postDelayed(showAdAgain, 30000)
    }

    override fun onDestroy() {
        // Destroy the interstitial ad
        interstitialAd?.destroy()
        // Removes the pending show so it does not run after the activity is destroyed.
        handler.removeCallbacks(showAdAgain)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu items are inflated; only the up arrow appears.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Close this activity and return to the previous one
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
