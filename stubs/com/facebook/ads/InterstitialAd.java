// Stand-in for the Audience Network SDK's InterstitialAd (an ad service, not rebuilt). There is
// no ad server: loadAd loads a blank ad and reports onAdLoaded on the main looper; show() has no
// screen, so it reports the display, the impression and the dismissal there. A shown ad is used
// up and no longer loaded, so showing again takes a new loadAd. destroy() ends the ad, which then
// reports nothing more.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    /**
     * Context and placement ID are ignored here, whereas the SDK's constructor uses the placement
     * ID to choose which ad to load.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        mainHandler.post(() -> {
            if (!destroyed) {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    /**
     * Only destroy() invalidates the ad here; the SDK also invalidates ads that have expired.
     */
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void show() {
        if (!isAdLoaded()) {
            return;
        }
        loaded = false;
        mainHandler.post(() -> {
            if (!destroyed) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
                listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public static class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        private final InterstitialAdListener listener;

        private LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
