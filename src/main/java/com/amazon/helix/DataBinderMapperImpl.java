package com.amazon.helix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.databinding.RecyclerItemAlertDialogOptionBindingImpl;
import com.amazon.helix.databinding.RecyclerItemAlertOutOfSuppliesOptionBindingImpl;
import com.amazon.helix.databinding.RecyclerItemCountrySelectionBindingImpl;
import com.amazon.helix.databinding.SettingsItemBindingImpl;
import com.amazon.helix.databinding.TextItemBindingImpl;
import com.amazon.helix.databinding.WorkflowItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Joins the app's data-binding layouts to their *BindingImpl classes: each layout's root carries
 * the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_RECYCLERITEMALERTDIALOGOPTION = 1;

  private static final int LAYOUT_RECYCLERITEMALERTOUTOFSUPPLIESOPTION = 2;

  private static final int LAYOUT_RECYCLERITEMCOUNTRYSELECTION = 3;

  private static final int LAYOUT_SETTINGSITEM = 4;

  private static final int LAYOUT_TEXTITEM = 5;

  private static final int LAYOUT_WORKFLOWITEM = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.recycler_item_alert_dialog_option, LAYOUT_RECYCLERITEMALERTDIALOGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.recycler_item_alert_out_of_supplies_option, LAYOUT_RECYCLERITEMALERTOUTOFSUPPLIESOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.recycler_item_country_selection, LAYOUT_RECYCLERITEMCOUNTRYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.text_item, LAYOUT_TEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.workflow_item, LAYOUT_WORKFLOWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RECYCLERITEMALERTDIALOGOPTION: {
          if ("layout/recycler_item_alert_dialog_option_0".equals(tag)) {
            return new RecyclerItemAlertDialogOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_alert_dialog_option is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMALERTOUTOFSUPPLIESOPTION: {
          if ("layout/recycler_item_alert_out_of_supplies_option_0".equals(tag)) {
            return new RecyclerItemAlertOutOfSuppliesOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_alert_out_of_supplies_option is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMCOUNTRYSELECTION: {
          if ("layout/recycler_item_country_selection_0".equals(tag)) {
            return new RecyclerItemCountrySelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_country_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSITEM: {
          if ("layout/settings_item_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTITEM: {
          if ("layout/text_item_0".equals(tag)) {
            return new TextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKFLOWITEM: {
          if ("layout/workflow_item_0".equals(tag)) {
            return new WorkflowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for workflow_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/recycler_item_alert_dialog_option_0", com.amazon.helix.R.layout.recycler_item_alert_dialog_option);
      sKeys.put("layout/recycler_item_alert_out_of_supplies_option_0", com.amazon.helix.R.layout.recycler_item_alert_out_of_supplies_option);
      sKeys.put("layout/recycler_item_country_selection_0", com.amazon.helix.R.layout.recycler_item_country_selection);
      sKeys.put("layout/settings_item_0", com.amazon.helix.R.layout.settings_item);
      sKeys.put("layout/text_item_0", com.amazon.helix.R.layout.text_item);
      sKeys.put("layout/workflow_item_0", com.amazon.helix.R.layout.workflow_item);
    }
  }
}
