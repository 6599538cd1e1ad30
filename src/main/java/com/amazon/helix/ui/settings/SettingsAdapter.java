/*
 * Supplies one settings list row per SettingsItem through data binding. For the row whose text
 * matches the debug scan library string, it adds a switch that reads and writes the
 * enableGoogleVision flag in private shared preferences and shows a toast on each change. The
 * layout inflater is fetched from the parent's context on first use and reused afterward.
 */
package com.amazon.helix.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.amazon.helix.R;
import com.amazon.helix.databinding.SettingsItemBinding;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<SettingsItem> {

    // Inflater for a settings item view
    @Nullable
    private LayoutInflater inflater;

    public SettingsAdapter(@NonNull Context context, int resource, @NonNull List<SettingsItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        SettingsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.settings_item, parent, false);
        binding.setItem(getItem(position));
        // The special row is found by comparing the item's text to a localized string resource, so
        // changing that string changes which row gets the switch.
        if (getItem(position).getSettingsItem().equals(getContext().getString(R.string.debug_scan_lib))) {
            Switch s = binding.getRoot().findViewById(R.id.googleVisionSwitch);
            SharedPreferences sharedPreferences =
                    getContext().getSharedPreferences("com.amazon.helix", Context.MODE_PRIVATE);
            // The stored state is applied before the listener is attached, so setting the initial
            // position neither rewrites the preference nor shows a toast. A missing key counts as
            // on.
            s.setChecked(sharedPreferences.getBoolean("enableGoogleVision", true));

            s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Saving the user's settings
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("enableGoogleVision", b);
                    // apply writes asynchronously, so the toast appears without waiting for the
                    // disk write.
                    editor.apply();
                    Toast.makeText(getContext(), "Turned " + (b?"on":"off"), Toast.LENGTH_SHORT).show();
                }
            });
        }
        return binding.getRoot();
    }
}
