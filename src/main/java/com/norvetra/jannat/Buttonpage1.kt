/*
 * Shows one hadith, Arabic then its Bengali narration, in a one-item grid, and keeps an
 * interstitial ad cycling while the screen is open. onCreate builds the listener and starts the
 * first load; onAdLoaded shows the ad, its dismissal posts showAdAgain 30 seconds later, and
 * showAdAgain either shows a valid loaded ad or reloads, which returns to onAdLoaded. onDestroy
 * ends the cycle.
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

/**
 * One text entry: the first way into Jannah, with the same repeating interstitial ad as the
 * other single-entry screens.
 */
class Buttonpage1 : AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private lateinit var listener: InterstitialAdListener
    private val TAG = "Buttonpage1"
    internal var handler = Handler() // Handler for showing the ad again after a delay
    /**
     * A loaded, valid ad is shown; an unloaded one is reloaded with the same listener, which shows
     * it on arrival; a loaded but invalidated ad matches neither branch, so nothing runs and no
     * later round gets posted.
     */
    internal var showAdAgain = Runnable { if (interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) { interstitialAd!!.show() }
        else if (interstitialAd != null && !interstitialAd!!.isAdLoaded) { interstitialAd!!.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(listener).build()) } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttonpage_a)
        setSupportActionBar(findViewById(R.id.myToolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // A single entry, so the grid shows exactly one item.
        val singletitle = arrayOf(
            "مَنْ مَاتَ وَهُوَ يَعْلَمُ أَنَّهُ لاَ إِلَهَ إِلاَّ اللَّهُ دَخَلَ الْجَنَّةَ\n\n" +
            "উসমান (রা.) থেকে বর্ণিত, রাসূলুল্লাহ (সা.) বলেছেন: যে ব্যক্তি এ কথা জেনে মারা যায় যে, আল্লাহ ছাড়া আর কোনো ইলাহ নেই, সে জান্নাতে প্রবেশ করবে। (সহিহ মুসলিম: ২৬)"
        )
        // The + joins both literals before arrayOf runs, so the adapter gets a one-element array:
        // Arabic text, a blank line, then the Bengali narration and its source.
        findViewById<GridView>(R.id.singlegrd).adapter = singletitleAdapter(this, singletitle)
        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        // Must be assigned before the loadAd below and before showAdAgain can run, since both read
        // this lateinit and reading it unassigned throws.
        listener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(TAG, "Interstitial ad dismissed.")
                // Dismissal is the only place a new round is scheduled; onError only logs, so a
                // failed load ends the cycle.
                showAdWithDelay()
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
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

    private fun showAdWithDelay() {
        // Show the ad again after 30 seconds
        handler.postDelayed(showAdAgain, 30 * 1000L)
    }

    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        // Drops a still-pending showAdAgain so it cannot run after the activity is gone and reach
        // the destroyed ad.
        handler.removeCallbacks(showAdAgain)
        super.onDestroy()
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

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
