/*
 * Shows one grid item made of three parts, the Arabic verse, its Bengali pronunciation and its
 * Bengali meaning with the reference, and keeps an interstitial ad recurring while open. onCreate
 * starts the first load and onAdLoaded shows each finished load; every dismissal posts showAdAgain
 * for 30 seconds later, which shows a still-valid loaded ad or reloads and so returns to
 * onAdLoaded. onDestroy destroys the ad and cancels the pending run.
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
 * Ayatul Kursi (Al-Baqarah 2:255) in Arabic, its Bengali pronunciation and its meaning, with
 * the same repeating interstitial ad as the other single-entry screens.
 */
class Buttonpage11 : AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private lateinit var listener: InterstitialAdListener
    private val TAG = "Buttonpage11"
    /**
     * Built during construction, which happens on the main thread, so it posts to the main looper;
     * showAdAgain is the only runnable it ever carries.
     */
    internal var handler = Handler() // Handler for showing the ad again after a delay
    internal var showAdAgain = Runnable { if (interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) { interstitialAd!!.show() }
        else if (interstitialAd != null && !interstitialAd!!.isAdLoaded) { interstitialAd!!.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(listener).build()) } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttonpage_k)
        setSupportActionBar(findViewById(R.id.myToolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // A single entry, so the grid shows exactly one item.
        val singletitle = arrayOf(
            "اللَّهُ لَا إِلَٰهَ إِلَّا هُوَ الْحَيُّ الْقَيُّومُ ۚ لَا تَأْخُذُهُ سِنَةٌ وَلَا نَوْمٌ ۚ لَّهُ مَا فِي السَّمَاوَاتِ وَمَا فِي الْأَرْضِ ۗ مَن ذَا الَّذِي يَشْفَعُ عِندَهُ إِلَّا بِإِذْنِهِ ۚ يَعْلَمُ مَا بَيْنَ أَيْدِيهِمْ وَمَا خَلْفَهُمْ ۖ وَلَا يُحِيطُونَ بِشَيْءٍ مِّنْ عِلْمِهِ إِلَّا بِمَا شَاءَ ۚ وَسِعَ كُرْسِيُّهُ السَّمَاوَاتِ وَالْأَرْضَ ۖ وَلَا يَئُودُهُ حِفْظُهُمَا ۚ وَهُوَ الْعَلِيُّ الْعَظِيمُ\n\n" +
            "উচ্চারণ: আল্লাহু লা ইলাহা ইল্লা হুয়াল হাইয়্যুল কাইয়্যুম। লা তা’খুযুহু সিনাতুঁ ওয়ালা নাউম। লাহু মা ফিস সামাওয়াতি ওয়ামা ফিল আরদ্বি। মান যাল্লাযী ইয়াশফাউ ইনদাহু ইল্লা বিইযনিহ। ইয়া’লামু মা বাইনা আইদীহিম ওয়ামা খালফাহুম। ওয়ালা ইউহীতূনা বিশাইইম মিন ইলমিহী ইল্লা বিমা শা-আ। ওয়াসিআ কুরসিইয়্যুহুস সামাওয়াতি ওয়াল আরদ্বা। ওয়ালা ইয়াউদুহু হিফযুহুমা ওয়া হুয়াল আলিইয়্যুল আযীম।\n\n" +
            "অর্থ: আল্লাহ, তিনি ছাড়া কোনো ইলাহ নেই, তিনি চিরঞ্জীব, সবকিছুর ধারক। তন্দ্রা ও নিদ্রা তাঁকে স্পর্শ করে না। আসমানসমূহে ও যমীনে যা কিছু আছে সবই তাঁর। কে আছে এমন, যে তাঁর অনুমতি ছাড়া তাঁর কাছে সুপারিশ করবে? তাদের সামনে ও পেছনে যা কিছু আছে, সবই তিনি জানেন। তিনি যা চান তা ছাড়া তাঁর জ্ঞানের কিছুই তারা আয়ত্ত করতে পারে না। তাঁর কুরসি আসমানসমূহ ও যমীন পরিব্যাপ্ত করে আছে, আর এ দুটোর রক্ষণাবেক্ষণ তাঁকে ক্লান্ত করে না। তিনি সুউচ্চ, মহান। (সূরা আল-বাকারাহ: ২৫৫)"
        )
        // The three parts are joined by + with a blank line between each into one string, so the
        // adapter receives a single-element array.
        findViewById<GridView>(R.id.singlegrd).adapter = singletitleAdapter(this, singletitle)
        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        listener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(TAG, "Interstitial ad dismissed.")
                // Posting on dismissal makes the 30-second wait count from when the ad is closed,
                // not from when it appeared.
                showAdWithDelay()
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Every successful load is shown straight away, which is how both the first load
                // and each reload from showAdAgain reach the screen.
                interstitialAd!!.show()
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        // Kicks off the cycle; withAdListener attaches listener so the callbacks above fire for
        // this load.
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(listener)
                .build()
        )
    }

    /**
     * 30 * 1000L is 30,000 milliseconds, a Long as postDelayed takes; changing it changes the gap
     * between rounds.
     */
    private fun showAdWithDelay() {
        // Show the ad again after 30 seconds
        handler.postDelayed(showAdAgain, 30 * 1000L)
    }

    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        // Without this, a showAdAgain posted less than 30 seconds before leaving would still fire
        // against the destroyed ad.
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

    /**
     * Returns true with nothing inflated, so the options menu is empty and the toolbar carries
     * only the up arrow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
