/*
 * Fills the navigation drawer with one text row for each string in the given list. getView reuses
 * the row view, colors the debug-info and feedback entries dark gray, and adds a right-aligned
 * calendar icon to the itinerary entry through addImageToText. Before each bind, any icon is found
 * by its tag and removed, so a reused row carries at most one icon, and only on the itinerary row.
 * Entries are matched by comparing their text to string resources, so the list must hold resolved
 * display strings.
 */
package com.amazon.trans.storeapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.constants.DrawerItems;
import com.amazon.trans.storeapp.util.ResUtils;

import java.util.List;

/**
 * List adapter to present a list of items in the left navigation drawer
 */

public class DrawerListItemsAdpater extends BaseAdapter {

    private static final String TAG = DrawerListItemsAdpater.class.getSimpleName();
    private final Context context;

    private List<String> drawerItems;

    public DrawerListItemsAdpater(final Context context, final List<String> items) {
        Log.d(TAG, "in constructor of DrawerListItemsAdpater");
        this.context = context;
        this.drawerItems = items;
    }

    @Override
    public int getCount() {
        // Unlike getView, this does not check for a null list, so the list passed in must not be
        // null.
        return drawerItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return drawerItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    @Override
    public View getView(final int i, View view, final ViewGroup viewgroup) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, null);
        }

        if (drawerItems != null) {
            TextView textView = (TextView) view.findViewById(R.id.drawer_list_item_text_view);

            // Rows are recognised only by comparing their displayed text with the resolved drawer
            // item strings.
            if (TextUtils.equals(drawerItems.get(i), ResUtils.getString(DrawerItems.DEBUG_INFO.getItemText())) ||
                    TextUtils.equals(drawerItems.get(i), ResUtils.getString(DrawerItems.FEEDBACK.getItemText())))
                textView.setTextColor(ResUtils.getColor(R.color.darkgray));


            // The icon's tag is the drawable id set in addImageToText. findViewWithTag compares
            // with equals, so the boxed id matches. Removing the icon first stops a reused row
            // from keeping an itinerary icon or getting a second one.
            View icon = view.findViewWithTag(R.drawable.calendar);
            if (icon != null) {
                ((ViewGroup) icon.getParent()).removeView(icon);
            }
            if (TextUtils.equals(drawerItems.get(i), ResUtils.getString(DrawerItems.ITINERARY.getItemText()))) {
                addImageToText(view, R.drawable.calendar);
            }

            textView.setText(drawerItems.get(i));
        }
        return view;
    }

    private void addImageToText(View item, int resource) {

        RelativeLayout rlLayout = (RelativeLayout) item.findViewById(R.id.drawer_list_item);

        ImageView container = new ImageView(context);
        container.setImageResource(resource);
        // The tag is what getView uses to find and remove this icon when the row is bound again.
        container.setTag(resource);
        container.setPadding(0, (int) ResUtils.getDimen(R.dimen.menu_item_vertical_padding),
                0, (int) ResUtils.getDimen(R.dimen.menu_item_vertical_padding));

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon keeps its natural size and sits against the right edge of the row layout.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.setLayoutParams(rlp);

        rlLayout.addView(container);

    }
}
