package idiomas.mundo.traductor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// AdsUtils keeps its state for the JVM's life, so one test takes the paths in turn.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void showsTheAdsOnlineAndRetriesThemOffline() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View banner = ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
    View next = activity.findViewById(R.id.next);
    assertEquals(View.VISIBLE, banner.getVisibility());
    next.performClick();
    next.performClick();
    assertNull(ShadowDialog.getLatestDialog());
    next.performClick();
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());

    // Closing the ad loads it again, for the next third click.
    ad.dismiss();
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    looper.idle();
    for (int click = 0; click < 3; click++) next.performClick();
    ad = ShadowDialog.getLatestDialog();
    assertTrue(ad.isShowing());

    // Offline, the next screen's banner and the interstitial fail; the interstitial is tried again after
    // 2, 4, 8 and 16 s, the banner after 30 s, then 10 s.
    ConnectivityManager network = activity.getSystemService(ConnectivityManager.class);
    NetworkInfo online = network.getActiveNetworkInfo();
    shadowOf(network).setActiveNetworkInfo(null);
    long start = SystemClock.uptimeMillis();
    activity.finish();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    banner = ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
    next = activity.findViewById(R.id.next);
    assertEquals(View.GONE, banner.getVisibility());
    for (long second : new long[] {2, 6, 14, 30}) {
      assertEquals(start + second * 1000, looper.getNextScheduledTaskTime().toMillis());
      looper.runToNextTask();
    }
    assertEquals(start + 40_000, looper.getNextScheduledTaskTime().toMillis());
    for (int click = 0; click < 3; click++) next.performClick();
    assertSame(ad, ShadowDialog.getLatestDialog());

    // Back online, the pending retries load both.
    shadowOf(network).setActiveNetworkInfo(online);
    looper.runToNextTask();
    assertEquals(View.VISIBLE, banner.getVisibility());
    looper.idleFor(Duration.ofSeconds(30));
    next.performClick();
    assertNotSame(ad, ShadowDialog.getLatestDialog());
  }
}
