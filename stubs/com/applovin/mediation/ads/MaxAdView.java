// Stand-in for the AppLovin MAX SDK's banner: online it fills with a solid colour,
// offline its load fails. Bids and auto refresh are taken and left unused.
package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
  static final MaxAd AD = new MaxAd() {};
  static final MaxError NO_FILL = new MaxError() {};
  private final String adUnitId;
  private MaxAdViewAdListener listener;

  public MaxAdView(String adUnitId, Context context) {
    super(context);
    this.adUnitId = adUnitId;
  }

  static boolean online(Context context) {
    return context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null;
  }

  public void setListener(MaxAdViewAdListener listener) {
    this.listener = listener;
  }

  public void setLocalExtraParameter(String key, Object value) {}

  public void startAutoRefresh() {}

  public void stopAutoRefresh() {}

  public void loadAd() {
    if (online(getContext())) {
      setBackgroundColor(0xFFFFC107); // amber
      listener.onAdLoaded(AD);
    } else {
      listener.onAdLoadFailed(adUnitId, NO_FILL);
    }
  }
}
