/*
 * Checks MainActivity under Robolectric: the WebView's page and JavaScript bridge, recovery after
 * the renderer dies, and that banner, fullscreen ad and review calls leave a background or a
 * showing dialog.
 */
package velnelia.svajunasmaksvytis.com

import android.os.Looper
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    // JUnit makes a new instance per test, so each test gets a freshly set-up activity.
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val page = "file:///android_asset/page/index.html"

    private fun webView() = activity.findViewById<WebView>(R.id.web_view)
    private fun bridge() = shadowOf(webView()).getJavascriptInterface("callAndroidFromJavascript") as MainActivity.JsBridge

    @Test fun launchLoadsPageWithBridge() {
        assertEquals(page, shadowOf(webView()).lastLoadedUrl)
        assertNotNull(bridge())
    }

    @Test fun rendererGoneReloadsPage() {
        val gone = webView()
        val detail = object : RenderProcessGoneDetail() {
            override fun didCrash() = true
            override fun rendererPriorityAtExit() = 0
        }
        // True means the client claims the crash; afterwards findViewById must return a different
        // WebView loaded with the same page.
        assertTrue(gone.webViewClient.onRenderProcessGone(gone, detail))
        assertEquals("Something went wrong. Reloading...", ShadowToast.getTextOfLatestToast())
        assertNotSame(gone, webView())
        assertEquals(page, shadowOf(webView()).lastLoadedUrl)
    }

    @Test fun bannerLoadsOnceConsentGranted() {
        // AdView.loadAd sets a background color, so a non-null background shows loadAd ran.
        assertNotNull(activity.findViewById<View>(R.id.bottom_ad_view).background)
    }

    @Test fun bridgeShowsFullscreenAd() {
        bridge().showFullscreenAndroidAd()
        // Drains tasks posted to the main looper so a posted show can run before the dialog check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun bridgeShowsReviewFlow() {
        bridge().askForReview()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
