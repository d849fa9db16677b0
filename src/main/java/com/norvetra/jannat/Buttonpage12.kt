package com.norvetra.jannat

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Screen that shows one fixed text entry in a grid and runs a Facebook interstitial ad that
 * repeats while the screen is open.
 */
class Buttonpage12 : AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private lateinit var interstitialAdListener: InterstitialAdListener
    private val TAG = "Buttonpage12"
    internal var handler = Handler()
    /**
     * Posted on the handler after each dismissal; it may run when the ad is not loaded or has gone
     * stale, so it checks before calling show.
     */
    internal var showAdAgain: Runnable = Runnable {
        // Check if interstitialAd has been loaded successfully
        if (interstitialAd == null || !interstitialAd!!.isAdLoaded) {
            // The shown ad is used up, so a fresh one is loaded, which onAdLoaded shows.
            interstitialAd?.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(interstitialAdListener).build())
            return@Runnable
        }
        // Do not show the ad if it is expired or invalidated
        if (interstitialAd!!.isAdInvalidated) {
            // A loaded ad can still expire; showing it then is skipped, and since no dismissal
            // follows, the repeat cycle stops here.
            return@Runnable
        }
        // Show the ad
        interstitialAd!!.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttonpage_l)
        val myToolbar = findViewById<Toolbar>(R.id.myToolbar)
        setSupportActionBar(myToolbar)
        // add back arrow to toolbar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // A single entry, so the grid holds exactly one cell.
        val values = arrayOf(


            "\u0986\u09b0\u09ac\u09bf \u09a6\u09c7\u09be\u0986:\n" +
                    " \u0631\u064e\u0636\u0650\u064a\u062a\u064f \u0628\u0650\u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0631\u064e\u0628\u0651\u064b\u0627 \u0648\u064e\u0628\u0650\u0627\u0644\u0625\u0650\u0633\u0652\u0644\u0627\u064e\u0645\u0650 \u062f\u0650\u064a\u0646\u064b\u0627 \u0648\u064e\u0628\u0650\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0633\u0644\u0645 \u0646\u064e\u0628\u0650\u064a\u0651\u064b\u0627 \n" +
                    "\n" +
                    "\u0989\u099a\u09cd\u099a\u09be\u09b0\u09a3 : \u09b0\u09a6\u09bf\u09a4\u09c1 \u09ac\u09bf\u09b2\u09cd\u09b2\u09be\u09b9\u09bf \u09b0\u09ac\u09cd\u09ac\u09be\u0989\u0981 \u0993\u09df\u09be \u09ac\u09bf\u09b2 \u0987\u09b8\u09b2\u09be\u09ae\u09c0 \u09a6\u09cd\u09ac\u09bf\u09a8\u09be\u0989\u0981 \u0993\u09df\u09be \u09ac\u09bf\u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09be\u09a6\u09bf\u09a8 \n" +
                    "\u09b8\u09be\u09b2\u09cd\u09b2\u09be\u09b2\u09cd\u09b2\u09be\u09b9\u09c1 \u0986\u09b2\u09be\u0987\u09b9\u09bf \u0993\u09af\u09bc\u09be\u09b8\u09be\u09b2\u09cd\u09b2\u09be\u09ae \u09a8\u09be\u09ac\u09bf\u09df\u09cd\u09af\u09be\u0981\u0993 \u0964 \n" +
                    "\n" +
                    "\u0985\u09b0\u09cd\u09a5 : \u0986\u09ae\u09bf \u0986\u09b2\u09cd\u09b2\u09be\u09b9\u0995\u09c7 \u09b0\u09ac, \u0987\u09b8\u09b2\u09be\u09ae\u0995\u09c7 \u09a6\u09cd\u09ac\u09bf\u09a8 \u098f\u09ac\u0982 \u09ae\u09c1\u09b9\u09be\u09ae\u09cd\u09ae\u09a6 (\u09b8\u09be.)-\u0995\u09c7 \u09b0\u09be\u09b8\u09c1\u09b2 \u09b9\u09bf\u09b8\u09c7\u09ac\u09c7 \u09b8\u09a8\u09cd\u09a4\u09c1\u09b7\u09cd\u099f\u099a\u09bf\u09a4\u09cd\u09a4\u09c7 \u09ae\u09c7\u09a8\u09c7 \u09a8\u09bf\u09df\u09c7\u099b\u09bf\u0964\n" +
                    "\n" +
                    "\u0989\u09aa\u0995\u09be\u09b0 : \u09b9\u099c\u09b0\u09a4 \u0986\u09ac\u09c1 \u09b8\u09be\u0988\u09a6 \u0996\u09c1\u09a6\u09b0\u09bf (\u09b0\u09be.) \u09a5\u09c7\u0995\u09c7 \u09ac\u09b0\u09cd\u09a3\u09bf\u09a4, \u09b0\u09be\u09b8\u09c1\u09b2 (\u09b8\u09be.) \u0987\u09b0\u09b6\u09be\u09a6 \u0995\u09b0\u09c7\u09a8, \u09af\u09c7 \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf \u0989\u09b2\u09cd\u09b2\u09bf\u0996\u09bf\u09a4 \u09a6\u09cb\u09df\u09be\u099f\u09bf \u09aa\u09dc\u09ac\u09c7, \u09a4\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u099c\u09be\u09a8\u09cd\u09a8\u09be\u09a4 \u0993\u09df\u09be\u099c\u09bf\u09ac \u09b9\u09df\u09c7 \u09af\u09be\u09df\u0964 (\u0986\u09ac\u09c1 \u09a6\u09be\u0989\u09a6, \u09b9\u09be\u09a6\u09bf\u09b8 : \u09e7\u09eb\u09e8\u09ef)\n" +
                    "\n" +
                    "\u0985\u09aa\u09b0 \u09ac\u09b0\u09cd\u09a3\u09a8\u09be\u09df \u09b0\u09df\u09c7\u099b\u09c7, \u09af\u09c7 \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf \u09b8\u0995\u09be\u09b2-\u09ac\u09bf\u0995\u09c7\u09b2 \u09a4\u09bf\u09a8\u09ac\u09be\u09b0 \u098f\u0987 \u09a6\u09cb\u09df\u09be \u09aa\u09dc\u09ac\u09c7, \u0995\u09bf\u09df\u09be\u09ae\u09a4\u09c7\u09b0 \u09a6\u09bf\u09a8 \u0986\u09b2\u09cd\u09b2\u09be\u09b9 \u09a4\u09be\u0986\u09b2\u09be \u09a4\u09be\u0995\u09c7 \u09a8\u09c7\u0995\u09bf \u09ac\u09c3\u09a6\u09cd\u09a7\u09bf\u09b0 \u09a6\u09cd\u09ac\u09be\u09b0\u09be \u09b8\u09a8\u09cd\u09a4\u09c1\u09b7\u09cd\u099f \u0995\u09b0\u09ac\u09c7\u09a8\u0964 (\u09a4\u09bf\u09b0\u09ae\u09bf\u099c\u09bf : \u09e8/\u09e7\u09ed\u09ec)"

        )

        // Creating Adapter object [adapter] and adding data in it
        val adapter = singletitleAdapter(this@Buttonpage12, values)

        // get the grid view from the layout
        val gridView = findViewById<GridView>(R.id.janntadua)

        // Attaching [adapter] to the grid view [gridView]
        gridView.adapter = adapter

        // The placement id comes from a string resource; the listener is attached at load time,
        // not here.
        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.")
            }

            // Each dismissal schedules the next show, so the ad repeats every 30 seconds for as
            // long as the screen stays open.
            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.")
                // The same ad object loads a fresh ad when showAdAgain runs.
                showAdWithDelay()
            }

            // On a load failure nothing is retried, so no ad appears on this screen.
            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // The ad is shown as soon as it loads, with no delay after the screen opens.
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

        // Loading runs asynchronously; the callbacks above fire later on their own.
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )
    }

    /**
     * 30000 ms is 30 seconds. Repeated dismissals post showAdAgain each time, but only one show is
     * ever visible at once.
     */
    private fun showAdWithDelay() {
        // Show the interstitial ad again after 30 seconds
        handler.postDelayed(showAdAgain, 30000)
    }

    /**
     * The pending showAdAgain is removed so it cannot touch the destroyed ad after the activity is
     * gone.
     */
    override fun onDestroy() {
        // Destroy the interstitial ad
        interstitialAd?.destroy()
        handler.removeCallbacks(showAdAgain)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true with no inflated menu keeps the toolbar showing only the back arrow.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar back arrow sends this id; finishing the activity returns to the previous
            // screen.
            android.R.id.home -> {
                // Close this activity and return to the previous one
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
