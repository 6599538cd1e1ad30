/*
 * Starts the tax interview screen with no partner id in the app and checks three things in order.
 * The id P100 is filled in from the server. The page uses TaxInterviewWebViewClient with
 * JavaScript turned on. A request to the launch URL leaves a session-token cookie for that URL.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.webview.TaxInterviewWebViewClient;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tax interview: the partner, the interview parameters from the server and the sign-in cookies set up its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class TaxInterviewTest extends OnboardingTestBase {

    @Override
    protected void changeData(ObjectNode data) {
        // An empty partner id makes the screen look the partner up before building the page; the
        // store id is set to AP200.
        AppConfig.setPartnerId("");
        AppConfig.setStoreId("AP200");
    }

    @Test
    public void theInterviewPageIsOpenedWithThePartnersParameters() throws Exception {
        OnboardingTaxInterviewActivity interview = start(OnboardingTaxInterviewActivity.class);
        // Without a partner id the screen first asks the server for the login's partner.
        assertEquals("P100", AppConfig.getPartnerId());
        // With the server's parameters and the sign-in cookies, the page is set up for the interview.
        WebView page = interview.findViewById(R.id.onboarding_tax_interview_view);
        assertTrue(shadowOf(page).getWebViewClient() instanceof TaxInterviewWebViewClient);
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // The page's requests to the interview's host carry the sign-in cookies.
        String url = StoreApp.getContext().getConfigMap().getString("TAX_INTERVIEW_LAUNCH_URL");
        // The client's shouldInterceptRequest is called directly with the launch URL, as if the
        // page had asked for it; its return value is not used, only the cookies it leaves for that
        // URL.
        shadowOf(page).getWebViewClient().shouldInterceptRequest(page, url);
        // getCookie returns all cookies for the URL as one string, so contains finds session-token
        // among them.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("session-token"));
    }
}
