package com.amazon.trans.storeapp.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.util.DialogUtils;
import com.amazon.trans.storeapp.util.LogoutUtil;
import com.amazon.trans.storeapp.util.NetworkUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Click listener for the items in navigation drawer
 */
public class DrawerItemClickListener implements AdapterView.OnItemClickListener,
        AsyncTaskListener {

    private Activity parentActivity = null;
    /**
     * Maps adapter position to string resource id; position 0 is the header, and the items follow
     * in the iteration order of the given set.
     */
    private Map<Integer, Integer> mdrawerItemPositionMap;
    private DrawerLayout drawerLayout;


    /**
     * This constructor initializes the activity, map and draw layout
     * @param activity The parent Activity
     * @param drawerItem Set of drawer Items
     * @param drawerLayout Drawer Layout
     */
    public DrawerItemClickListener(Activity activity, Set<Integer> drawerItem, DrawerLayout drawerLayout) {
        parentActivity = activity;
        mdrawerItemPositionMap = new HashMap<Integer, Integer>();
        //Assuming drawer header is always going to be the first
        //item add it to the map
        mdrawerItemPositionMap.put(0, R.string.drawer_item_list_header);
        int position = 0;
        //Add each item in the map based on position in the navigation drawer
        //helpful in getting the string resource irrespective of changes
        //in order
        for(Integer resId: drawerItem) {
            // Incremented before the put so the first item lands at position 1, after the header;
            // three items fill positions 0 to 3.
            position++;
            mdrawerItemPositionMap.put(position, resId);
        }
        this.drawerLayout = drawerLayout;
    }


    /**
     * On selecting an item from drawer grid view, respective
     * operation will be performed
     *
     * @param parent In this case it specifies the drawer grid view
     * @param view
     * @param position The clicked item position
     * @param id The Drawer item id
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id){
        // Handle the selected item and close the drawer
        selectItem(position);
        // The item is handled first, so its action starts before the drawer closes; closing only
        // when it is open skips a redundant call.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Method to captured clicked item and takes appropriate action
     * @param position Clicked item position
     */
    private void selectItem(int position) {
        //Since we are using a single view based on the item position
        // we get the string resource index
        int drawerItem = mdrawerItemPositionMap.get(position);
        if (drawerItem == R.string.drawer_item_logout) {
            // Logout needs a network call, so without connectivity only the offline dialog is
            // shown.
            if (!NetworkUtils.hasDataConnectivity(parentActivity)) {
                DialogUtils.showOfflineDialog(parentActivity, R.string.offline_logout_activity_message);
            } else {
                LogoutUtil.initiateStoreAppLogout(parentActivity, ResUtils.getString(R.string.logout_progress_bar));
            }
        } else if (drawerItem != R.string.drawer_item_list_header) {
            // Any other item except the header shows its own label as a failure toast; clicking
            // the header does nothing.
            ToastUtils.showFailureToast(ResUtils.getString(drawerItem));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTaskExecuted(TaskResult result) {
    }
}
