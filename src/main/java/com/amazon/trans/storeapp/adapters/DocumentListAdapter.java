package com.amazon.trans.storeapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentCategoryListItem;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentListItem;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentType;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentTypeListItem;
import com.amazon.trans.storeapp.util.JsonUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A list adapter for to show the document category list and the list of individual
 * categories (containing each document type count)
 */
public class DocumentListAdapter extends BaseAdapter {

    private static final String RESOURCE_TYPE_STRING = "string";
    private static final String DOCUMENT_STRINGS_FILE = "AdmiralDocumentsStrings.json";
    private static final String TAG = DocumentListAdapter.class.getSimpleName();
    public static int CAPTURE_BUTTON_CONSTANT = 100;
    public static int BROWSE_BUTTON_CONSTANT = 200;
    /**
     * Loaded once when the class loads. If reading or parsing the asset fails, the error is logged
     * and the map stays null.
     */
    private static JSONObject stringIdMap;

    static {
        try {
            //converting json string to json object
            stringIdMap = JsonUtils.getJsonObjectFromAsset(DOCUMENT_STRINGS_FILE);
        } catch (IOException | JSONException e) {
            LogUtils.e(TAG, "Error while converting "+ DOCUMENT_STRINGS_FILE+" to string",e);
        }
    }



    /**
     * List of {@link DocumentListItem} containing document category and document category list
     * items.
     */
    private List<DocumentListItem> documentListItems;
    private Context context;

