/*
 * Displays a toolbar with an up arrow above a grid holding one text entry, and runs a
 * self-repeating Facebook Audience Network interstitial ad. onCreate sets up the view, creates the
 * ad and listener, and requests the first ad, which onAdLoaded shows right away. Dismissing an ad
 * schedules showAdAgain 30 seconds later on handler. It either shows an ad still marked loaded or
 * loads a new one, which the same onAdLoaded then shows. A load error or an invalidated ad ends
 * the loop, and onDestroy destroys the ad and cancels any pending run.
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

class Buttonpage8 : AppCompatActivity() {
    private val TAG = "Buttonpage8"
    /**
     * Stays null until onCreate creates it; all later accesses use !!, so they assume onCreate has
     * already run.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Must be set before the loadAd call at the end of onCreate and before any reload from
     * showAdAgain. Both hold, because the Runnable is posted only after this listener sees a
     * dismissal.
     */
    private lateinit var interstitialAdListener: InterstitialAdListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttonpage_h)
        setSupportActionBar(findViewById(R.id.myToolbar))
        // Lets the toolbar show an up arrow, handled as android.R.id.home in
        // onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // One string built by concatenation, so the grid gets a single entry; its \n escapes break
        // that entry into lines.
        val items = arrayOf(
            "\u0644\u0627 \u062d\u064e\u0648\u0652\u0644\u064e \u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u064e\u0651\u0629\u064e \u0625\u0650\u0644\u064e\u0651\u0627 \u0628\u0650\u0627\u0644\u0644\u064e\u0651\u0647\u0650 \n" + "\u09ac\u09be\u0982\u09b2\u09be: (\u09b2\u09be \u09b9\u09be\u0993\u09b2\u09be \u0993\u09af\u09bc\u09be\u09b2\u09be \u0995\u09c1\u0993\u09af\u09bc\u09be\u09a4\u09be \u0987\u09b2\u09cd\u09b2\u09be \u09ac\u09bf\u09b2\u09cd\u09b2\u09be\u09b9)\n" + "\u098f \u09a6\u09cb\u2018\u0986 \u09b9\u09b2 \u099c\u09be\u09a8\u09cd\u09a8\u09be\u09a4\u09c7\u09b0 \u09ad\u09be\u09a8\u09cd\u09a1\u09be\u09b0: \n" + "\u0986\u09ac\u09c1 \u09ae\u09c1\u09b8\u09be \u09a5\u09c7\u0995\u09c7 \u09ac\u09b0\u09cd\u09a3\u09bf\u09a4, \u09a4\u09bf\u09a8\u09bf \u09ac\u09b2\u09c7\u09a8: \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09b0\u09be\u09b8\u09c2\u09b2 \u09b8\u09be\u09b2\u09cd\u09b2\u09be\u09b2\u09cd\u09b2\u09be\u09b9\u09c1 \u0986\u09b2\u09be\u0987\u09b9\u09bf \u0993\u09df\u09be \u09b8\u09be\u09b2\u09cd\u09b2\u09be\u09ae \u09ac\u09b2\u09c7\u09a8: \u0986\u09ae\u09bf \u0995\u09bf \u09a4\u09cb\u09ae\u09be\u0995\u09c7 \u099c\u09be\u09a8\u09cd\u09a8\u09be\u09a4\u09c7\u09b0 \u09ad\u09be\u09a8\u09cd\u09a1\u09be\u09b0 \u09b8\u09ae\u09c2\u09b9\u09c7\u09b0 \u09e7\u099f\u09bf \u09ad\u09be\u09a8\u09cd\u09a1\u09be\u09b0 \u09b8\u09ae\u09cd\u09aa\u09b0\u09cd\u0995\u09c7 \u0985\u09ac\u09b9\u09bf\u09a4 \u0995\u09b0\u09ac? \u0986\u09ae\u09bf \u09ac\u09b2\u09b2\u09be\u09ae: \u09b9\u09cd\u09af\u09be\u0981, \u09b9\u09c7 \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u09b0\u09be\u09b8\u09c2\u09b2! \u09a4\u09bf\u09a8\u09bf \u09ac\u09b2\u09c7\u09a8, \u09ac\u09b2\u09cb:\n" + "\u0644\u0627 \u062d\u064e\u0648\u0652\u0644\u064e \u0648\u064e\u0644\u064e\u0627 \u0642\u064f\u0648\u064e\u0651\u0629\u064e \u0625\u0650\u0644\u064e\u0651\u0627 \u0628\u0650\u0627\u0644\u0644\u064e\u0651\u0647\u0650 \n" + "\u0985\u09b0\u09cd\u09a5\u09cd\u09af\u09be\u09ce: \u2018\u2018\u0986\u09b2\u09cd\u09b2\u09be\u09b9\u09b0 \u0986\u09b6\u09cd\u09b0\u09df \u0993 \u09b6\u0995\u09cd\u09a4\u09bf \u099b\u09be\u09dc\u09be \u0986\u09b0 \u0995\u09be\u09b0\u09cb \u0995\u09cb\u09a8 \u0995\u09cd\u09b7\u09ae\u09a4\u09be \u09a8\u09be\u0987\u2019\u2019\u0964 [\u09ac\u09c1\u0996\u09be\u09b0\u09c0, \u09ae\u09c1\u09b8\u09b2\u09bf\u09ae]"
        )
        val adapter = singletitleAdapter(this, items)
        // The grid is looked up by the id vandar in the buttonpage_h layout.
        val gridView = findViewById<GridView>(R.id.vandar)
        gridView.adapter = adapter

        // Instantiate an InterstitialAd object.
        interstitialAd = InterstitialAd(
            this, getString(R.string.facebook_intertial)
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
                // The only trigger for showAdAgain, so repetition depends on the user dismissing
                // each ad.
                showAdWithDelay()
            }

            // Nothing is retried after an error, so a failed first load or reload leaves the
            // screen without further ads.
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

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

        // The same listener is attached again on every reload in showAdAgain, so these callbacks
        // drive every cycle.
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build()
        )
    }

    /**
     * Created on the main thread with the activity, so showAdAgain runs there and can touch the ad
     * safely from the UI thread.
     */
    internal var handler: Handler = Handler()
    internal var showAdAgain: Runnable = object : Runnable {
        override fun run() {
            // A dismissed ad no longer reports loaded, so a fresh one is loaded, which onAdLoaded
            // shows.
            if (interstitialAd != null && interstitialAd!!.isAdLoaded) {
                // Returning here neither shows nor reloads the ad, and nothing posts the Runnable
                // again, so the ad stops repeating.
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
     * The delay is 30000 ms, that is 30 seconds; each dismissal queues one more run of the same
     * Runnable.
     */
    private fun showAdWithDelay() {
        // Show the ad after 30 seconds
        handler.postDelayed(showAdAgain, 30000)
    }

    override fun onDestroy() {
        if (interstitialAd != null) {
            // destroy leaves the field non-null, so cancelling the queued Runnable below is what
            // prevents a later show or load on this ad.
            interstitialAd!!.destroy()
        }
        // Removes every queued copy of showAdAgain, so no delayed show or reload fires after the
        // activity is gone.
        handler.removeCallbacks(showAdAgain)
        super.onDestroy()
    }

    /**
     * The home item finishes this activity; other items fall through to the superclass.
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
     * Nothing is inflated, so the options menu exists but stays empty, while the toolbar's up
     * arrow keeps working.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
