/*
 * Shows a screen with a toolbar, an up arrow and a grid filled from a one-entry text array, and
 * runs a repeating full-screen Facebook Audience Network interstitial ad alongside it. onCreate
 * builds the view, creates the ad and its listener, then starts the first load, and the listener
 * shows the ad as soon as it loads. Each dismissal posts showAdAgain on handler 30 seconds later.
 * That run shows a still-loaded ad or requests a new one, whose onAdLoaded shows it, so the cycle
 * repeats until a load fails, the ad is invalidated or the activity is destroyed.
 */
package com.norvetra.jannat

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class Buttonpage7 : AppCompatActivity() {
    private val TAG = "Buttonpage7"
    /**
     * Null until onCreate assigns it; every later use dereferences it with !!, so nothing may
     * touch it before onCreate has run.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Assigned in onCreate before the first loadAd. showAdAgain also reads it, which is safe only
     * because showAdAgain is posted solely from this listener's own dismissal callback.
     */
    private lateinit var interstitialAdListener: InterstitialAdListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttonpage_g)
        setSupportActionBar(findViewById(R.id.myToolbar))
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // The pieces are joined with + into a single string, so the grid receives exactly one
        // item; the embedded \n escapes become line breaks inside that one entry.
        val items = arrayOf(
            "\u0985\u09a8\u09c1\u09b0\u09c2\u09aa\u09ad\u09be\u09ac\u09c7 \u0985\u09af\u09c1\u09b0 \u09aa\u09b0 \u0995\u09be\u09b2\u09bf\u09ae\u09be\u09df\u09c7 \u09b6\u09be\u09b9\u09be\u09a6\u09be\u09a4 \u09aa\u09be\u09a0\u0993 \u099c\u09be\u09a8\u09cd\u09a8\u09be\u09a4\u09c7 \u09af\u09be\u0993\u09df\u09be\u09b0 \u0989\u09aa\u09be\u09df\u0964 \u0989\u0995\u09ac\u09be\u09b9 \u0987\u09ac\u09a8 \u0986\u09ae\u09c7\u09b0 \u09ac\u09b2\u09c7\u09a8: \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09b0\u09be\u09b8\u09c2\u09b2 \u09b8\u09be\u09b2\u09cd\u09b2\u09be\u09b2\u09cd\u09b2\u09be\u09b9\u09c1 \u0986\u09b2\u09be\u0987\u09b9\u09bf \u0993\u09df\u09be \u09b8\u09be\u09b2\u09cd\u09b2\u09be\u09ae \u09ac\u09b2\u09c7\u09a8, \u09a4\u09cb\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09c7\u0989 \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u0995\u09b0\u09c7 \u0985\u09af\u09c1 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0 \u09af\u09a6\u09bf \u09ac\u09b2\u09c7: \n\u0995\u09be\u09b2\u09c7\u09ae\u09be \u09b6\u09be\u09b9\u09be\u09a6\u09be\u09b9\u09cd\u200c:\n" + "\u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0623\u064e\u0646\u0652 \u0644\u064e\u0627 \u0625\u0650\u0644\u064e\u0670\u0647\u064e \u0625\u0650\u0644\u064e\u0651\u0627 \u0671\u0644\u0644\u064e\u0651\u0670\u0647\u064f \u0648\u064e\u062d\u0652\u062f\u064e\u0647\u064f \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0643\u064e \u0644\u064e\u0647\u064f \u0648\u0623\u064e\u0634\u0652\u0647\u064e\u062f\u064f \u0623\u064e\u0646\u064e\u0651 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064b\u0627 \u0639\u064e\u0628\u0652\u062f\u064f\u0647\u064f \u0648\u064e\u0631\u064e\u0633\u064f\u0648\u0644\u064f\u0647\u064f\n" + "\u09ac\u09be\u0982\u09b2\u09be \u0989\u099a\u09cd\u099a\u09be\u09b0\u09a3\u0983 (\u0986\u09b6\u09cd\u200c\u09b9\u09be\u09a6\u09c1 \u0986\u09b2-\u09b2\u09be-\u0987\u09b2\u09be-\u09b9\u09be \u0987\u09b2\u09cd\u09b2\u09be\u09b2\u09cd\u09b2\u09be-\u09b9\u09c1 \u0993\u09af\u09bc\u09be\u09b9\u09cd\u200c\u09a6\u09be\u09b9\u09c1-\u09b2\u09be-\u09b6\u09be\u09b0\u09c0\u0995\u09be\u09b2\u09be\u09b9\u09c1 \u0993\u09af\u09bc\u09be \u0986\u09b6\u09cd\u200c\u09b9\u09be\u09a6\u09c1 \u0986\u09a8\u09cd\u09a8\u09be \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6\u09be\u09a8 \u0986'\u09ac\u09a6\u09c1\u09b9\u09c1 \u0993\u09af\u09bc\u09be \u09b0\u09be\u09b8\u09c2\u09b2\u09c1\u09b9\u09c1\u0964)\n" + "\u0985\u09b0\u09cd\u09a5\u0983 (\u0986\u09ae\u09bf \u09b8\u09be\u0995\u09cd\u09b7\u09cd\u09af \u09a6\u09bf\u099a\u09cd\u099b\u09bf \u09af\u09c7, \u0986\u09b2\u09cd\u09b2\u09be\u09b9 \u099b\u09be\u09a1\u09bc\u09be \u0995\u09cb\u09a8 \u0989\u09aa\u09be\u09b8\u09cd\u09af \u09a8\u09be\u0987\u0964 \u09a4\u09bf\u09a8\u09bf \u098f\u0995, \u0985\u09a6\u09cd\u09ac\u09bf\u09a4\u09c0\u09af\u09bc \u098f\u09ac\u0982 \u0986\u09b0\u0993 \u09b8\u09be\u0995\u09cd\u09b7\u09cd\u09af \u09a6\u09bf\u099a\u09cd\u099b\u09bf \u09af\u09c7, \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6 \u09a4\u09be\u09b0 \u09ac\u09be\u09a8\u09cd\u09a6\u09be \u0993 \u09aa\u09cd\u09b0\u09c7\u09b0\u09bf\u09a4 \u09b0\u09be\u09b8\u09c1\u09b2\u0964)\n\n" + "\u09a4\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u099c\u09be\u09a8\u09cd\u09a8\u09be\u09a4\u09c7\u09b0 \u09ee\u099f\u09bf \u09a6\u09b0\u099c\u09be\u0987 \u0989\u09a8\u09cd\u09ae\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c7 \u09a6\u09c7\u09df\u09be \u09b9\u09ac\u09c7, (\u09b8\u09c1\u09ac\u09b9\u09be\u09a8\u09be\u09b2\u09cd\u09b2\u09be\u09b9\u09cd) \u09b8\u09c7 \u09af\u09c7 \u09a6\u09b0\u099c\u09be \u09a6\u09bf\u09df\u09c7 \u0987\u099a\u09cd\u099b\u09be \u099c\u09be\u09a8\u09cd\u09a8\u09be\u09a4\u09c7 \u09aa\u09cd\u09b0\u09ac\u09c7\u09b6 \u0995\u09b0\u09ac\u09c7\u0964 [\u09ae\u09c1\u09b8\u09b2\u09bf\u09ae]"
        )
        // The adapter receives this activity as its context together with the array.
        val adapter = singletitleAdapter(this, items)
        val gridView = findViewById<GridView>(R.id.kalemasahadat)
        gridView.adapter = adapter


        // Instantiate an InterstitialAd object.
        interstitialAd = InterstitialAd(
            this,
            getString(R.string.facebook_intertial)
        )

        // Set listeners for the Interstitial Ad
        interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.")
                // This is the only place showAdAgain is scheduled, so a new show is attempted only
                // after the user has dismissed the previous one.
                showAdWithDelay()
            }

            // Only logs and schedules nothing, so a failed load, including a reload started by
            // showAdAgain, ends the repeat cycle.
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // Shows the ad on every successful load: the first load from onCreate and each reload
            // from showAdAgain. This is how the reload path ends in a display.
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

        // The config ties the listener to this load. showAdAgain builds the same config for
        // reloads, so the same callbacks handle every cycle.
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }
    /**
     * Property initialisers run when the activity is constructed, before onCreate, so this Handler
     * is bound to the constructing thread's looper, and showAdAgain runs on that thread.
     */
    internal var handler: Handler = Handler()
    internal var showAdAgain: Runnable = object : Runnable {
        override fun run() {
            // The same ad object is reused; a shown ad is no longer marked loaded, so after a
            // dismissal a fresh ad is loaded, and onAdLoaded shows it.
            if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
                // An invalidated ad is neither shown nor reloaded, and nothing else reschedules
                // the Runnable, so the cycle stops here.
                if (interstitialAd!!.isAdInvalidated) {
                    return
                }
                interstitialAd!!.show()
            } else if (interstitialAd != null) {
                interstitialAd!!.loadAd(
                    interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build()
                )
            }
        }
    }

    /**
     * 30000 ms is 30 seconds. Each dismissal queues one run of the same Runnable, and
     * removeCallbacks in onDestroy clears every queued copy.
     */
    private fun showAdWithDelay() {
        // Show the ad after 30 seconds
        handler.postDelayed(showAdAgain, 30000)
    }

    override fun onDestroy() {
        if (interstitialAd != null) {
            // The field is not set back to null afterwards, so only removing the callbacks below
            // keeps showAdAgain from running against the destroyed ad.
            interstitialAd!!.destroy()
        }
        // Drops any show or reload still waiting out its 30 seconds, so none of them fires after
        // the activity is gone.
        handler.removeCallbacks(showAdAgain)
        super.onDestroy()
    }

    /**
     * Only the home item is handled here: it closes this activity, and every other item goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns true without inflating anything, so the options menu is allowed but holds no items.
     * The up arrow lives in the toolbar and does not depend on this.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