    /**
     * Creates an instance of {@link DocumentListAdapter} with a list of document category list
     * items.
     *
     * @param context         The context
     * @param documentObjects List of document category to be displayed
     */
    public DocumentListAdapter(final Context context, final List<DocumentListItem> documentObjects) {
        this.documentListItems = documentObjects;
        this.context = context;
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the change to show.
     */
    public final void updateData(final List<DocumentListItem> documentObjects) {
        this.documentListItems = documentObjects;
    }

    @Override
    public final int getCount() {
        // A null list shows as an empty list.
        return null != documentListItems ? documentListItems.size() : 0;
    }

    @Override
    public boolean isEnabled(final int position) {

        //No list item is selectable, so no selector is drawn over the rows.
        return false;
    }

    @Override
    public final DocumentListItem getItem(final int position) {
        return documentListItems.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    //If the item is category header, it will be inflated with layout having spinner
    //to select from document type choice. Document types are shown below their category
    //and are marked as hidden appropriately.
    //On change of spinner selection, the list will be refreshed
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final DocumentListItem item = documentListItems.get(position);

        // Each call builds a fresh view from the item; convertView is not reused.
        View view = item.getView(context, parent, position);

        /*
        if the object is DocumentCategoryListItem it is inflated from resource with spinner.
        if the object is DocumentTypeListItem it is inflated from another layout.
         */
        if (item instanceof DocumentCategoryListItem) {
            //inflate the view with document category instruction and populate item list in spinner.
            final DocumentCategoryListItem documentCategoryListItem = (DocumentCategoryListItem) item;

            final TextView instruction = ((TextView) view.findViewById(R.id.page_document_category_instruction));
            instruction.setText(ResUtils.getString(documentCategoryListItem.getInstructionMessageStringId()));

            final TextView instruction1 = ((TextView) view.findViewById(R.id.page_document_category_instruction1));
            // Helper text appears only for country "US", in any letter case. Elsewhere that line
            // is removed from the layout.
            if("US".equalsIgnoreCase(
                    PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))){
                instruction1.setText(ResUtils.getString(documentCategoryListItem.getHelperMessageStringId()));
            } else {
                instruction1.setVisibility(View.GONE);
            }

            final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_row);
            // Index 0 is the prompt entry, so spinner index k (k ≥ 1) is the k-th available
            // document choice.
            spinnerAdapter.add(ResUtils.getString(documentCategoryListItem.getDefaultMessageStringId()) +
                    " " +
                    ResUtils.getString(documentCategoryListItem.getPrefixStringId()));
            for (final DocumentType documentType : documentCategoryListItem.getAvailableDocumentChoices()) {
                // Document type values map to string resource names through the JSON asset.
                spinnerAdapter.add(ResUtils.getString(getStringIdFromMap(documentType.getValue())));
            }
            final Spinner spinner = (Spinner) view.findViewById(R.id.document_selector);
            spinner.setAdapter(spinnerAdapter);
            // A rebuilt row shows the choice recorded on the item (kept across a saved state too).
            if (documentCategoryListItem.getIndexDocumentSelected() < spinnerAdapter.getCount()) {
                spinner.setSelection(documentCategoryListItem.getIndexDocumentSelected());
            }
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // Skips the first onItemSelected, which the Spinner fires for its initial
                // selection. Only later selections hide or show rows.
                int count = 0;

                @Override
                public void onItemSelected(final AdapterView<?> parent, final View view, final int index, final long id) {
                    //if selected any value other the default value
                    //if selected value is not default field, will set the field will be visible
                    //If the field is changed from the previously selected field
                    // previously selected row will be set to visible false(if not has file uploaded earlier)
                    if (count >= 1) {
                        // The category row must be followed directly by one DocumentTypeListItem
                        // per choice, in spinner order. For example, a category at position 5 with
                        // 3 choices owns rows 6 to 8, and spinner index 2 shows row 7. Any other
                        // order makes the casts or get calls here throw.
                        final int numberOfFilesPerCategory = documentCategoryListItem.getAvailableDocumentChoices().size();

                        for (int i = position + 1; i <= position + numberOfFilesPerCategory; i++) {
                            final DocumentTypeListItem listItem = (DocumentTypeListItem) documentListItems.get(i);
                            // Rows with uploaded files stay visible whatever is selected.
                            if (listItem.getNumberOfFilesUploaded() == 0 && !listItem.isHidden()) {
                                listItem.setIsHidden(true);
                            }
                        }
                        // Choosing the prompt entry only hides rows and records no selection.
                        if (index != 0) {
                            documentCategoryListItem.setIndexDocumentSelected(index);
                            final DocumentTypeListItem documentTypeSelected = (DocumentTypeListItem) documentListItems.get(position + index);
                            documentTypeSelected.setIsHidden(false);
                            notifyDataSetChanged();
                        }
                    }
                    count++;
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent) {
                }
            });
        } else {
            // if the object is DocumentTypeListItem(except category)
            //insert value and file uploaded count in the textviews.
            final DocumentTypeListItem documentTypeListItem = (DocumentTypeListItem) item;
            TextView documentNotRequiredTextView = ((TextView) view.findViewById(R.id.document_upload_title));
            documentNotRequiredTextView.setText(ResUtils.getString(documentTypeListItem.getTextStringId()));
            TextView textView = (TextView) view.findViewById(R.id.document_upload_no_of_files_uploaded);
            // The count is passed twice: once to pick the plural form, once as the format
            // argument.
            textView.setText(context.getResources().getQuantityString(R.plurals.document_upload_files_uploaded, documentTypeListItem.getNumberOfFilesUploaded(), documentTypeListItem.getNumberOfFilesUploaded()));
            if (documentTypeListItem.getNumberOfFilesUploaded() > 0) {
                view.findViewById(R.id.document_uploaded_icon).setVisibility(View.VISIBLE);

            }
            //If the DocumentTypeListItem has to be hidden from list set it to empty
            if (documentTypeListItem.isHidden()) {
                // A hidden row collapses to an empty View unless isCategorySpecificToDocument is
                // true or it has at least one upload.
                final boolean notMandatory = documentTypeListItem.isCategorySpecificToDocument();
                final boolean documentUploaded = documentTypeListItem.getNumberOfFilesUploaded() > 0;
                if (!notMandatory && !documentUploaded) {
                    view = new View(context);
                }
            }
        }
        return view;
    }

    /**
     * based on the value of the json string, stringId value is retrieved.
     * @param value key looked up in the document strings map
     * @return stringId of the respective value
     */
    private int getStringIdFromMap(String value){
        // Looks up the resource name stored under this key and resolves it to a string resource
        // id.
        return ResUtils.getResId(RESOURCE_TYPE_STRING, JsonUtils.getString(stringIdMap,value));
    }

}
