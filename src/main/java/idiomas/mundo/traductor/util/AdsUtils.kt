/*
 * Loads and shows AppLovin MAX banner and interstitial ads. Each first load sends an Amazon bid
 * request and, on either outcome, attaches the response or error to the MAX ad before calling
 * loadAd. The singleton keeps the shared state: one interstitial instance, two retry counters, a
 * first-load flag and a display counter. loadInterstitial must run before displayInterstitial,
 * because until then interstitialAd is null and display calls only advance the counter. Failed
 * loads are retried on the main looper after a delay, and a successful load resets the matching
 * counter.
 */
package idiomas.mundo.traductor.util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import idiomas.mundo.traductor.R
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.pow

object AdsUtils {
    /**
     * Display counter, starting at 1. Only multiples of 3 try to show: calls at 1 and 2 just
     * increment, the call at 3 shows if ready and moves to 4.
     */
    private var adsCount = 1
    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Interstitial failure count, used as the exponent of the retry backoff and reset on a
     * successful load.
     */
    private var retryAttempt = 0
    private var bannerRetryAttempt = 0
    /**
     * Makes sure the interstitial is created, and the Amazon request sent, once per process.
     */
    private var isFirstLoadInterstitial = true

    @JvmStatic
    fun loadBanner(context: Context, maxAdView: MaxAdView) {
        maxAdView.setListener(object : MaxAdViewAdListener {
            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdLoaded(ad: MaxAd) {
                maxAdView.visibility = View.VISIBLE
                // Auto-refresh starts only after a successful load and is stopped again on failure
                // below.
                maxAdView.startAutoRefresh()
                bannerRetryAttempt = 0
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // The banner is hidden and refresh is stopped, so only the delayed retry below
                // loads it again.
                maxAdView.visibility = View.GONE
                maxAdView.stopAutoRefresh()

                // The counter lives in this object, so every banner shares it. The delay counts
                // seconds: 30 after the first failure, 10 after later ones.
                bannerRetryAttempt++
                val delay = if (bannerRetryAttempt == 1) 30L else 10L

                Handler(Looper.getMainLooper()).postDelayed({
                    maxAdView.loadAd()
                }, TimeUnit.SECONDS.toMillis(delay))
            }

            override fun onAdDisplayed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdCollapsed(ad: MaxAd) {}
            override fun onAdExpanded(ad: MaxAd) {}
        })

        // The listener is set before the Amazon request, so it receives the results of the loadAd
        // calls that request triggers.
        loadAmazonBanner(context, maxAdView)
    }

    private fun loadAmazonBanner(context: Context, adView: MaxAdView) {
        // The Amazon slot uses the MAX banner format's width and height.
        val bannerSizes = DTBAdSize(
            MaxAdFormat.BANNER.size.width,
            MaxAdFormat.BANNER.size.height,
            context.getString(R.string.amazon_banner_id)
        )
        val adLoader = DTBAdRequest()
        adLoader.setSizes(bannerSizes)
        adLoader.loadAd(object : DTBAdCallback {
            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                // Hand the Amazon bid to MAX before loading the banner
                adView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                adView.loadAd()
            }

            override fun onFailure(adError: AdError) {
                // The banner still loads on Amazon failure, so a bid error never blocks the MAX
                // request.
                adView.setLocalExtraParameter("amazon_ad_error", adError)
                adView.loadAd()
            }
        })
    }

    @JvmStatic
    fun loadInterstitial(activity: Activity) {
        // Only the first call creates the ad and sends the Amazon bid request; later calls just
        // reload the same instance, which keeps only the application context.
        if (isFirstLoadInterstitial) {
            isFirstLoadInterstitial = false

            interstitialAd = MaxInterstitialAd(
                activity.getString(R.string.max_interstitial_id), activity.applicationContext
            )
            interstitialAd?.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    retryAttempt = 0
                }

                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {
                    // The next interstitial starts loading as soon as one is closed, so a later
                    // display can find it ready.
                    interstitialAd?.loadAd()
                }

                override fun onAdClicked(ad: MaxAd) {}

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    retryAttempt++
                    val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(retryAttempt.coerceAtMost(6)).toLong())

                    Handler(Looper.getMainLooper()).postDelayed({
                        interstitialAd?.loadAd()
                    }, delayMillis)
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    // A failed show discards that ad, so a fresh one is requested.
                    interstitialAd?.loadAd()
                }
            })

            // No direct loadAd here, because both Amazon callbacks call it.
            loadAmazonInterstitial(activity, interstitialAd)
        } else {
            interstitialAd?.loadAd()
        }
    }

    private fun loadAmazonInterstitial(context: Context, interstitialAd: MaxInterstitialAd?) {
        val adLoader = DTBAdRequest()
        adLoader.setSizes(DTBAdSize.DTBInterstitialAdSize(context.getString(R.string.amazon_interstitial_id)))
        adLoader.loadAd(object : DTBAdCallback {
            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                // Hand the Amazon bid to MAX before loading the interstitial
                interstitialAd?.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
                interstitialAd?.loadAd()
            }

            override fun onFailure(adError: AdError) {
                interstitialAd?.setLocalExtraParameter("amazon_ad_error", adError)
                interstitialAd?.loadAd()
            }
        })
    }

    @JvmStatic
    fun displayInterstitial(activity: Activity) {
        // Skipped calls still advance the counter, so the ad appears on every third call.
        if (adsCount % 3 != 0) {
            adsCount++
            return
        }

        if (interstitialAd?.isReady == true) {
            interstitialAd?.showAd(activity)
            adsCount++
        } else {
            // Without a ready ad the counter stays on its multiple of 3, so the next call tries to
            // show again; before loadInterstitial runs, nothing happens here.
            interstitialAd?.loadAd()
        }
    }
}
