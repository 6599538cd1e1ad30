/*
 * Shows an editable list of legal first-name and last-name pairs, and writes each edit straight
 * into the LegalAliasDetails object for that row. A new row gets a ViewHolder with two text
 * watchers. Each watcher reads the item from its EditText's tag at the moment of the edit, so
 * rebinding a reused row only needs new tags. The edited objects are the ones in the list passed
 * in, so the caller reads the entries back from its own list.
 */
package com.amazon.trans.storeapp.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.service.admiral.model.LegalAliasDetails;

import java.util.List;

/**
 * An adapter class for the legal first name and last name
 */
public class LegalAliasListAdapter extends ArrayAdapter<LegalAliasDetails> {
    private final Activity context;
    private final List<LegalAliasDetails> list;
    private int layoutResourceId;

    public LegalAliasListAdapter(final Activity context, final int layoutResourceId, final List<LegalAliasDetails> list) {
        super(context, layoutResourceId, list);
        this.context = context;
        this.list = list;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            final LayoutInflater inflator = context.getLayoutInflater();
            view = inflator.inflate(R.layout.onboarding_legal_alias_list_items, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.legalFirstName = (EditText) view.findViewById(R.id.legal_first_name_edit);
            viewHolder.legalLastName = (EditText) view.findViewById(R.id.legal_last_name_edit);
            viewHolder.legalFirstName.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(final Editable editable) {
                }

                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                    // The tag holds whichever item the row is currently bound to, set below for
                    // both new and reused rows.
                    final LegalAliasDetails legalAliasDetail = (LegalAliasDetails) viewHolder.legalFirstName.getTag();
                    legalAliasDetail.setFirstName(s.toString());
                }
            });
            viewHolder.legalLastName.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(final Editable editable) {
                }

                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                    final LegalAliasDetails legalAliasDetail = (LegalAliasDetails) viewHolder.legalLastName.getTag();
                    legalAliasDetail.setLastName(s.toString());
                }
            });
            // The holder is stored on the row view so a reused row can reach its fields without
            // another lookup.
            view.setTag(viewHolder);
            viewHolder.legalFirstName.setTag(list.get(position));
            viewHolder.legalLastName.setTag(list.get(position));
        } else {
            view = convertView;
            ((ViewHolder) view.getTag()).legalFirstName.setTag(list.get(position));
            ((ViewHolder) view.getTag()).legalLastName.setTag(list.get(position));
        }
        final ViewHolder holder = (ViewHolder) view.getTag();

        // Tags are updated before the text is filled in because setText fires the watchers, which
        // write the shown value back into the tagged item. In the reverse order, the new item's
        // names would be copied into the row's previous item.
        holder.legalFirstName.setText(list.get(position).getFirstName());
        holder.legalLastName.setText(list.get(position).getLastName());

        return view;
    }

    /**
     * Holds the two fields of one row; the row view keeps it as its tag.
     */
    static class ViewHolder {
        EditText legalFirstName;
        EditText legalLastName;
    }

}
