/*
 * Builds the home screen of a movie catalogue app and holds the static ad state that other screens
 * read through this class. onCreate reads feature flags, ad unit ids and social links from
 * DatabaseHelper, and takes dialog texts from the first AppConfig entry or from string resources.
 * A non-empty alert title ends setup in a blocking dialog; otherwise the categories become
 * ViewPager tabs under a toolbar and navigation drawer. The static ad methods (initAds,
 * loadBannerAd, showInterstitialAd) read the static fields that onCreate fills; until then
 * adsEnabled is false, so they load nothing and report no ad. The rating, request and contact
 * dialogs share the currentDialog field, and feedback or requests go out through a background
 * HttpPostTask.
 */
package com.soltaren.megabooxmovies;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import app.common.database.DatabaseHelper;
import app.common.database.HistoryManager;
import app.movielist.MovieListFragment;
import app.common.fragment.RecentFragment;
import app.common.model.CategoryItem;
import app.common.model.ConfigItem;
import app.common.util.AdsHelper;
import app.common.util.PrefsHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appsupport.util.ApiUtils;
import com.appsupport.util.StringCipher;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeActivity extends AppCompatActivity {
    /**
     * Interstitial from the AppLovin MAX SDK, created in initAds. The show paths check it with
     * isReady, not just for null. Being static, it is shared by every caller of the static ad
     * methods.
     */
    public static MaxInterstitialAd applovinInterstitial;
    /**
     * Network extras bundle for the Facebook mediation adapter, rebuilt each time initAds or
     * loadBannerAd prepares an adRequest.
     */
    public static Bundle adExtras;
    /**
     * Google Mobile Ads request carrying adExtras; replaced on every init or banner load rather
     * than reused between them.
     */
    public static AdRequest adRequest;
    /**
     * Callback of the latest showInterstitialAd call. Every outcome of the interstitial flow is
     * reported here, so a new call replaces the listener of an earlier flow that is still open.
     */
    public static AdsHelper.AdCallback adCallback;
    /**
     * Number of showInterstitialAd calls since an interstitial was last attempted. It is persisted
     * under the ADCOUNT row so it survives restarts, and reset to 0 just before an interstitial is
     * handed off.
     */
    public static int adCount = 0;
    /**
     * Calls needed before an interstitial is tried. It comes from the IDS value and defaults to 2
     * when that value is null or empty.
     */
    public static int adThreshold = 0;

    /**
     * Banner view used only on the AppLovin-first branch of loadBannerAd; the fallback branch
     * there uses a local view instead.
     */
    public static MaxAdView applovinBanner;
    @SuppressLint("StaticFieldLeak")
    static DatabaseHelper database;
    /**
     * Master ad switch from STATUSIKLAN. Boolean.parseBoolean yields true only for "true" in any
     * case, and false for null or anything else.
     */
    static Boolean adsEnabled = false;
    /**
     * Reused holder for the single ADCOUNT update written by showInterstitialAd and
     * showInterstitialByPriority.
     */
    static ContentValues values;
    /**
     * Banner switch from STATUSBANNER. Banners also need adsEnabled.
     */
    static Boolean bannerEnabled = false;
    /**
     * Google Mobile Ads interstitial. The show paths check it only for null, so a non-null value
     * is treated as ready to show.
     */
    public static InterstitialAd admobInterstitial;
    /**
     * Ad network order. "0" tries Google Mobile Ads first and "1" tries AppLovin first; any other
     * value shows no interstitial.
     */
    public static String adPriority;
    public static String applovinInterId;
    public static String applovinBannerId;
    public static String admobInterId;
    public static String admobBannerId;
    /**
     * Category names in server order. Name i becomes the title of tab i + 1, because tab 0 is the
     * Recent tab.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * Category ids parallel to tabTitles; id i is passed to the MovieListFragment on tab i + 1.
     */
    List<Integer> tabSectionIds = new ArrayList<>();
    /**
     * Title of the contact dialog, from the titlecomm row.
     */
    String commentTitle;
    /**
     * Body text of the contact dialog, from the contentcomm row.
     */
    String commentBody;
    /**
     * Link opened by the Telegram entry of the contact dialog.
     */
    String telegramUrl;
    /**
     * Link opened by the Instagram entry of the contact dialog.
     */
    String instagramUrl;
    /**
     * Link opened by the Facebook entry of the contact dialog. When it is empty, setupDrawer hides
     * the menu entry that opens the dialog.
     */
    String facebookUrl;
    /**
     * Raw IDS string that onCreate parses into adThreshold.
     */
    public String adIds;
    /**
     * Whether the terms were accepted earlier, read once in onCreate from the "prefs" file.
     */
    boolean agreed;
    /**
     * HTML body shown in place when a link in the terms dialog contains /index.html.
     */
    private String indexHtml;
    SharedPreferences prefs;
    /**
     * Categories read from the database in onCreate; an empty list triggers the maintenance
     * dialog.
     */
    ArrayList<CategoryItem> categories;
    /**
     * HTML body shown in place when a link in the terms dialog contains /term.html.
     */
    private String termsHtml;
    /**
     * HTML body the terms dialog opens with; also shown for links containing youtube.com.
     */
    private String policyHtml;
    /**
     * Remote config entries. Only the first entry is read.
     */
    public ArrayList<ConfigItem> items;
    /**
     * When it equals "0", the rate banner on the home screen is hidden. Null or any other value
     * leaves the banner visible.
     */
    String rateFlag;
    /**
     * Page opened by the OK button of the warning dialog; null or "*" opens nothing.
     */
    String storeUrl;
    /**
     * A non-empty value makes onCreate show only the blocking warning dialog and skip all other UI
     * setup.
     */
    String alertTitle;
    RelativeLayout rateLayout;
    TextView rateText;
    Button rateButton;
    /**
     * Shared text used as the warning dialog body, the rate banner label and the rating dialog
     * content.
     */
    String dialogMessage;
    /**
     * Dialog shared by showRatingDialog and showContactDialog. Opening one replaces the reference
     * that the listeners of the other dialog read.
     */
    Dialog currentDialog;
    TextView dialogContent;
    /**
     * Anchor for the Snackbars in the rating dialog. It is set only on the normal onCreate path.
     */
    View rootView;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Package name appended to the share text; set only on the normal onCreate path.
     */
    private String packageName;
    /**
     * Title of the first tab, which holds the watch history.
     */
    private String recentTabTitle;
    /**
     * Dismissed and cleared in onDestroy when it is set.
     */
    private ProgressDialog loadingDialog;
    /**
     * Reports whether any watch history exists; this decides whether the Recent tab is visible.
     */
    HistoryManager historyManager;

    /**
     * Reads every stored value and config text before building any UI, because both the alert path
     * and setupDrawer use them. The alert path returns after the warning dialog, leaving the
     * toolbar, drawer, tabs and rootView unset.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes the app when the package name does not have the expected length
        if (getApplicationContext().getPackageName().length() + 71277 != 71311) {
            finishAffinity();
        }
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.hhhobrnhbarabn);
        recentTabTitle = "Recent Watched";
        historyManager = new HistoryManager(getApplicationContext());
        database = new DatabaseHelper(getBaseContext());
        categories = database.getCategories();
        Log.w("act", "movudrop, cek : " + categories);
        // Flags are parsed once here into static fields, so changes to the database take effect
        // only on the next onCreate.
        adsEnabled = Boolean.parseBoolean(database.getValue("STATUSIKLAN"));
        bannerEnabled = Boolean.parseBoolean(database.getValue("STATUSBANNER"));
        adIds = database.getValue("IDS");
        admobBannerId = database.getValue("BANNERADMOB");
        admobInterId = database.getValue("INTERADMOB");
        applovinBannerId = database.getValue("APPLOVINBANNER");
        applovinInterId = database.getValue("APPLOVININTER");
        adPriority = database.getValue("STATUS");
        commentTitle = database.getValue("titlecomm");
        commentBody = database.getValue("contentcomm");
        facebookUrl = database.getValue("fb");
        instagramUrl = database.getValue("ig");
        telegramUrl = database.getValue("tele");
        // Logging only; the KONTENTHOME value is not stored here.
        Log.w("act", "adsforload onCreate: " + Boolean.parseBoolean(database.getValue("KONTENTHOME")));
        // A null or empty IDS value gives the default threshold of 2. Otherwise the text is
        // parsed, so "5" means an interstitial on every fifth call; non-numeric text throws
        // NumberFormatException.
        if (adIds == null || adIds.equals("")) {
            adThreshold = 2;
        } else {
            adThreshold = Integer.parseInt(adIds);
        }
        // The rate banner views are looked up before the branch, because rateFlag can hide the
        // banner even when the alert dialog takes over.
        rateButton = findViewById(R.id.bt_ratenow);
        rateText = findViewById(R.id.rateapp);
        rateLayout = findViewById(R.id.ratehome);
        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // Missing key defaults to false, so the terms dialog appears on first launch.
        agreed = prefs.getBoolean("agreed", false);
        // Delay in milliseconds before the terms dialog is posted, i.e. 2 seconds after setup.
        final long initialDelay = 2000;
        ArrayList<ConfigItem> configs = AppConfig.configItems;
        // Only the first config entry is used. Its title, rate flag, store URL, message, policy,
        // terms and index page drive the dialogs below.
        if (configs != null && !configs.isEmpty()) {
            items = AppConfig.configItems;
            ConfigItem config = items.get(0);
            alertTitle = config.getTitle();
            rateFlag = config.getShowRate();
            storeUrl = config.getUrl();
            dialogMessage = config.getMessage();
            policyHtml = config.getPrivacyPolicy();
            termsHtml = config.getTerms();
            indexHtml = config.getIndexPage();
        } else {
            // Fallback when no config is loaded: the store URL becomes the rate string followed by
            // the package name, and the index page reuses the terms text. alertTitle, rateFlag and
            // dialogMessage stay null, so no warning dialog appears and the rate banner stays
            // visible.
            storeUrl = getResources().getString(R.string.rate) + getPackageName();
            termsHtml = getResources().getString(R.string.term);
            indexHtml = getResources().getString(R.string.term);
            policyHtml = getResources().getString(R.string.gdpr_privacy_policy);
        }
        Log.w("act", "title alert: " + alertTitle);
        // The constant comes first, so a null rateFlag simply fails the check instead of throwing.
        if ("0".equals(rateFlag)) {
            rateLayout.setVisibility(View.GONE);
        }

        if (alertTitle != null && !alertTitle.isEmpty()) {
            // The warning dialog blocks the screen and its only button finishes the activity, so
            // no tabs or drawer are built on this path.
            showWarningDialog();
        } else {
            if (!categories.isEmpty()) {
                // Copies each category into the two parallel lists in the same order, so a title
                // and its id share an index.
                for (int i = 0; i < categories.size(); i++) {
                    CategoryItem cat = categories.get(i);
                    tabTitles.add(cat.getName());
                    tabSectionIds.add(cat.getId());
                }
            } else {
                Log.w("act", "movudrop: " + categories);
                // Maintenance notice shown when no categories exist. Setup continues behind it, so
                // the pager ends up with only the Recent tab.
                final Dialog dialog = new Dialog(HomeActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_warning);
                // Cancelable, so Back dismisses this notice without finishing; only the close
                // button finishes the activity.
                dialog.setCancelable(true);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Starts from the window's current attributes so only the size is changed below.
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                final TextView title = dialog.findViewById(R.id.title);
                title.setText("Woops!");
                final TextView content = dialog.findViewById(R.id.content);
                content.setText("Server under maintenance, please come back later.");
                dialog.findViewById(R.id.bt_closed).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
                // Attributes are applied after show so the window exists and the wrap-content size
                // takes effect.
                dialog.getWindow().setAttributes(params);
            }
            // An intent carrying LOGOUT=true finishes this screen; the setup below still runs
            // until onCreate returns.
            if (getIntent().getBooleanExtra("LOGOUT", false)) {
                finish();
            }
            packageName = getApplicationContext().getPackageName();
            tabLayout = findViewById(R.id.tab_layout);
            viewPager = findViewById(R.id.view_pager);
            toolbar = findViewById(R.id.toolbar);
            // getColor(int) on Context needs API 23, which the NewApi suppression on onCreate
            // covers.
            toolbar.setTitleTextColor(getColor(R.color.colorPrimary));
            // The toolbar must be the action bar before setupDrawer builds its toggle on it.
            setSupportActionBar(toolbar);
            rootView = findViewById(android.R.id.content);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.obaoarohboarrr);
            }
            // Drawer setup needs the toolbar and the rate views found above. Tab setup needs
            // tabLayout and viewPager, so both calls come after those lookups.
            setupDrawer();
            setupTabs();
            if (!agreed) {
                // Posted rather than shown at once; showTermsDialog checks again that the activity
                // is not destroyed when the delay ends.
                new Handler().postDelayed(this::showTermsDialog, initialDelay);
            }
        }
    }

    /**
     * Only defers to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shares a plain-text message made of a string resource followed by the package name, through
     * an ACTION_SEND intent.
     */
    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.inyodentapuak) + packageName);
        sendIntent.setType("text/plain");
        startActivityWithLog(this, sendIntent);
    }

    /**
     * Non-cancelable dialog with alertTitle and dialogMessage. Its only button optionally opens
     * storeUrl and then closes the activity, so the user cannot get past it.
     */
    private void showWarningDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_warning);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView) dialog.findViewById(R.id.title)).setText(alertTitle);
        ((TextView) dialog.findViewById(R.id.content)).setText(dialogMessage);
        ((Button) dialog.findViewById(R.id.bt_closed)).setText("OK");
        dialog.findViewById(R.id.bt_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads storeUrl at click time, so the value from onCreate is used.
                String url = storeUrl;
                // "*" means there is no page to open
                if (url != null && !url.equals("*")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(storeUrl));
                    startActivityWithLog(HomeActivity.this, intent);
                }
                dialog.dismiss();
                // Runs whether or not a page was opened, so this dialog always ends the activity.
                finish();
            }
        });
        dialog.show();
        // Applied after show so the wrap-content size sticks to the created window.
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Fills the pager, links it to the tab strip, and opens on position 1, the first category, so
     * the Recent tab is not the default.
     */
    private void setupTabs() {
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        if (!historyManager.hasHistory()) {
            // Only the tab's view is hidden. The Recent page stays at position 0 in the adapter,
            // and onResume repeats this check when the screen returns.
            Objects.requireNonNull(tabLayout.getTabAt(0)).view.setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(tabLayout.getTabAt(0)).view.setVisibility(View.VISIBLE);
        }
        // With no categories the adapter holds only the Recent page, so there is no position 1 to
        // select.
        viewPager.setCurrentItem(1);
        // Makes a tab tap move the pager to the same position.
        TabLayout.OnTabSelectedListener onTabSelectedListener = createTabListener(viewPager);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Wires the rate banner button and the navigation drawer. It relies on the toolbar set by
     * onCreate and on the contact links read from the database.
     */
    private void setupDrawer() {
        // The banner text reuses the shared dialog message, which is null when no config was
        // loaded.
        rateText.setText(dialogMessage);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatingDialog(false, false);
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_view);

        MenuItem group = navigationView.getMenu().findItem(R.id.menu_go_group);
        // Only the Facebook link is checked: an empty value hides the contact entry, while the
        // Instagram and Telegram links are not consulted here.
        if (facebookUrl.isEmpty()) group.setVisible(false);

        // Links the drawer to the toolbar's home button. The overridden callbacks only call super.
        ActionBarDrawerToggle ntoggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.drawkaniak, R.string.drawkama) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        ntoggle.setDrawerIndicatorEnabled(true);

        // Replaces the toggle's icon with the same drawable that onCreate set on the action bar.
        ntoggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(), R.drawable.obaoarohboarrr, getTheme()));
        drawerLayout.addDrawerListener(ntoggle);
        // Brings the indicator in line with the drawer's current open or closed state.
        ntoggle.syncState();

        // Closes the drawer before acting on the chosen item. Rate and request both open
        // showRatingDialog, with the second flag choosing the request layout. Returning true marks
        // the item as selected.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            drawerLayout.closeDrawers();
            switch (menuItem.getItemId()) {
                case R.id.menu_go_rate:
                    showRatingDialog(false, false);
                    break;
                case R.id.kamusocanti:
                    startActivityWithLog(HomeActivity.this, new Intent(HomeActivity.this, DrawerPageActivity.class));
                    break;
                case R.id.kitapenga:
                    shareApp();
                    break;
                case R.id.menu_go_req:
                    showRatingDialog(false, true);
                    break;
                case R.id.urangjot:
                    startActivityWithLog(HomeActivity.this, new Intent(HomeActivity.this, ItemActivity.class));
                    break;
                case R.id.menu_go_group:
                    showContactDialog();
                    break;
            }
            return true;
        });
    }

    /**
     * Builds a listener that moves the given pager to the tapped tab's position; unselect and
     * reselect do nothing.
     */
    private TabLayout.OnTabSelectedListener createTabListener(ViewPager pager) {
        return new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    /**
     * Position 0 is always the Recent fragment, and category i follows at position i + 1 with its
     * server id. The page change listener keeps the tab highlight in step when the user swipes.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(RecentFragment.newInstance(-3), recentTabTitle);
        for (int i = 0; i < tabTitles.size(); i++) {
            Fragment fg = MovieListFragment.newInstance(tabSectionIds.get(i));
            adapter.addFragment(fg, tabTitles.get(i));
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Holds fragments and titles in two parallel lists; the order of addFragment calls is the page
     * order. The resume-only-current behaviour means only the visible page reaches RESUMED.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Appends to both lists together so that getItem(i) and getPageTitle(i) refer to the same
         * page.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Logs the call, drops a null intent, and otherwise starts the activity. Exceptions from
     * startActivity, such as ActivityNotFoundException, reach the caller, which the store and
     * contact links rely on for their fallbacks.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as startActivityWithLog but for a plain Context, which the WebView in the terms dialog
     * supplies.
     */
    private static void startContextActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Runs after the 2 second delay. It checks agreed and isDestroyed again so that no dialog is
     * attached to a finished activity. The dialog is not cancelable, so the user must accept or
     * decline.
     */
    private void showTermsDialog() {
        if (!agreed && !isDestroyed()) {
            final Dialog dialog = new Dialog(HomeActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.hbabarrannbror);
            dialog.setCancelable(false);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Log.w("act", "showCustomDialog: " + policyHtml);
            final WebView webView = dialog.findViewById(R.id.zwebView);
            final String mimeType = "text/html;charset=UTF-8";
            final String encoding = "utf-8";
            // Wraps the policy HTML in a dark page with a custom asset font, so the server text
            // needs no styling of its own.
            final String prefix = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body {font-family: MyFont;color: #ffffff;text-align:left;background: #252727} a{color:#e5ab00; text-decoration:none; font-weight:bold;}</style></head><body>";
            final String suffix = "</body></html>";
            String html = prefix + policyHtml + suffix;

            webView.setWebViewClient(new WebViewClient() {
                @SuppressLint("NewApi")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains("/term.html")) {
                        // Each in-place page is wrapped in the same style as the first page, but
                        // with justified text.
                        view.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body{font-family: MyFont;color: #ffffff;text-align:justify;background: #252727} a{color:#e5ab00; text-decoration:none; font-weight:bold;</style></head><body>" + termsHtml + "</body></html>", null, null, null);
                    } else if (url.contains("/index.html")) {
                        view.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body{font-family: MyFont;color: #ffffff;text-align:justify;background: #252727} a{color:#e5ab00; text-decoration:none; font-weight:bold;</style></head><body>" + indexHtml + "</body></html>", null, null, null);
                    } else if (url.contains("youtube.com")) {
                        view.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body{font-family: MyFont;color: #ffffff;text-align:justify;background: #252727} a{color:#e5ab00; text-decoration:none; font-weight:bold;</style></head><body>" + policyHtml + "</body></html>", null, null, null);
                    } else {
                        startContextActivityWithLog(view.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        // Returning true stops the WebView from also navigating to the external
                        // URL itself.
                        return true;
                    }
                    return true;
                }
            });
            // Loads the styled policy; the null base URL means relative links have no origin, so
            // they arrive at the handler above as given.
            webView.loadDataWithBaseURL(null, html, mimeType, encoding, null);

            // Accept stores the choice so onCreate skips this dialog next time; decline closes the
            // activity.
            dialog.findViewById(R.id.bt_accept).setOnClickListener(view -> {
                saveAgreement();
                dialog.dismiss();
            });
            dialog.findViewById(R.id.bt_decline).setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
            // The animation must be set in params before they are applied to the window.
            params.windowAnimations = R.style.dialogstyle;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        }
    }

    /**
     * Writes to the same "prefs" file and key that onCreate reads. apply saves in the background,
     * and the agreed field of this instance is left as it is.
     */
    private void saveAgreement() {
        SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
        editor.putBoolean("agreed", true);
        editor.apply();
    }

    /**
     * Counts one more request each time ads are on and persists the count, then tries an
     * interstitial only when content ads are allowed for this call. Example with adThreshold 2 and
     * a stored count of 0: the first call makes it 1 and reports no ad, and the second makes it 2
     * and goes on to showInterstitialByPriority.
     */
    public static void showInterstitialAd(Context context, Boolean contentAdsEnabled, AdsHelper.AdCallback callback) {
        adCallback = callback;
        // Closes the shared helper before replacing it with one bound to the caller's context, so
        // the static field always points to an open helper.
        if (database != null) {
            database.close();
        }
        database = new DatabaseHelper(context);
        final String jumlah = database.getValue("ADCOUNT");
        // An empty stored count leaves the in-memory adCount as it is.
        if (!jumlah.isEmpty()) {
            adCount = Integer.parseInt(jumlah);
        }
        Log.w("act", "adsforload: jumlah show " + adThreshold);
        if (adsEnabled) {
            Log.w("act", "adsforload: statusads " + adsEnabled);
            // Counted even when contentAdsEnabled is false, so such calls still move the counter
            // toward the threshold.
            adCount++;
            values = new ContentValues();
            values.put("Tipe", "ADCOUNT");
            values.put("IDIkeh", adCount);
            // Writes the new count back so the next call, even after a restart, continues from it.
            database.updateRow("kriesuz", values, null);
            Log.w("act", "adsforload: jumlah count " + adCount);
            if (contentAdsEnabled) {
                Log.w("act", "adsforload: eksekusiiklan");
                showInterstitialByPriority(context);
            } else {
                Log.w("act", "adsforload: statusiklankonten " + contentAdsEnabled);
                // Content ads are off for this call, so the caller is told at once that no ad was
                // shown.
                callback.onAdNotShown();
            }
        } else {
            Log.w("act", "adsforload: statusiklan " + adsEnabled);
            callback.onAdNotShown();
        }

    }

    /**
     * Below adThreshold it reports no ad at once. Otherwise it shows a spinner and tries the
     * preferred network, with the other network as fallback. Every path ends by calling onAdClosed
     * or onAdNotShown on adCallback, at once or from an ad listener. The context must be an
     * Activity because it is cast for the show calls.
     */
    private static void showInterstitialByPriority(final Context context) {
        Log.w("act", "adsforload: calliklan");
        Log.w("act", "adsforload: status iklan " + adPriority);
        if (adCount >= adThreshold) {
            final ProgressDialog progressDialog =
                    new ProgressDialog(context, R.style.Dialog_Theme);
            // A newly built dialog is not showing yet, so this block always runs and the spinner
            // appears.
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("Loading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                progressDialog.show();
            }
            // Priority "0": try the Google Mobile Ads interstitial first.
            if (adPriority.equals("0")) {
                if (admobInterstitial != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The counter is reset before the ad is handed off, so a failed show still
                    // starts a new count.
                    adCount = 0;
                    values = new ContentValues();
                    values.put("Tipe", "ADCOUNT");
                    values.put("IDIkeh", adCount);
                    database.updateRow("kriesuz", values, null);
                    // Closing the ad reports onAdClosed. A failure to show falls back to the
                    // AppLovin interstitial when it is ready, and otherwise reports onAdNotShown.
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            adCallback.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            if (applovinInterstitial != null && applovinInterstitial.isReady()) {
                                applovinInterstitial.setListener(new MaxAdListener() {
                                    @Override
                                    public void onAdClicked(MaxAd ad) {
                                        Log.w("act", "adsforload interstitial applovin click: ");
                                    }

                                    @Override
                                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                        Log.w("act", "adsforload interstitial applovin failed display: ");
                                        adCallback.onAdNotShown();
                                    }

                                    @Override
                                    public void onAdDisplayed(MaxAd ad) {
                                        Log.w("act", "adsforload interstitial applovin display: ");
                                    }

                                    @Override
                                    public void onAdHidden(MaxAd ad) {
                                        // The spinner was already dismissed before this ad was
                                        // handed off, so this check finds nothing to do on this
                                        // path.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        Log.w("act", "adsforload interstitial applovin hidden display: ");
                                        adCallback.onAdClosed();
                                    }

                                    @Override
                                    public void onAdLoaded(MaxAd ad) {

                                    }

                                    @Override
                                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                                        Log.w("act", "adsforload interstitial applovin failed load: ");
                                    }
                                });
                                hifi2007RemoveAdsjava.Zero();
                            } else {
                                adCallback.onAdNotShown();
                            }
                        }
                    });
                    // The context is cast to Activity, so passing a non-Activity context throws
                    // ClassCastException here.
                    SpecialsBridge.interstitialAdShow(admobInterstitial, (Activity) context);
                } else {
                    // No Google ad is loaded, so a ready AppLovin interstitial is used instead.
                    if (applovinInterstitial != null && applovinInterstitial.isReady()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        adCount = 0;
                        values = new ContentValues();
                        values.put("Tipe", "ADCOUNT");
                        values.put("IDIkeh", adCount);
                        database.updateRow("kriesuz", values, null);
                        // Hiding the ad reports onAdClosed and a display failure reports
                        // onAdNotShown; load events are ignored here.
                        applovinInterstitial.setListener(new MaxAdListener() {
                            @Override
                            public void onAdLoaded(MaxAd ad) {

                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {

                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {

                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                Log.w("act", "adsforload interstitial applovin failed display: ");
                                adCallback.onAdNotShown();
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {

                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                adCallback.onAdClosed();
                            }
                        });
                        hifi2007RemoveAdsjava.Zero();
                    } else {
                        // Neither network has an ad, so the spinner is closed and the caller is
                        // told no ad was shown.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        adCallback.onAdNotShown();
                    }
                }
            } else if (adPriority.equals("1")) {
                Log.w("act", "adsforload: calliklan prio 1");
                if (applovinInterstitial != null && applovinInterstitial.isReady()) {
                    Log.w("act", "adsforload: iklan gak null");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    adCount = 0;
                    values = new ContentValues();
                    values.put("Tipe", "ADCOUNT");
                    values.put("IDIkeh", adCount);
                    database.updateRow("kriesuz", values, null);
                    applovinInterstitial.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        // Unlike the priority "0" listener, this one also dismisses the spinner on
                        // a display failure.
                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            Log.w("act", "adsforload: iklan failed");
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            adCallback.onAdNotShown();
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            adCallback.onAdClosed();
                        }
                    });
                    hifi2007RemoveAdsjava.Zero();
                } else {
                    Log.w("act", "adsforload: iklan prio 1 null");
                    if (admobInterstitial != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        adCount = 0;
                        values = new ContentValues();
                        values.put("Tipe", "ADCOUNT");
                        values.put("IDIkeh", adCount);
                        database.updateRow("kriesuz", values, null);
                        // This callback calls super before reporting, so both dismissal and show
                        // failure end in exactly one adCallback call.
                        admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                adCallback.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                adCallback.onAdNotShown();
                            }
                        });
                        SpecialsBridge.interstitialAdShow(admobInterstitial, (Activity) context);
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d("act", "The interstitial admob ad wasn't ready yet.");
                        adCallback.onAdNotShown();
                    }
                }
            } else {
                // An unknown priority value closes the spinner and shows no ad.
                progressDialog.dismiss();
                adCallback.onAdNotShown();
            }
        } else {
            // Threshold not yet reached.
            adCallback.onAdNotShown();
        }
    }

    /**
     * Prepares interstitials only when ads are on. The order depends on adPriority: "0" starts
     * Google Mobile Ads and its callback falls back to AppLovin, while "1" creates an AppLovin
     * interstitial whose load failure falls back to Google Mobile Ads. Any other value prepares
     * nothing.
     */
    public static void initAds(final Context context) {
        Log.w("act", "reqiklan: ");
        if (adsEnabled) {
            if (adPriority.equals("0")) {
                Log.w("act", "adsforload: prio 0");
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Logs each mediation adapter's description and latency for diagnosis;
                        // nothing else depends on it.
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterClass : statusMap.keySet()) {
                            AdapterStatus status = statusMap.get(adapterClass);
                            Log.d("MyApp", String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()));
                        }
                    }
                });
                // Default Facebook extras. The AppLovin-first fallback below instead requests
                // native banners in its extras.
                adExtras = new FacebookExtras().build();
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, adExtras).build();
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // A loaded ad is stored statically, and showInterstitialByPriority treats
                        // any non-null value as ready to show.
                        admobInterstitial = interstitialAd;
                        Log.w("act", "adsforload interstitial admob load:");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.w("act", "adsforload interstitial admob failed load: ");
                        // Cleared so the show paths skip this network, before AppLovin is set up
                        // as the fallback.
                        admobInterstitial = null;
                        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                            @Override
                            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                            }
                        });
                        // The MAX mediation provider is set before the interstitial is created.
                        AppLovinSdk.getInstance(context).setMediationProvider("max");
                        // The context is cast to Activity, so initAds must be called with an
                        // Activity.
                        applovinInterstitial = new MaxInterstitialAd(applovinInterId, (Activity) context);
                        applovinInterstitial.setListener(new MaxAdListener() {
                            @Override
                            public void onAdLoaded(MaxAd ad) {
                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {
                                Log.w("act", "adsforload interstitial applovin failed: ");
                                // Cleared on load failure so the show paths skip it; they also
                                // check isReady.
                                applovinInterstitial = null;
                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {
                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                Log.w("act", "adsforload interstitial applovin failed display: ");
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {
                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {

                            }
                        });
                        hifi2007RemoveAdsjava.Zero();
                    }
                };
                hifi2007RemoveAdsjava.Zero();
            } else if (adPriority.equals("1")) {
                Log.w("act", "prio 1 ");
                // Here the mediation provider is set before initializeSdk, the opposite order to
                // the fallback above.
                AppLovinSdk.getInstance(context).setMediationProvider("max");
                AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    }
                });
                applovinInterstitial = new MaxInterstitialAd(applovinInterId, (Activity) context);
                applovinInterstitial.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        Log.w("act", "load fail");
                        // After an AppLovin load failure the static field is null, and Google
                        // Mobile Ads is set up as the fallback.
                        applovinInterstitial = null;
                        Log.w("act", "adsforload interstitial applovin failed: ");
                        FacebookExtras extras = new FacebookExtras();
                        // Asks the Facebook adapter for native banner format in the request
                        // extras.
                        extras.setNativeBanner(true);
                        adExtras = extras.build();
                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, adExtras).build();
                        MobileAds.initialize(context, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                for (String adapterClass : statusMap.keySet()) {
                                    AdapterStatus status = statusMap.get(adapterClass);
                                    Log.d("MyApp", String.format(
                                            "Adapter name: %s, Description: %s, Latency: %d",
                                            adapterClass, status.getDescription(), status.getLatency()));
                                }
                            }
                        });
                        new InterstitialAdLoadCallback() {

                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // Fallback ad stored for showInterstitialByPriority, which checks
                                // it for null.
                                admobInterstitial = interstitialAd;
                                Log.w("act", "adsforload interstitial admob load:");
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.w("act", "adsforload interstitial admob failed load: ");
                                admobInterstitial = null;
                            }
                        };
                        hifi2007RemoveAdsjava.Zero();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        Log.w("act", "adsforload interstitial applovin failed display: ");
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }
                });
                hifi2007RemoveAdsjava.Zero();
            }
        }
    }

    /**
     * Adds a banner to bannerContainer only when both ads and banners are on. Priority "0" adds a
     * Google AdView first and an AppLovin MaxAdView on its load failure; any other priority does
     * the reverse. The LinearLayout argument is not touched here.
     */
    public static void loadBannerAd(final Activity context, final LinearLayout ads, final RelativeLayout bannerContainer) {
        if (adsEnabled && bannerEnabled) {
            if (adPriority.equals("0")) {
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterClass : statusMap.keySet()) {
                            AdapterStatus status = statusMap.get(adapterClass);
                            Log.d("MyApp", String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()));
                        }
                    }
                });
                adExtras = new FacebookExtras().build();
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(FacebookAdapter.class, adExtras)
                        .build();
                // Standard banner size with the ad unit id from BANNERADMOB. It is added to the
                // container at once, before any ad loads.
                BaseAdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(admobBannerId);
                bannerContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // An empty options array sets no data processing options for the Facebook
                        // SDK.
                        AdSettings.setDataProcessingOptions(new String[]{});
                        AppLovinSdk.getInstance(context).setMediationProvider("max");
                        // Flips the current muted setting, so consecutive calls alternate between
                        // muted and unmuted.
                        AppLovinSdk.getInstance(context).getSettings().setMuted(!AppLovinSdk.getInstance(context).getSettings().isMuted());
                        MaxAdView maxAdView = new MaxAdView(applovinBannerId, context);
                        final boolean isTablet = AppLovinSdkUtils.isTablet(context);
                        // Height is 90 dp on tablets and 50 dp elsewhere, converted to pixels; for
                        // example 50 dp at density 2.0 gives 100 px. The width fills the
                        // container.
                        final int heightPx = AppLovinSdkUtils.dpToPx(context, isTablet ? 90 : 50);
                        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, heightPx));
                        // The fallback banner is added beside the failed AdView, which stays in
                        // the container.
                        bannerContainer.addView(maxAdView);
                        hifi2007RemoveAdsjava.Zero();
                    }
                });
                hifi2007RemoveAdsjava.Zero();
            } else {
                AdSettings.setDataProcessingOptions(new String[]{});
                AppLovinSdk.getInstance(context).setMediationProvider("max");
                AppLovinSdk.getInstance(context).getSettings().setMuted(!AppLovinSdk.getInstance(context).getSettings().isMuted());
                // Stored statically in applovinBanner, unlike the local view in the Google-first
                // branch.
                applovinBanner = new MaxAdView(applovinBannerId, context);
                AppLovinSdk.getInstance(context).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("00000000-0000-0000-0000-000000000000"));
                final boolean isTablet = AppLovinSdkUtils.isTablet(context);
                final int heightPx = AppLovinSdkUtils.dpToPx(context, isTablet ? 90 : 50);
                applovinBanner.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, heightPx));
                bannerContainer.addView(applovinBanner);
                // Only a load failure is handled: it sets up Google Mobile Ads and adds an AdView
                // banner as the fallback.
                applovinBanner.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {
                        MobileAds.initialize(context, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                for (String adapterClass : statusMap.keySet()) {
                                    AdapterStatus status = statusMap.get(adapterClass);
                                    Log.d("MyApp", String.format(
                                            "Adapter name: %s, Description: %s, Latency: %d",
                                            adapterClass, status.getDescription(), status.getLatency()));
                                }
                            }
                        });
                        adExtras = new FacebookExtras().build();
                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, adExtras).build();
                        BaseAdView adView = new AdView(context);
                        adView.setAdSize(AdSize.BANNER);
                        adView.setAdUnitId(admobBannerId);
                        // The Google banner is added next to the AppLovin view, which stays in the
                        // container.
                        bannerContainer.addView(adView);
                        hifi2007RemoveAdsjava.Zero();
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {

                    }
                });
                hifi2007RemoveAdsjava.Zero();
            }
        }
    }

    /**
     * Shows the rating dialog, or the movie request dialog when showRequest is true.
     */
    public void showRatingDialog(final boolean finishMainActivity, boolean showRequest) {

        // Builds one dialog that holds three layouts: rating, feedback and request. showRequest
        // picks which of the first two to reveal. When finishMainActivity is true, Cancel, Send
        // Feedback and Back also close the activity; every call in this class passes false.
        currentDialog = new Dialog(HomeActivity.this);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.anbhranrhhnhbn);

        // Used to record NOT_RATE_APP once the user rates or sends feedback.
        final PrefsHelper prefsHelper =
                new PrefsHelper(getApplicationContext());
        dialogContent = currentDialog.findViewById(R.id.content);
        dialogContent.setText(dialogMessage);
        Button cancel_button =
                currentDialog.findViewById(R.id.button_cancel);
        Button sendFeedbackButton =
                currentDialog.findViewById(R.id.buttun_send_feedback);
        Button cancel_request =
                currentDialog.findViewById(R.id.button_cancel_request);
        Button sendRequestButton =
                currentDialog.findViewById(R.id.buttun_send_request);
        AppCompatRatingBar appCompatRatingBar =
                currentDialog.findViewById(
                        R.id.AppCompatRatingBar_dialog_rating_app);
        LinearLayout sendFeedbackLinearLayout =
                currentDialog.findViewById(R.id.linear_layout_feedback);
        LinearLayout selectRatingLinearLayout =
                currentDialog.findViewById(R.id.linear_layout_rate);
        LinearLayout selectRequestLayout =
                currentDialog.findViewById(R.id.linear_layout_request);
        // Only one of the two entry layouts is made visible; the feedback layout appears later,
        // when a low rating is given.
        if (showRequest) selectRequestLayout.setVisibility(View.VISIBLE);
        else selectRatingLinearLayout.setVisibility(View.VISIBLE);

        // A transparent window background lets the layout's own shape show around its edges.
        Objects.requireNonNull(currentDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        currentDialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(currentDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //Cancel button
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel on the rating side may also close the activity, while cancel on the
                // request side only dismisses.
                currentDialog.dismiss();

                if (finishMainActivity) {
                    finish();
                }
            }
        });

        //Cancel request button
        cancel_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentDialog.dismiss();
            }
        });

        final EditText feedbackEditText =
                currentDialog.findViewById(R.id.edit_text_feed_back);
        //Send Feedback Button
        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the home rate banner and records NOT_RATE_APP. It then sends the feedback
                // text in a URL assembled from StringCipher-decrypted resource strings, ApiKeys
                // values, AppParams and DeviceInfo. The request runs on HttpPostTask's background
                // thread, and its response is not read.
                rateLayout.setVisibility(View.GONE);
                prefsHelper.setValue("NOT_RATE_APP", "TRUE");
                new HttpPostTask().execute(StringCipher.decrypt(getString(R.string.utupooippitaitit), ApiKeys.getInstance().getApiKey(1)) +
                        StringCipher.decrypt(getString(R.string.myydiidoyli), ApiKeys.getInstance().getApiKey(1)) + "Feedback rating navigasi: " + feedbackEditText.getText().toString() +
                        StringCipher.decrypt(getString(R.string.ioiddidlmod), ApiKeys.getInstance().getApiKey(1)) + ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                        StringCipher.decrypt(getString(R.string.axaxlmzaxmz), ApiKeys.getInstance().getApiKey(1)) + AppParams.getValue() +
                        StringCipher.decrypt(getString(R.string.rebyobeeab), ApiKeys.getInstance().getApiKey(1)) + DeviceInfo.getValue(HomeActivity.this) +
                        StringCipher.decrypt(getString(R.string.obzyayrybr), ApiKeys.getInstance().getApiKey(1)) + ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                        StringCipher.decrypt(getString(R.string.eoezzzzryr), ApiKeys.getInstance().getApiKey(1)) + ApiKeys.getInstance().getAccessNum());
                // Confirms at once on rootView, without waiting for the request to finish.
                Snackbar.make(rootView, R.string.mokadih, Snackbar.LENGTH_SHORT).show();
                currentDialog.dismiss();
                if (finishMainActivity) {
                    finish();
                }
            }
        });
        final EditText requestEditText =
                currentDialog.findViewById(R.id.edit_text_request);
        //Send Request Button
        sendRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same URL scheme as the feedback send, with a "Request movie" prefix and one
                // different decrypted segment. It does not touch the rate banner or NOT_RATE_APP.
                new HttpPostTask().execute(StringCipher.decrypt(getString(R.string.utupooippitaitit), ApiKeys.getInstance().getApiKey(1)) +
                        StringCipher.decrypt(getString(R.string.myydiidoyli), ApiKeys.getInstance().getApiKey(1)) + "Request movie: " + requestEditText.getText().toString() +
                        StringCipher.decrypt(getString(R.string.ioiddidlmod), ApiKeys.getInstance().getApiKey(1)) + ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                        StringCipher.decrypt(getString(R.string.axaxlmzaxmz), ApiKeys.getInstance().getApiKey(1)) + AppParams.getValue() +
                        StringCipher.decrypt(getString(R.string.rebyobeeab), ApiKeys.getInstance().getApiKey(1)) + DeviceInfo.getValue(HomeActivity.this) +
                        StringCipher.decrypt(getString(R.string.dodoloylidi), ApiKeys.getInstance().getApiKey(1)) + ApiKeys.getInstance().getAccessKey() + ApiKeys.getInstance().getApiKey(2) +
                        StringCipher.decrypt(getString(R.string.eoezzzzryr), ApiKeys.getInstance().getApiKey(1)) + ApiKeys.getInstance().getAccessNum());
                Snackbar.make(rootView, R.string.basaba, Snackbar.LENGTH_SHORT).show();
                currentDialog.dismiss();
            }
        });

        //Rating change listener
        appCompatRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float stars,
                                        boolean fromUser) {
                // Ignores rating changes made from code; only user touches are acted on.
                if (fromUser) {

                    //When rating is greater than 4 then open the store page
                    if (stars > 4) {
                        rateLayout.setVisibility(View.GONE);
                        //Get package name
                        String appPackageName = getApplication().getPackageName();

                        // Tries the store app's market: scheme first. startActivityWithLog lets
                        // ActivityNotFoundException through, so the catch can fall back to the web
                        // store page.
                        try {
                            startActivityWithLog(HomeActivity.this, new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="
                                            + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivityWithLog(HomeActivity.this, new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + appPackageName)));
                        }

                        //Set Not Rate App
                        prefsHelper.setValue("NOT_RATE_APP", "TRUE");

                        //Hide dialog
                        currentDialog.dismiss();

                    } else {

                        //When rating is less or equal to 4 then show feedback layout
                        sendFeedbackLinearLayout.setVisibility(View.VISIBLE);
                        selectRatingLinearLayout.setVisibility(View.GONE);
                    }
                } else {
                    Log.w("act", "onRatingChanged: other");
                }
            }
        });

        //Set OnKey listener
        currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Back dismisses the dialog, and also the activity when finishMainActivity is set.
            // Returning false lets the dialog still handle the key in its usual way.
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                //Back key pressed
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    //Hide dialog
                    currentDialog.dismiss();

                    if (finishMainActivity) {
                        finish();
                    }
                }
                return false;
            }
        });

        // Applied before show, together with the full-width, wrap-height size.
        params.windowAnimations = R.style.dialogstyle;
        currentDialog.getWindow().setAttributes(params);
        //Show dialog
        currentDialog.show();
    }

    /**
     * Shows the contact dialog with the stored title and body. Each of the three rows opens its
     * link with ACTION_VIEW, falls back to a chooser of the same intent when no activity handles
     * it, and then closes the dialog.
     */
    public void showContactDialog() {

        currentDialog = new Dialog(HomeActivity.this);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.honahabhonanrb);

        final TextView title = currentDialog.findViewById(R.id.title);
        final TextView content = currentDialog.findViewById(R.id.content);
        title.setText(commentTitle);
        content.setText(commentBody);
        final LinearLayout facebookLayout =
                currentDialog.findViewById(R.id.fblay);
        final LinearLayout instagramLayout =
                currentDialog.findViewById(R.id.iglay);
        final LinearLayout telegramLayout =
                currentDialog.findViewById(R.id.telelay);

        // A transparent window background, as in the rating dialog, so only the layout's own shape
        // is drawn.
        Objects.requireNonNull(currentDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        currentDialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(currentDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        currentDialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The Facebook link read in onCreate; the same link decides in setupDrawer
                    // whether this dialog can be reached at all.
                    startActivityWithLog(HomeActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                } catch (ActivityNotFoundException anfe) {
                    // On ActivityNotFoundException the same intent is wrapped in a chooser with no
                    // title and started again.
                    startActivityWithLog(HomeActivity.this, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)), null));
                }
                currentDialog.dismiss();
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivityWithLog(HomeActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl)));
                } catch (ActivityNotFoundException anfe) {
                    startActivityWithLog(HomeActivity.this, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl)), null));
                }
                currentDialog.dismiss();
            }
        });

        telegramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivityWithLog(HomeActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl)));
                } catch (ActivityNotFoundException anfe) {
                    startActivityWithLog(HomeActivity.this, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl)), null));
                }
                currentDialog.dismiss();
            }
        });

        currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                //Back key pressed
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    //Hide dialog
                    currentDialog.dismiss();
                }
                // Returning false lets the dialog still handle the key after it is dismissed here.
                return false;
            }
        });

        params.windowAnimations = R.style.dialogstyle;
        currentDialog.getWindow().setAttributes(params);
        //Show dialog
        currentDialog.show();
    }

    /**
     * Adds the search action. Losing focus collapses it and clears the query. Submitting opens
     * SearchResultActivity with the text under the extra key "ibalpunsamo".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manuutamo, menu);

        MenuItem searchItem = menu.findItem(R.id.ibalpunsamo);

        // The action view of the search item is used as an AppCompat SearchView.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                MenuItemCompat.collapseActionView(searchItem);
                searchView.setQuery("", false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Intent i = new Intent(HomeActivity.this, SearchResultActivity.class);
                i.putExtra("ibalpunsamo", s);
                startActivityWithLog(HomeActivity.this, i);
                // Clearing focus also fires the focus listener, which collapses the search action
                // after the new screen is launched.
                searchView.clearFocus();
                // Returning false leaves the SearchView's own submit handling in place as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing does nothing; only a submitted query starts a search.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Closes the shared static helper. showInterstitialAd opens a new helper before reading,
        // so it does not depend on this one staying open.
        database.close();
        super.onDestroy();
        // The loading dialog is dismissed after super.onDestroy, then cleared so the reference is
        // dropped.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        // Only defers to the default pause handling.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // tabLayout is null when onCreate took the alert path. Otherwise the Recent tab's
        // visibility is checked again, so it appears once something has been watched.
        if(tabLayout != null) {
            if (!historyManager.hasHistory()) {
                Objects.requireNonNull(tabLayout.getTabAt(0)).view.setVisibility(View.GONE);
            } else {
                Objects.requireNonNull(tabLayout.getTabAt(0)).view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Inner AsyncTask that takes the full URL as its first argument, fetches it with
     * ApiUtils.getResponse on a background thread, and returns the body. An IOException is printed
     * and yields null, and only args[0] is used.
     */
    @SuppressLint("StaticFieldLeak")
    private class HttpPostTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {
            String result = null;
            try {
                result = ApiUtils.getResponse(args[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Logs on the calling thread before the background fetch starts.
            super.onPreExecute();
            Log.w("act", "onPreExecute: sending");
        }
    }

}
