/*
 * Hosts a WebView that shows a bundled HTML page and lets that page call back into native code
 * through JsBridge. setupWebView does all of the setup: it sets the layout, asks for consent info,
 * configures the WebView and loads the page. Ads start only after the consent info update
 * succeeds. If the render process dies, the WebView client tears down the WebView and runs
 * setupWebView again. The webView field is shared by setup, the crash handler and the bridge, so
 * each of them reads whatever instance is current.
 */
package velnelia.svajunasmaksvytis.com

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import ads.ShowFullscreenRunnable
import app.BaseActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.f9
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class MainActivity : BaseActivity() {
    private var webView: WebView? = null
    private lateinit var consentInformation: ConsentInformation
    private var adRequest: AdRequest? = null
    private var context: Context? = null
    private lateinit var activity: MainActivity

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        setContentView(R.layout.activity_container)

        activity = this
        context = applicationContext

        val consentRequestParameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // The success callback is the only path to initializeAds, so ads load only after consent
        // info updates, and again on each setupWebView call.
        consentInformation.requestConsentInfoUpdate(
            this,
            consentRequestParameters,
            { initializeAds() },
            f9()
        )

        webView = findViewById<WebView>(R.id.web_view)
        val webSettings: WebSettings = webView!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setDatabaseEnabled(true)
        webSettings.allowFileAccessFromFileURLs = true

        // Page script reaches JsBridge under this name, and it is registered before loadUrl so the
        // page can use it once loaded.
        webView!!.addJavascriptInterface(JsBridge(context, activity), "callAndroidFromJavascript")
        webView!!.webViewClient = RenderGoneWebViewClient()
        webView!!.loadUrl("file:///android_asset/page/index.html")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWebView()
    }

    /**
     * Needs bottom_ad_view from activity_container, so setContentView in setupWebView must already
     * have run.
     */
    private fun initializeAds() {
        MobileAds.initialize(this) {}

        adRequest = AdRequest.Builder().build()
        val bottomAdView = findViewById<AdView>(R.id.bottom_ad_view)
        bottomAdView.loadAd(adRequest!!)
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    private inner class RenderGoneWebViewClient : WebViewClient() {
        /**
         * Returning true marks the crash as handled so the app process is not killed. The dead
         * WebView can't be reused, so it is removed, destroyed and nulled out.
         */
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            // The render process is gone, display a Toast to the user, cleanup, and reset view.
            val originalLayout = findViewById<ViewGroup>(R.id.activity_container)
            originalLayout.removeView(webView)

            /* Destroys the WebView */
            webView!!.removeAllViews()
            webView!!.destroy()
            webView = null
            Toast.makeText(applicationContext, "Something went wrong. Reloading...", Toast.LENGTH_SHORT).show()
            // This runs setContentView again and repeats the consent request, so ad setup can
            // happen again too.
            setupWebView()
            return true
        }
    }

    inner class JsBridge(private val context: Context?, private val activity: Activity) {
        @JavascriptInterface
        fun askForReview() {
            val manager = ReviewManagerFactory.create(context!!)
            val request = manager.requestReviewFlow()
            // The review flow launches only if the request succeeds. A failed request is ignored.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    manager.launchReviewFlow(activity, reviewInfo)
                }
            }
        }

        @JavascriptInterface
        fun showFullscreenAndroidAd() {
            // JavascriptInterface methods run off the UI thread, so the runnable is posted onto
            // the WebView's thread.
            webView!!.post(ShowFullscreenRunnable(this@MainActivity, 1, this))
        }
    }
}
