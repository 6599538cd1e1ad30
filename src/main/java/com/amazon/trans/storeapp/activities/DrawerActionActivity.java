/*
 * Sets up the shared screen frame for store activities: an action bar showing a custom view, a
 * left navigation drawer, and a base context whose language is chosen before any resources load.
 * attachBaseContext runs first and wraps the context in the chosen locale, so every string that
 * ResUtils later resolves is localized. onCreate then builds the drawer: a header with the stored
 * store name, a footer that can't be selected, and labelled items whose click listener uses the
 * same id list. onCreateOptionsMenu fills the action bar, and onHamburger and
 * onConfigurationChanged keep the drawer toggle in step.
 */
package com.amazon.trans.storeapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.adapters.DrawerListItemsAdpater;
import com.amazon.trans.storeapp.listeners.DrawerItemClickListener;
import com.amazon.trans.storeapp.util.ContextWrapper;
import com.amazon.trans.storeapp.util.DrawerItemProvider;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base activity for all Activities that need to load drawerList and
 * AbstractActionBarActivity.
 */
public class DrawerActionActivity extends AbstractActionBarActivity {

    /**
     * Uses the runtime subclass name, so log lines carry the name of the concrete activity.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Created in setDrawerListener during onCreate; onConfigurationChanged uses it without a null
     * check, so an override of setDrawerListener must still assign it.
     */
    protected ActionBarDrawerToggle mDrawerToggle;

    protected DrawerLayout mDrawerLayout;

    protected ListView mDrawerList;

    /**
     * Localized labels in the same order as DrawerItemProvider.getValidDrawerItems(), which keeps
     * each label matched to the click listener's id list.
     */
    protected List<String> mDrawerItemsArray;

    protected ActionBar customActionBar;

