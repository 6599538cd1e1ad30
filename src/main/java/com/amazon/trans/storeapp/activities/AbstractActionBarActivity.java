/*
 * Base activity that routes getApplicationContext to StoreApp's static accessor, so subclasses get
 * the StoreApp type without a cast. It also offers a helper that forces a redraw.
 */
package com.amazon.trans.storeapp.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.trans.storeapp.StoreApp;

/**
 * Base of the StoreApp activities: an AppCompatActivity with the theme's action bar.
 */
public abstract class AbstractActionBarActivity extends AppCompatActivity {

    /**
     * The StoreApp itself, read from its static instance: attachBaseContext asks for it before
     * the base context is attached.
     */
    @Override
    public StoreApp getApplicationContext() {
        return StoreApp.getContext();
    }

    /**
     * Redraws the activity's window once the custom action bar is in place.
     */
    public void refreshActivityView() {
        // invalidate only schedules a redraw of the window's root view on the next frame; it does
        // not request a new layout.
        getWindow().getDecorView().invalidate();
    }
}
