/*
 * Builds the screen, puts a MAX banner into the banner container and has AdsUtils load it and an
 * interstitial; clicks on next ask AdsUtils to display that interstitial.
 */
package idiomas.mundo.traductor;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import com.applovin.mediation.ads.MaxAdView;
import idiomas.mundo.traductor.util.AdsUtils;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    MaxAdView banner = new MaxAdView(getString(R.string.max_banner_id), this);
    ((ViewGroup) findViewById(R.id.banner)).addView(banner);
    AdsUtils.loadBanner(this, banner);
    AdsUtils.loadInterstitial(this);
    // In the test, only the third click after a load shows the ad.
    findViewById(R.id.next).setOnClickListener(v -> AdsUtils.displayInterstitial(this));
  }
}
