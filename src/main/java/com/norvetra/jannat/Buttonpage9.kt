/*
 * Lists the 99 names of Allah in a grid fed by two parallel arrays, with the same recurring
 * interstitial ad as the single-entry screens. onCreate fills names with the Arabic forms and
 * meanings with a Bengali transliteration and meaning separated by a colon, hands both to
 * doubletitleAdapter, then builds the ad and its listener and starts loading. onAdLoaded shows
 * each load, dismissal posts showAdAgain 30 seconds later, and showAdAgain shows a valid loaded ad
 * or reloads it. onDestroy destroys the ad and removes the pending callback.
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
 * The 99 names of Allah in the usual order: each row the Arabic name with its Bengali
 * pronunciation and meaning, and the same repeating interstitial ad as the single-entry screens.
 */
class Buttonpage9 : AppCompatActivity() {
    /**
     * Stays null until onCreate builds it with the placement id from a string resource;
     * showAdAgain checks for null, the other uses assert with !!.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Assigned in onCreate before the first loadAd and reused by every reload in showAdAgain; both
     * read it, so it must be set before either runs.
     */
    private lateinit var listener: InterstitialAdListener
    private val TAG = "Buttonpage9"
    /**
     * Bound to the main looper because the activity's fields are initialised on the main thread;
     * it only ever carries showAdAgain.
     */
    internal var handler = Handler() // Handler for showing the ad again after a delay
    /**
     * Runs 30 seconds after a dismissal. A loaded and valid ad is shown again; an unloaded ad is
     * reloaded with listener, and onAdLoaded then shows it; a loaded but invalidated ad matches
     * neither branch, so nothing is shown and no later run is posted.
     */
    internal var showAdAgain = Runnable { if (interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) { interstitialAd!!.show() }
        else if (interstitialAd != null && !interstitialAd!!.isAdLoaded) { interstitialAd!!.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(listener).build()) } }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout provides namesgrd, not the singlegrd used by the single-entry screens, plus
        // the myToolbar looked up next.
        setContentView(R.layout.buttonpage_i)
        setSupportActionBar(findViewById(R.id.myToolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Both !! calls rely on setSupportActionBar having run first; without a toolbar
        // supportActionBar stays null.
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Row i of the grid pairs names[i] with meanings[i]; both hold the same 99 entries.
        val names = arrayOf(
            "الرَّحْمَٰنُ",
            "الرَّحِيمُ",
            "الْمَلِكُ",
            "الْقُدُّوسُ",
            "السَّلَامُ",
            "الْمُؤْمِنُ",
            "الْمُهَيْمِنُ",
            "الْعَزِيزُ",
            "الْجَبَّارُ",
            "الْمُتَكَبِّرُ",
            "الْخَالِقُ",
            "الْبَارِئُ",
            "الْمُصَوِّرُ",
            "الْغَفَّارُ",
            "الْقَهَّارُ",
            "الْوَهَّابُ",
            "الرَّزَّاقُ",
            "الْفَتَّاحُ",
            "الْعَلِيمُ",
            "الْقَابِضُ",
            "الْبَاسِطُ",
            "الْخَافِضُ",
            "الرَّافِعُ",
            "الْمُعِزُّ",
            "الْمُذِلُّ",
            "السَّمِيعُ",
            "الْبَصِيرُ",
            "الْحَكَمُ",
            "الْعَدْلُ",
            "اللَّطِيفُ",
            "الْخَبِيرُ",
            "الْحَلِيمُ",
            "الْعَظِيمُ",
            "الْغَفُورُ",
            "الشَّكُورُ",
            "الْعَلِيُّ",
            "الْكَبِيرُ",
            "الْحَفِيظُ",
            "الْمُقِيتُ",
            "الْحَسِيبُ",
            "الْجَلِيلُ",
            "الْكَرِيمُ",
            "الرَّقِيبُ",
            "الْمُجِيبُ",
            "الْوَاسِعُ",
            "الْحَكِيمُ",
            "الْوَدُودُ",
            "الْمَجِيدُ",
            "الْبَاعِثُ",
            "الشَّهِيدُ",
            "الْحَقُّ",
            "الْوَكِيلُ",
            "الْقَوِيُّ",
            "الْمَتِينُ",
            "الْوَلِيُّ",
            "الْحَمِيدُ",
            "الْمُحْصِي",
            "الْمُبْدِئُ",
            "الْمُعِيدُ",
            "الْمُحْيِي",
            "الْمُمِيتُ",
            "الْحَيُّ",
            "الْقَيُّومُ",
            "الْوَاجِدُ",
            "الْمَاجِدُ",
            "الْوَاحِدُ",
            "الْأَحَدُ",
            "الصَّمَدُ",
            "الْقَادِرُ",
            "الْمُقْتَدِرُ",
            "الْمُقَدِّمُ",
            "الْمُؤَخِّرُ",
            "الْأَوَّلُ",
            "الْآخِرُ",
            "الظَّاهِرُ",
            "الْبَاطِنُ",
            "الْوَالِي",
            "الْمُتَعَالِي",
            "الْبَرُّ",
            "التَّوَّابُ",
            "الْمُنْتَقِمُ",
            "الْعَفُوُّ",
            "الرَّءُوفُ",
            "مَالِكُ الْمُلْكِ",
            "ذُو الْجَلَالِ وَالْإِكْرَامِ",
            "الْمُقْسِطُ",
            "الْجَامِعُ",
            "الْغَنِيُّ",
            "الْمُغْنِي",
            "الْمَانِعُ",
            "الضَّارُّ",
            "النَّافِعُ",
            "النُّورُ",
            "الْهَادِي",
            "الْبَدِيعُ",
            "الْبَاقِي",
            "الْوَارِثُ",
            "الرَّشِيدُ",
            "الصَّبُورُ"
        )
        // Each meaning reads transliteration, colon, Bengali meaning. Index 0 pairs الرَّحْمَٰنُ
        // with আর-রহমান: পরম দয়ালু and index 98 pairs الصَّبُورُ with আস-সাবূর: পরম ধৈর্যশীল; the
        // phrases at index 83 and 84, মালিকুল মুলক and যুল জালালি ওয়াল ইকরাম, are still one
        // element each. Inserting, dropping or moving an entry in only one array shifts every
        // pairing after it.
        val meanings = arrayOf(
            "আর-রহমান: পরম দয়ালু",
            "আর-রহীম: অতি দয়াময়",
            "আল-মালিক: অধিপতি",
            "আল-কুদ্দুস: মহাপবিত্র",
            "আস-সালাম: শান্তিদাতা",
            "আল-মু’মিন: নিরাপত্তাদাতা",
            "আল-মুহাইমিন: রক্ষণাবেক্ষণকারী",
            "আল-আযীয: মহাপরাক্রমশালী",
            "আল-জাব্বার: প্রবল",
            "আল-মুতাকাব্বির: মহিমান্বিত",
            "আল-খালিক: সৃষ্টিকর্তা",
            "আল-বারী: উদ্ভাবনকারী",
            "আল-মুসাওয়্যির: রূপদাতা",
            "আল-গাফফার: মহাক্ষমাশীল",
            "আল-কাহহার: মহাপ্রতাপশালী",
            "আল-ওয়াহহাব: মহাদাতা",
            "আর-রাযযাক: রিযিকদাতা",
            "আল-ফাত্তাহ: উন্মোচনকারী",
            "আল-আলীম: সর্বজ্ঞ",
            "আল-কাবিদ: সংকোচনকারী",
            "আল-বাসিত: প্রসারণকারী",
            "আল-খাফিদ: অবনতকারী",
            "আর-রাফি’: উন্নতকারী",
            "আল-মু’ইয্য: সম্মানদাতা",
            "আল-মুযিল্ল: অপমানদাতা",
            "আস-সামী’: সর্বশ্রোতা",
            "আল-বাসীর: সর্বদ্রষ্টা",
            "আল-হাকাম: বিচারক",
            "আল-আদল: ন্যায়পরায়ণ",
            "আল-লাতীফ: সূক্ষ্মদর্শী",
            "আল-খাবীর: সম্যক অবগত",
            "আল-হালীম: সহনশীল",
            "আল-আযীম: মহান",
            "আল-গাফূর: ক্ষমাশীল",
            "আশ-শাকূর: গুণগ্রাহী",
            "আল-আলিইয়্য: সর্বোচ্চ",
            "আল-কাবীর: সুমহান",
            "আল-হাফীয: সংরক্ষণকারী",
            "আল-মুকীত: আহার্যদাতা",
            "আল-হাসীব: হিসাব গ্রহণকারী",
            "আল-জালীল: মহামহিম",
            "আল-কারীম: মহানুভব",
            "আর-রাকীব: তত্ত্বাবধায়ক",
            "আল-মুজীব: সাড়াদানকারী",
            "আল-ওয়াসি’: সর্বব্যাপী",
            "আল-হাকীম: প্রজ্ঞাময়",
            "আল-ওয়াদূদ: প্রেমময়",
            "আল-মাজীদ: মহাসম্মানিত",
            "আল-বা’ইস: পুনরুত্থানকারী",
            "আশ-শাহীদ: সাক্ষী",
            "আল-হাক্ক: পরম সত্য",
            "আল-ওয়াকীল: কর্মবিধায়ক",
            "আল-কাওয়িইয়্য: মহাশক্তিমান",
            "আল-মাতীন: সুদৃঢ়",
            "আল-ওয়ালিইয়্য: অভিভাবক",
            "আল-হামীদ: প্রশংসিত",
            "আল-মুহসী: হিসাবরক্ষক",
            "আল-মুবদি’: প্রথম সৃষ্টিকারী",
            "আল-মু’ঈদ: পুনঃসৃষ্টিকারী",
            "আল-মুহয়ী: জীবনদাতা",
            "আল-মুমীত: মৃত্যুদাতা",
            "আল-হাইয়্য: চিরঞ্জীব",
            "আল-কাইয়্যুম: সবকিছুর ধারক",
            "আল-ওয়াজিদ: প্রাপক",
            "আল-মাজিদ: মহিমান্বিত",
            "আল-ওয়াহিদ: একক",
            "আল-আহাদ: অদ্বিতীয়",
            "আস-সামাদ: অমুখাপেক্ষী",
            "আল-কাদির: সর্বশক্তিমান",
            "আল-মুকতাদির: পরাক্রমশালী",
            "আল-মুকাদ্দিম: অগ্রবর্তীকারী",
            "আল-মুআখখির: পশ্চাদবর্তীকারী",
            "আল-আউয়াল: আদি",
            "আল-আখির: অন্ত",
            "আয-যাহির: প্রকাশ্য",
            "আল-বাতিন: গোপন",
            "আল-ওয়ালী: কর্তৃত্বকারী",
            "আল-মুতাআলী: সর্বোচ্চ মর্যাদাবান",
            "আল-বার্র: কল্যাণকারী",
            "আত-তাওয়াব: তওবা কবুলকারী",
            "আল-মুনতাকিম: প্রতিশোধ গ্রহণকারী",
            "আল-আফুউ: মার্জনাকারী",
            "আর-রাউফ: পরম স্নেহশীল",
            "মালিকুল মুলক: সার্বভৌমত্বের মালিক",
            "যুল জালালি ওয়াল ইকরাম: মহিমা ও সম্মানের অধিকারী",
            "আল-মুকসিত: ন্যায়বিচারক",
            "আল-জামি’: একত্রকারী",
            "আল-গানিইয়্য: অভাবমুক্ত",
            "আল-মুগনী: অভাবমোচনকারী",
            "আল-মানি’: প্রতিরোধকারী",
            "আদ-দার্র: ক্ষতির মালিক",
            "আন-নাফি’: কল্যাণদাতা",
            "আন-নূর: জ্যোতি",
            "আল-হাদী: পথপ্রদর্শক",
            "আল-বাদী’: অনুপম স্রষ্টা",
            "আল-বাকী: চিরস্থায়ী",
            "আল-ওয়ারিস: উত্তরাধিকারী",
            "আর-রাশীদ: সঠিক পথের দিশারী",
            "আস-সাবূর: পরম ধৈর্যশীল"
        )
        // The two arrays are passed side by side and nothing here checks their sizes, so a
        // mismatch in length or order reaches doubletitleAdapter as is.
        findViewById<GridView>(R.id.namesgrd).adapter = doubletitleAdapter(this, names, meanings)
        interstitialAd = InterstitialAd(this, getString(R.string.facebook_intertial))
        listener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(TAG, "Interstitial ad dismissed.")
                // Scheduling only on dismissal means the 30 seconds count from when the user
                // closes the ad.
                showAdWithDelay()
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Only logs; since no retry is posted, a failed load ends the ad cycle for this
                // screen.
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Shows straight away for both the first load and every reload from showAdAgain,
                // so each successful load puts an ad on screen.
                interstitialAd!!.show()
            }

            // Clicks and impressions are only logged; neither affects the cycle.
            override fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        // Placed after the listener is built because withAdListener reads it; this call starts the
        // whole show, dismiss, wait, reload loop.
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                .withAdListener(listener)
                .build()
        )
    }

    /**
     * 30 * 1000L is 30,000 milliseconds as a Long; each call posts one more showAdAgain.
     */
    private fun showAdWithDelay() {
        // Show the ad again after 30 seconds
        handler.postDelayed(showAdAgain, 30 * 1000L)
    }

    override fun onDestroy() {
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        // Removes a showAdAgain still waiting out its delay, so it cannot fire after the ad is
        // destroyed and the activity is gone.
        handler.removeCallbacks(showAdAgain)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home; finish closes this screen and
            // true marks the tap as handled, while other items go to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns true with nothing inflated, leaving the options menu empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
}