    public Dialog dialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_action_layout);
        customActionBar = getSupportActionBar();
        // The home, title and logo slots are switched off so that only the custom view built in
        // onCreateOptionsMenu shows.
        customActionBar.setDisplayHomeAsUpEnabled(false);
        customActionBar.setDisplayShowCustomEnabled(true);

        customActionBar.setDisplayShowHomeEnabled(false);
        customActionBar.setDisplayShowTitleEnabled(false);
        customActionBar.setDisplayUseLogoEnabled(false);
        customActionBar.setHomeButtonEnabled(false);

        // Display the action bar
        customActionBar.setDisplayShowCustomEnabled(true);
        customActionBar.setDisplayShowHomeEnabled(false);
        customActionBar.setDisplayUseLogoEnabled(false);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Initializing Drawer Header
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with the list as parent but not attached, so the list's layout params apply and
        // addHeaderView attaches it.
        View header = inflater.inflate(R.layout.drawer_list_header, mDrawerList, false);
        TextView storeNameTextView = header.findViewById(R.id.list_header_store_name);
        TextView listVersion = header.findViewById(R.id.list_header_version);

        // The store line stays hidden unless a store name is stored; the id falls back to an empty
        // string, so a name "Main" with id "42" shows "Main (Id- 42 )", and with no id it shows
        // "Main (Id-  )".
        if (PrefUtils.hasStringPref(PrefUtils.PrefKey.STORE_NAME)) {
            storeNameTextView.setVisibility(View.VISIBLE);
            final String storeName = PrefUtils.getStringPref(PrefUtils.PrefKey.STORE_NAME, "");
            final String storeId = PrefUtils.getStringPref(PrefUtils.PrefKey.STORE_ID, "");
            storeNameTextView.setText(
                    new StringBuilder(storeName).append(" (Id- ").append(storeId).append(" )").toString());
        }

        // Because the header counts as a list row, click positions are one higher than indexes
        // into mDrawerItemsArray.
        mDrawerList.addHeaderView(header);

        // Inflate Drawer Footer
        final View footer = inflater.inflate(R.layout.drawer_list_footer,
                mDrawerList,
                false);
        // Passing false as isSelectable keeps the footer from being clicked or selected like a
        // drawer item.
        mDrawerList.addFooterView(footer, null, false);

        mDrawerItemsArray = new ArrayList<String>();
        for (Integer drawerItemId : DrawerItemProvider.getValidDrawerItems()) {
            mDrawerItemsArray.add(ResUtils.getString(drawerItemId));
        }
        mDrawerList.setAdapter(new DrawerListItemsAdpater(this, mDrawerItemsArray));

        // Gets a fresh copy of the same valid id list used for the labels, so the order of items
        // and of click targets must stay the same in both calls.
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener(this, DrawerItemProvider
                .getValidDrawerItems(), mDrawerLayout));
        setDrawerListener();
    }

    /**
     * To handle setting the listener for the drawer toggle.
     */
    protected void setDrawerListener() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open, R.string.drawer_close);
        // Registers the toggle as the drawer's listener, which lets it track open and close events
        // for its indicator state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the size comes from the explicit MATCH_PARENT params
        // passed to setCustomView.
        View customActionBarView = inflater.inflate(R.layout.custom_action_bar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        customActionBar.setBackgroundDrawable(new ColorDrawable(ResUtils.getColor(R.color.black)));
        TextView headerText = customActionBarView.findViewById(R.id.header_text);
        if (headerText != null) {
            headerText.setText(R.string.storefront);
        }
        // The custom view gets its Toolbar parent only once this call attaches it, so the inset
        // reset on the next line must come after it.
        customActionBar.setCustomView(customActionBarView, layoutParams);
        ((Toolbar) customActionBarView.getParent()).setContentInsetsAbsolute(0, 0);

        // The notification icon is removed from the layout unless the config map flag
        // AMNS_NOTIFICATIONS_SUPPORTED is true.
        if (!StoreApp.getContext().getConfigMap().getBoolean("AMNS_NOTIFICATIONS_SUPPORTED")) {
            customActionBarView.findViewById(R.id.notification).setVisibility(View.GONE);
        }
        // Looked up on the activity rather than on the custom view; the help button is hidden only
        // when the stored country is exactly "US".
        if ("US".equals(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
            findViewById(R.id.help).setVisibility(View.GONE);
        }
        refreshActivityView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Toggles the start-side drawer; the View-only signature matches what an android:onClick
     * attribute calls.
     */
    public void onHamburger(View view) {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void onNotificationClick(View view) {

    }

    public void onHelp(View view) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keep the screen orientation in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Forwarded so the drawer toggle can update its state for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String deviceLang = null;
        String appLang = null;
        Locale locale = getApplicationContext().getLocale();
        if (locale != null) {
            deviceLang = locale.getLanguage();
        }
        // Checked against null below, so any non-null stored language, even one that isn't
        // supported, takes priority over the device language.
        appLang = PrefUtils.getStringPref(PrefUtils.PrefKey.LANGUAGE);
        LogUtils.i(TAG, "Current locale language : " + deviceLang);
        LogUtils.i(TAG, "Preferred language : " + appLang);
        // Priority: the stored language, then the device language if it is in
        // SUPPORTED_AUTO_CHANGE_LANGUAGES, then English; with no stored language and a device
        // language outside the set, the result is new Locale("en").
        if (appLang != null) {
            // set preferred language
            locale = new Locale(appLang);
            LogUtils.i(TAG, "Updating language based on preferred language : " + appLang);
        } else if (StoreApp.SUPPORTED_AUTO_CHANGE_LANGUAGES.contains(deviceLang)) {
            // if locale matches the supported languages, then auto change the app language
            locale = new Locale(deviceLang);
            LogUtils.i(TAG, "Updating language based on current locale language : " + deviceLang);
        } else {
            // otherwise set default language which is English.
            locale = new Locale(Locale.ENGLISH.getLanguage());
            LogUtils.i(TAG, "Updating language based on default Language : English");
        }
        Context baseContext = ContextWrapper.setLocale(newBase, locale);
        // ResUtils is pointed at the localized context before super attaches it, so later
        // ResUtils.getString calls resolve in the chosen language.
        ResUtils.init(baseContext);
        super.attachBaseContext(baseContext);
    }
}
