/*
 * Describes one page from the config JSON: its page name, the page's string resource id and the
 * resource ids of its tabs. AppConfig creates one per PageTabs entry. The constructor parses right
 * away, and the getters and setters expose the result, with getPageTitle turning the id back into
 * display text.
 */
package com.amazon.trans.storeapp.appconfig;

import android.util.Log;

import com.amazon.trans.storeapp.util.JsonUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.ResUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <code>PageTab</code>  This class represents a Page and the Tab Items it holds
 */
public class PageTab implements AppConfigInterface {
    private final String TAG = this.getClass().getSimpleName();
    private int pageId;
    private String pageTag;
    private int[] tabList;

    public PageTab(JSONObject jsonObject) {
        translate(jsonObject);
    }

    /**
     * Exceptions are logged and yield false, which the constructor ignores, so a failed parse
     * leaves whatever fields were set before the error.
     */
    boolean translate(final JSONObject jsonObject) {
        try {
            pageTag = JsonUtils.getString(jsonObject, PAGE);
            pageId = ResUtils.getResId("string", pageTag);
            JSONArray tab = JsonUtils.getJsonArray(jsonObject, TABS);
            Log.d(TAG, tab.toString());
            // An absent or empty Tabs array is stored as null, which is what hasTabs checks.
            if (tab == null || tab.length() == 0) {
                tabList = null;
            } else {
                tabList = new int[tab.length()];
                for (int i = 0; i < tab.length(); i++) {
                    tabList[i] = ResUtils.getResId("string", tab.getString(i));
                }
            }
            this.toString();
            return true;
        } catch (Exception e) {
            LogUtils.d(TAG, "Exception at translate", e);
            return false;
        }
    }

    /**
     * Looks the title up from the resolved resource id each time it is called, and does not cache
     * it.
     */
    public String getPageTitle() {
        return ResUtils.getString(pageId);
    }

    public boolean hasTabs() {
        return (tabList != null);
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Arrays.toString renders a null tab list as "null", giving "Page=<tag>, tabs=null" for a page
     * without tabs.
     */
    public String toString() {
        return "Page=" + pageTag + ", tabs=" + Arrays.toString(tabList);
    }

    public int[] getTabList() {
        return tabList;
    }

    public void setTabList(int[] tabList) {
        this.tabList = tabList;
    }
}
