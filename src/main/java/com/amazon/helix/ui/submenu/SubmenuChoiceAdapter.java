/*
 * Adapts a list of SubmenuItem entries to an Android list or grid, inflating one of three
 * data-bound item layouts chosen by the SubmenuType given at construction. Each row binds its item
 * into the layout and wires a click listener on one child view, which calls the supplied callback
 * with the row position. The static imageResource binding adapter lets those layouts set an image
 * from a resource id.
 */
package com.amazon.helix.ui.submenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.helix.R;
import com.amazon.helix.databinding.ImageAndTextItemBinding;
import com.amazon.helix.databinding.ImageItemBinding;
import com.amazon.helix.databinding.TextItemBinding;
import com.google.common.base.Function;

import java.util.List;

public class SubmenuChoiceAdapter extends ArrayAdapter<SubmenuItem> {
  /**
   * Taken lazily from the parent's context on the first getView call and reused afterwards.
   */
  @Nullable
  private LayoutInflater inflater;

  /**
   * Called with the clicked row's position; its return value is ignored.
   */
  @NonNull
  Function<Integer, Void> callBackStrategy;

  @NonNull
  SubmenuType submenuType;

  /**
   * Defaults to the image-and-text layout when no type is given.
   */
  public SubmenuChoiceAdapter(
      @NonNull Context context,
      int resource,
      @NonNull List<SubmenuItem> choiceList,
      @NonNull Function<Integer, Void> callBackStrategy){
    super(context, resource, choiceList);
    this.callBackStrategy = callBackStrategy;
    this.submenuType = SubmenuType.IMAGE_AND_TEXT_ITEM;
  }

  public SubmenuChoiceAdapter(
      @NonNull Context context,
      int resource,
      @NonNull List<SubmenuItem> choiceList,
      @NonNull Function<Integer, Void> callBackStrategy,
      @NonNull  SubmenuType submenuType){
    super(context, resource, choiceList);
    this.callBackStrategy = callBackStrategy;
    this.submenuType = submenuType;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (this.inflater == null) {
      this.inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    ViewDataBinding binding;
    // A type that is neither IMAGE_AND_TEXT_ITEM nor TEXT_ITEM, which leaves IMAGE_ITEM, falls
    // through to the image-only layout.
    if (submenuType == SubmenuType.IMAGE_AND_TEXT_ITEM) {
      binding = setImageAndTextItem(position, parent);
    } else if (submenuType == SubmenuType.TEXT_ITEM) {
      binding = setTextItem(position, parent);
    } else {
      binding = setImageItem(position, parent);
    }

    return binding.getRoot();
  }

  /**
   * Data binding calls this for any layout attribute named imageResource, passing the integer that
   * the layout expression produces.
   */
  @BindingAdapter("imageResource")
  public static void setImageResource(ImageView imageView, int resId) {
    imageView.setImageResource(resId);
  }

  private ImageAndTextItemBinding setImageAndTextItem(int position, ViewGroup parent) {
    ImageAndTextItemBinding binding
        = DataBindingUtil.inflate(this.inflater,
          R.layout.image_and_text_item, parent, false);
    binding.setItem(getItem(position));
    TextView textView = binding.getRoot().findViewById(R.id.text2);
    // The callback is wired to the text view alone; the position is captured by the listener, so a
    // tap on row 2 calls the callback with 2.
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callBackStrategy.apply(position);
      }
    });
    return binding;
  }

  private ImageItemBinding setImageItem(int position, ViewGroup parent) {
    ImageItemBinding binding
        = DataBindingUtil.inflate(this.inflater,
        R.layout.image_item, parent, false);
    binding.setItem(getItem(position));
    ImageView imageView = binding.getRoot().findViewById(R.id.image1);
    // In the image-only layout the image view carries the click instead of a text view.
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callBackStrategy.apply(position);
      }
    });
    return binding;
  }

  private TextItemBinding setTextItem(int position, ViewGroup parent) {
    TextItemBinding binding
        = DataBindingUtil.inflate(this.inflater,
        R.layout.text_item, parent, false);
    binding.setItem(getItem(position));
    TextView textView = binding.getRoot().findViewById(R.id.text2);
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callBackStrategy.apply(position);
      }
    });
    return binding;
  }

  public enum SubmenuType {
    IMAGE_AND_TEXT_ITEM, IMAGE_ITEM, TEXT_ITEM
  }
}
