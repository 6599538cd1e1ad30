/*
 * Maps this module's layout resource ids to their binding classes in two steps. A static
 * SparseIntArray turns an R.layout id into a small local number from 1 to 13. A switch on that
 * number then checks the root view's tag before constructing the matching *BindingImpl.
 * getLayoutId runs the other direction, from tag string to R.layout id, and convertBrIdToString
 * names the binding variable ids. The two nested lookup classes hold those reverse tables, and
 * collectDependencies hands over the base adapters' mapper so both are consulted.
 */
package com.amazon.helix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.databinding.DialogPackageInfoHeaderBindingImpl;
import com.amazon.helix.databinding.HelixPackageItemBindingImpl;
import com.amazon.helix.databinding.ImageAndTextItemBindingImpl;
import com.amazon.helix.databinding.ImageItemBindingImpl;
import com.amazon.helix.databinding.LocationInventoryPackageItemBindingImpl;
import com.amazon.helix.databinding.RecyclerItemAlertDialogOptionBindingImpl;
import com.amazon.helix.databinding.RecyclerItemAlertOutOfSuppliesOptionBindingImpl;
import com.amazon.helix.databinding.RecyclerItemCountrySelectionBindingImpl;
import com.amazon.helix.databinding.ReverseReturnPickupContainerBindingImpl;
import com.amazon.helix.databinding.ReverseReturnTaskItemBindingImpl;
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
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts". Each number must stay unique and match its case label in
   * getDataBinder.
   */
  private static final int LAYOUT_DIALOGPACKAGEINFOHEADER = 1;

  private static final int LAYOUT_HELIXPACKAGEITEM = 2;

  private static final int LAYOUT_IMAGEANDTEXTITEM = 3;

  private static final int LAYOUT_IMAGEITEM = 4;

  private static final int LAYOUT_LOCATIONINVENTORYPACKAGEITEM = 5;

  private static final int LAYOUT_RECYCLERITEMALERTDIALOGOPTION = 6;

  private static final int LAYOUT_RECYCLERITEMALERTOUTOFSUPPLIESOPTION = 7;

  private static final int LAYOUT_RECYCLERITEMCOUNTRYSELECTION = 8;

  private static final int LAYOUT_REVERSERETURNPICKUPCONTAINER = 9;

  private static final int LAYOUT_REVERSERETURNTASKITEM = 10;

  private static final int LAYOUT_SETTINGSITEM = 11;

  private static final int LAYOUT_TEXTITEM = 12;

  private static final int LAYOUT_WORKFLOWITEM = 13;

  /**
   * Filled once in the static initializer, with capacity 13 for the 13 layouts. Adding a layout
   * means adding a constant, a put here, a case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.dialog_package_info_header, LAYOUT_DIALOGPACKAGEINFOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.helix_package_item, LAYOUT_HELIXPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.image_and_text_item, LAYOUT_IMAGEANDTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.image_item, LAYOUT_IMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.location_inventory_package_item, LAYOUT_LOCATIONINVENTORYPACKAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.recycler_item_alert_dialog_option, LAYOUT_RECYCLERITEMALERTDIALOGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.recycler_item_alert_out_of_supplies_option, LAYOUT_RECYCLERITEMALERTOUTOFSUPPLIESOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.recycler_item_country_selection, LAYOUT_RECYCLERITEMCOUNTRYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.reverse_return_pickup_container, LAYOUT_REVERSERETURNPICKUPCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.reverse_return_task_item, LAYOUT_REVERSERETURNTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.text_item, LAYOUT_TEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.amazon.helix.R.layout.workflow_item, LAYOUT_WORKFLOWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.image_item yields 4, while a layout id from another module yields 0
    // and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked, and a null tag on a layout this mapper owns throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout. A view passed with this layout
      // id but tagged otherwise fails with IllegalArgumentException naming the layout and the
      // received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPACKAGEINFOHEADER: {
          // For example, image_item's root must carry "layout/image_item_0". Because equals is
          // called on the literal, a tag of any object type is compared without a cast.
          if ("layout/dialog_package_info_header_0".equals(tag)) {
            return new DialogPackageInfoHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_package_info_header is invalid. Received: " + tag);
        }
        case  LAYOUT_HELIXPACKAGEITEM: {
          if ("layout/helix_package_item_0".equals(tag)) {
            return new HelixPackageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for helix_package_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEANDTEXTITEM: {
          if ("layout/image_and_text_item_0".equals(tag)) {
            return new ImageAndTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_and_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEITEM: {
          if ("layout/image_item_0".equals(tag)) {
            return new ImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONINVENTORYPACKAGEITEM: {
          if ("layout/location_inventory_package_item_0".equals(tag)) {
            return new LocationInventoryPackageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_inventory_package_item is invalid. Received: " + tag);
        }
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
        case  LAYOUT_REVERSERETURNPICKUPCONTAINER: {
          if ("layout/reverse_return_pickup_container_0".equals(tag)) {
            return new ReverseReturnPickupContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reverse_return_pickup_container is invalid. Received: " + tag);
        }
        case  LAYOUT_REVERSERETURNTASKITEM: {
          if ("layout/reverse_return_task_item_0".equals(tag)) {
            return new ReverseReturnTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reverse_return_task_item is invalid. Received: " + tag);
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
    // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP. A known id never gets here,
    // because every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same local-number lookup as the single-view method, where 0 again means another module's
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view's tag stands for the whole group, and a missing tag throws as in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module is bound from several root views, so the switch has no cases and
      // even a known, tagged layout returns null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag, the same value a failed map lookup gives, so callers can treat 0
    // as "unknown tag".
    if (tag == null) {
      return 0;
    }
    // The first touch of InnerLayoutIdLookup loads that class and runs its static block, so the
    // HashMap is built only on the first getLayoutId call. For example, "layout/text_item_0" gives
    // R.layout.text_item.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id other than 0 or 1, since SparseArray.get returns null for a missing
    // key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new one-element list on every call, naming the base adapters' mapper as the only
    // mapper this one depends on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id 1 is "item": the only id the bindings' setVariable accepts, and the id their setItem passes
   * to notifyPropertyChanged. Id 0 is "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * Keyed by the exact root tag strings that getDataBinder compares, so a tag added to one table
   * must be added to the other with identical spelling.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/dialog_package_info_header_0", com.amazon.helix.R.layout.dialog_package_info_header);
      sKeys.put("layout/helix_package_item_0", com.amazon.helix.R.layout.helix_package_item);
      sKeys.put("layout/image_and_text_item_0", com.amazon.helix.R.layout.image_and_text_item);
      sKeys.put("layout/image_item_0", com.amazon.helix.R.layout.image_item);
      sKeys.put("layout/location_inventory_package_item_0", com.amazon.helix.R.layout.location_inventory_package_item);
      sKeys.put("layout/recycler_item_alert_dialog_option_0", com.amazon.helix.R.layout.recycler_item_alert_dialog_option);
      sKeys.put("layout/recycler_item_alert_out_of_supplies_option_0", com.amazon.helix.R.layout.recycler_item_alert_out_of_supplies_option);
      sKeys.put("layout/recycler_item_country_selection_0", com.amazon.helix.R.layout.recycler_item_country_selection);
      sKeys.put("layout/reverse_return_pickup_container_0", com.amazon.helix.R.layout.reverse_return_pickup_container);
      sKeys.put("layout/reverse_return_task_item_0", com.amazon.helix.R.layout.reverse_return_task_item);
      sKeys.put("layout/settings_item_0", com.amazon.helix.R.layout.settings_item);
      sKeys.put("layout/text_item_0", com.amazon.helix.R.layout.text_item);
      sKeys.put("layout/workflow_item_0", com.amazon.helix.R.layout.workflow_item);
    }
  }
}
