// Stand-in for the AppLovin MAX SDK's interstitial: online it fills, offline its load fails;
// the ready ad shows as a plain full-screen dialog on the given activity. Bids are taken and left unused.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
  private final String adUnitId;
  private final Context context;
  private MaxAdListener listener;
  private boolean ready;

  public MaxInterstitialAd(String adUnitId, Context context) {
    this.adUnitId = adUnitId;
    this.context = context;
  }

  public void setListener(MaxAdListener listener) {
    this.listener = listener;
  }

  public void setLocalExtraParameter(String key, Object value) {}

  public boolean isReady() {
    return ready;
  }

  public void loadAd() {
    ready = MaxAdView.online(context);
    if (ready) {
      listener.onAdLoaded(MaxAdView.AD);
    } else {
      listener.onAdLoadFailed(adUnitId, MaxAdView.NO_FILL);
    }
  }

  public void showAd(Activity activity) {
    if (!ready || activity.isFinishing()) {
      listener.onAdDisplayFailed(MaxAdView.AD, MaxAdView.NO_FILL);
      return;
    }
    ready = false;
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    dialog.setOnDismissListener(d -> listener.onAdHidden(MaxAdView.AD));
    dialog.show();
    listener.onAdDisplayed(MaxAdView.AD);
  }
}
