/*
 * Robolectric tests that drive HomeActivity through its startup dialogs, drawer items, rating
 * flow, search and ad hooks. They check views, started intents, shared preferences and database
 * values. Each test sets state first, through AppConfig.configItems, TestSupport.setting or the
 * database, and only then calls start(), because the activity reads that state as it starts.
 * Actions are fired by clicking views or calling listeners directly. Their effects are read back
 * through Robolectric shadows: the next started intent, the latest dialog and the last HTML loaded
 * into a WebView.
 */
package com.soltaren.megabooxmovies;

import static com.soltaren.megabooxmovies.TestSupport.drainTasks;
import static com.soltaren.megabooxmovies.TestSupport.setting;
import static com.soltaren.megabooxmovies.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import app.common.database.DatabaseHelper;
import app.common.model.ConfigItem;
import app.common.util.AdsHelper;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * configItems is static, so items added for one test would otherwise still be there when the
     * next test starts an activity.
     */
    @After
    public void clearConfig() {
        AppConfig.configItems.clear();
    }

    /**
     * setup() takes the activity through create, start and resume, so startup dialogs and tabs
     * already exist when it returns.
     */
    private static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Fires the drawer item as if tapped and returns the latest dialog. For items that start an
     * activity instead, this may be an older dialog or null, and callers ignore it.
     */
    private static Dialog drawerItem(HomeActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Pops the next recorded startActivity intent, or returns null when none was started; each
     * call consumes one intent.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the HTML last passed to loadDataWithBaseURL, so only pages loaded that way are seen
     * here.
     */
    private static String webPage(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void startShowsRecentWatchedAndOneTabPerCategory() {
        HomeActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        Menu drawer = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < drawer.size(); i++) {
            items.add(String.valueOf(drawer.getItem(i).getTitle()));
        }
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Printed for inspection only; the toolbar menu must hold at least one item or getItem(0)
        // throws.
        System.out.println("Toolbar: " + toolbar.getTitle() + ", options menu: " + toolbar.getMenu().getItem(0).getTitle()
                + "\nHome screen tabs: " + titles + "\nDrawer items: " + items);
        assertEquals(List.of("Recent Watched", "Action", "Comedy", "Drama", "Horror"), titles);
        // The Recent Watched tab exists but its tab view is hidden, and selection starts at index
        // 1, the first category.
        assertEquals(View.GONE, tabs.getTabAt(0).view.getVisibility());
        assertEquals(1, tabs.getSelectedTabPosition());
        // the package-name check stays in force: this build's package closes the app
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsDialogShowsItsPagesAndDeclineClosesTheApp() {
        // Only the last three ConfigItem fields are set; the checks below find POLICY in the page
        // shown at start, TERMS after term.html and INDEX after index.html.
        AppConfig.configItems.add(new ConfigItem(null, null, null, null, "POLICY", "TERMS", "INDEX"));
        HomeActivity activity = start();
        // Idles two seconds of main-looper time so that delayed posts have run before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = dialog.findViewById(R.id.zwebView);
        assertTrue(webPage(webView).contains("POLICY"));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calling the client directly acts like a link tap; the client answers by loading new
        // HTML, which webPage then reads.
        client.shouldOverrideUrlLoading(webView, "https://localhost/term.html");
        assertTrue(webPage(webView).contains("TERMS"));
        client.shouldOverrideUrlLoading(webView, "https://localhost/index.html");
        assertTrue(webPage(webView).contains("INDEX"));
        // Startup has already finished this activity, as the first test shows, so the flag is
        // cleared to prove that the decline button finishes it.
        shadowOf(activity).resetIsFinishing();
        dialog.findViewById(R.id.bt_decline).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedTermsAreNotShownAgain() {
        start();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Accepting writes agreed = true to the prefs file; the same application and preferences
        // carry over to the second start in this test.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_accept).performClick();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .getBoolean("agreed", false));
        // Clears the recorded dialogs so the loop sees only those from the second start, which
        // gets three seconds to cover the delay seen above.
        ShadowDialog.reset();
        start();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.zwebView));
        }
    }

    @Test
    public void warningDialogOpensItsUrlAndClosesTheApp() {
        // The first three ConfigItem fields give the warning's title, text and URL.
        AppConfig.configItems.add(new ConfigItem("Update", "A new version is out", "https://example.org/app", null, null, null, null));
        HomeActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("A new version is out", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // No tabs are built while the warning is shown.
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        // Cleared as in the terms test, so the finish is shown to come from the close button,
        // which also opens the URL.
        shadowOf(activity).resetIsFinishing();
        dialog.findViewById(R.id.bt_closed).performClick();
        assertEquals("https://example.org/app", nextStarted(activity).getDataString());
        assertTrue(activity.isFinishing());

        // no page to open: "*", or no url at all
        for (String url : new String[]{"*", null}) {
            // set(0, …) replaces the warning so each start sees one item; with * or null the close
            // button starts nothing.
            AppConfig.configItems.set(0, new ConfigItem("Notice", "", url, null, null, null, null));
            activity = start();
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_closed).performClick();
            assertNull(nextStarted(activity));
        }
    }

    @Test
    public void withoutCategoriesTheMaintenanceDialogShowsAndCloseFinishes() {
        // Emptying the categories table before start is what brings up the maintenance dialog.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("categories", null, null);
        HomeActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Server under maintenance, please come back later.",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Only the Recent Watched tab remains, with no category tabs after it.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        shadowOf(activity).resetIsFinishing();
        dialog.findViewById(R.id.bt_closed).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateBarOpensTheRatingDialogUnlessShowRateIsZero() {
        HomeActivity activity = start();
        // With the default config the rate bar is shown, and its button opens the rating dialog at
        // its rate step.
        activity.findViewById(R.id.bt_ratenow).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.linear_layout_rate).getVisibility());

        // A fourth field of 0 hides the rate bar on the next start.
        AppConfig.configItems.add(new ConfigItem(null, null, null, "0", null, null, null));
        assertEquals(View.GONE, start().findViewById(R.id.ratehome).getVisibility());
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        HomeActivity activity = start();
        AppCompatRatingBar bar = drawerItem(activity, R.id.menu_go_rate).findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        // The listener is called directly with fromUser true; five stars lead to the store URI
        // built from the package name.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 5f, true);
        assertEquals("market://details?id=com.soltaren.megabooxmovies", nextStarted(activity).getDataString());
        assertEquals(View.GONE, activity.findViewById(R.id.ratehome).getVisibility());
    }

    @Test
    public void fewerStarsAskForFeedbackWhichIsSent() throws Exception {
        HomeActivity activity = start();
        Dialog dialog = drawerItem(activity, R.id.menu_go_rate);
        AppCompatRatingBar bar = dialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        // Three stars swap the rate layout for the feedback form.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, 3f, true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_layout_feedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_layout_rate).getVisibility());
        ((EditText) dialog.findViewById(R.id.edit_text_feed_back)).setText("more films");
        dialog.findViewById(R.id.buttun_send_feedback).performClick();
        // Sending runs as an AsyncTask; drainTasks waits for its result before the checks.
        drainTasks();
        assertEquals(View.GONE, activity.findViewById(R.id.ratehome).getVisibility());
        // NOT_RATE_APP is stored as the string TRUE, not as a boolean.
        assertEquals("TRUE", activity.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("NOT_RATE_APP", null));
        // The thanks text is searched for in the activity's own view tree and must be visible
        // there.
        assertTrue(shows(activity.getWindow().getDecorView(), "Thank you for your feedback"));
    }

    @Test
    public void requestFormSendsAndConfirms() throws Exception {
        HomeActivity activity = start();
        Dialog dialog = drawerItem(activity, R.id.menu_go_req);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_layout_request).getVisibility());
        ((EditText) dialog.findViewById(R.id.edit_text_request)).setText("Metropolis");
        dialog.findViewById(R.id.buttun_send_request).performClick();
        // Once the task has delivered, the request dialog is closed and the confirmation shows in
        // the activity's views.
        drainTasks();
        assertFalse(dialog.isShowing());
        assertTrue(shows(activity.getWindow().getDecorView(), "Your request has been sent"));
    }

    @Test
    public void shareSendsTheShareTextWithThePackageName() {
        HomeActivity activity = start();
        drawerItem(activity, R.id.kitapenga);
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // EXTRA_TEXT is the inyodentapuak string with the package name appended directly after it.
        assertEquals(activity.getString(R.string.inyodentapuak) + "com.soltaren.megabooxmovies",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactDialogOpensTheSettingsUrls() {
        HomeActivity activity = start();
        // rows[i] and urls[i] pair up by index, and the dialog is reopened from the drawer on each
        // round.
        int[] rows = {R.id.fblay, R.id.iglay, R.id.telelay};
        String[] urls = {"https://www.facebook.com/", "https://www.instagram.com/", "https://t.me/"};
        for (int i = 0; i < rows.length; i++) {
            Dialog dialog = drawerItem(activity, R.id.menu_go_group);
            assertEquals("Join us", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            dialog.findViewById(rows[i]).performClick();
            assertEquals(urls[i], nextStarted(activity).getDataString());
        }

        // An empty fb setting hides the contact drawer item on the next start.
        setting("fb", "");
        Menu drawer = ((NavigationView) start().findViewById(R.id.navigation_view)).getMenu();
        assertFalse(drawer.findItem(R.id.menu_go_group).isVisible());
    }

    @Test
    public void drawerPageShowsThePrivacyPolicy() {
        HomeActivity activity = start();
        drawerItem(activity, R.id.kamusocanti);
        Intent intent = nextStarted(activity);
        assertEquals(DrawerPageActivity.class.getName(), intent.getComponent().getClassName());
        // The page activity is built from the very intent the drawer item started.
        Activity page = Robolectric.buildActivity(DrawerPageActivity.class, intent).setup().get();
        // The WebView is read as the first child of the content root.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(webPage(webView).contains("Privacy policy"));
    }

    @Test
    public void searchOpensTheResultsWhichEndNotFound() throws Exception {
        HomeActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.ibalpunsamo).getActionView()).setQuery("matrix", true);
        Intent intent = nextStarted(activity);
        assertEquals("matrix", intent.getStringExtra("ibalpunsamo"));
        Activity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Waits for the search task; with no results, the not-found layout shows and the progress
        // bar is gone.
        drainTasks();
        assertEquals(View.VISIBLE, results.findViewById(R.id.lyt_not_found).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void interstitialCountsTowardsItsThresholdAndIsNeverServed() {
        // A one-element array lets the anonymous callback count its calls.
        final int[] notShown = {0};
        AdsHelper.AdCallback callback = new AdsHelper.AdCallback() {
            @Override
            public void onAdNotShown() {
                notShown[0]++;
            }

            @Override
            public void onAdClosed() {
                // Any close callback fails the test.
                throw new AssertionError("no ad is served");
            }
        };
        setting("STATUSIKLAN", "true");
        setting("STATUS", "0");
        // adCount is static, so it is reset here to keep this test from depending on earlier ones.
        HomeActivity.adCount = 0;
        HomeActivity activity = start();
        DatabaseHelper database = new DatabaseHelper(activity);
        HomeActivity.showInterstitialAd(activity, true, callback);
        // With STATUSIKLAN true, each call adds one to ADCOUNT and reports not shown: 1 after the
        // first call and 3 after the third, even after adPriority becomes 1.
        assertEquals("1", database.getValue("ADCOUNT"));
        HomeActivity.showInterstitialAd(activity, true, callback);
        HomeActivity.adPriority = "1";
        HomeActivity.showInterstitialAd(activity, true, callback);
        assertEquals("3", database.getValue("ADCOUNT"));
        assertEquals(3, notShown[0]);

        // With STATUSIKLAN false, the call leaves ADCOUNT at 3 but still reports not shown,
        // bringing the count to 4.
        setting("STATUSIKLAN", "false");
        activity = start();
        HomeActivity.showInterstitialAd(activity, true, callback);
        assertEquals("3", database.getValue("ADCOUNT"));
        assertEquals(4, notShown[0]);
    }

    @Test
    public void adHooksLoadOnTheStandInsByPriority() {
        setting("STATUSIKLAN", "true");
        setting("STATUSBANNER", "true");
        setting("STATUS", "1");
        // Cleared so that the assertNotNull below proves initAds created it.
        HomeActivity.applovinInterstitial = null;
        HomeActivity activity = start();
        HomeActivity.initAds(activity);
        assertNotNull(HomeActivity.applovinInterstitial);
        RelativeLayout container = new RelativeLayout(activity);
        HomeActivity.loadBannerAd(activity, new LinearLayout(activity), container);
        // With STATUS set to 1, the banner added is a MaxAdView.
        assertTrue(container.getChildAt(0) instanceof MaxAdView);
        HomeActivity.adPriority = "0";
        HomeActivity.initAds(activity);
        HomeActivity.loadBannerAd(activity, new LinearLayout(activity), container);
        // After adPriority is set to 0 and initAds runs again, the banner is an AdView; the
        // container keeps the first view, so the new one is child 1.
        assertTrue(container.getChildAt(1) instanceof AdView);
    }
}
