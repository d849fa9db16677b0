/*
 * Full-screen splash that fades in an icon, then after three seconds starts the home activity and
 * finishes itself. Because it finishes, Back from the home screen does not return here.
 */
package com.norvetra.jannat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

class SplashActivitymain : AppCompatActivity() {
    /**
     * Created on the main thread, this Handler uses that thread's Looper, so the delayed task
     * starts the activity on the UI thread.
     */
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView, so the layout is drawn without the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        val fade = AnimationUtils.loadAnimation(this, R.anim.fade)
        val icon = findViewById<ImageView>(R.id.Fhasanicon)
        icon.animation = fade
        handler.postDelayed(object : Runnable {
            override fun run() {
                startActivity(Intent(this@SplashActivitymain, MainActivityhouse::class.java))
                finish()
            }
        }, 3000) //3seconds
    }

    /** Leaving the splash early, by Back, cancels the pending hand-over to the home screen. */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
