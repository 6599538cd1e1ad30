/*
 * Holds one home or drawer menu section parsed from a config JSON object: the section's bucket
 * name and its sub-item names, each resolved to a string resource id through ResUtils. AppConfig
 * builds one per menu entry and may replace the sub-item array afterwards.
 */
package com.amazon.trans.storeapp.appconfig;

import android.util.Log;

import com.amazon.trans.storeapp.util.JsonUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.ResUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <code>HomeSectionItem</code> class represents a Home Menu Item of
 * Home Page or Drawer with its Sub Items
 */
public class HomeSectionItem implements AppConfigInterface {

    private String bucketTag;
    private int[] subItemList;
    private int bucketId;
    private final String TAG = this.getClass().getSimpleName();

    public HomeSectionItem(JSONObject jsonObject) {
        translate(jsonObject);
    }

    /**
     * Resolves names to ids of type "string" as it reads them. A missing or empty SubItems array
     * leaves subItemList null, and any exception is logged at debug level and yields false.
     */
    public boolean translate(final JSONObject jsonObject) {
        try {
            bucketTag = JsonUtils.getString(jsonObject, BUCKET);
            bucketId = ResUtils.getResId("string", bucketTag);
            JSONArray subItems = JsonUtils.getJsonArray(jsonObject, SUB_ITEMS);
            Log.d(TAG, subItems.toString());
            if (subItems == null || subItems.length() == 0) {
                subItemList = null;
            } else {
                subItemList = new int[subItems.length()];
                for (int i = 0; i < subItems.length(); i++) {
                    subItemList[i] = ResUtils.getResId("string", subItems.getString(i));
                }
            }
            return true;
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception at translate", e);
            return false;
        }
    }

    public int[] getSubItemList() {
        return subItemList;
    }

    /**
     * AppConfig uses this to install a longer copy of the array in test builds.
     */
    public void setSubItemList(int[] subItemList) {
        this.subItemList = subItemList;
    }
}
