/*
 * A list row for one document category. It holds the category, the document types offered for that
 * category, which of them is selected, and four string resource ids used for the row's messages.
 * Callers fill the choices through addDocumentToCategory and track the selection through the index
 * setter. getView only inflates the row layout and binds no data. The item can be passed between
 * Android components in a Parcel, so writeToParcel and the Parcel constructor must use the same
 * field order.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.trans.storeapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListItem Class that maps to each of the DocumentType drop down types
 */
public class DocumentCategoryListItem extends DocumentListItem {
    private DocumentCategory category;

    /**
     * Index into availableDocumentChoices. It starts at 0 and is not bounds-checked here, so with
     * an empty list it refers to no element.
     */
    private int indexDocumentSelected;
    /**
     * Starts empty on construction. getAvailableDocumentChoices returns this same list, so any
     * change a caller makes to that list is seen by this item.
     */
    private List<DocumentType> availableDocumentChoices;
    /**
     * Android string resource ids, stored as plain ints and resolved by whatever renders the item.
     */
    private int instructionMessageStringId;
    private int prefixStringId;
    private int defaultMessageStringId;
    private int helperMessageStringId;

    public DocumentCategoryListItem(DocumentCategory category, int instructionMessageStringId,
                                    int prefixStringId, int defaultMessageStringId,
                                    int helperMessageStringId) {
        this.category = category;

        this.instructionMessageStringId = instructionMessageStringId;

        this.prefixStringId = prefixStringId;

        this.defaultMessageStringId = defaultMessageStringId;

        this.availableDocumentChoices = new ArrayList<>();

        this.helperMessageStringId = helperMessageStringId;
    }

    /**
     * @return List of DocumentType avaialble for this DocumentCategory
     */
    public List<DocumentType> getAvailableDocumentChoices() {
        return availableDocumentChoices;
    }

    /**
     * @return instructionMessageId
     */
    public int getInstructionMessageStringId() {
        return instructionMessageStringId;
    }

    /**
     * @return prefixStringId
     */
    public int getPrefixStringId() {
        return prefixStringId;
    }

    /**
     * @return default message string id
     */
    public int getDefaultMessageStringId() {
        return defaultMessageStringId;
    }

    /**
     * @return helpermessageid
     */
    public int getHelperMessageStringId() {
        return helperMessageStringId;
    }

    /**
     * @return DocumentCategory obect
     */
    public DocumentCategory getCategory() {
        return category;
    }

    /**
     * Appends without checking for duplicates, so adding the same type twice creates two entries.
     */
    public void addDocumentToCategory(DocumentType doc) {
        this.availableDocumentChoices.add(doc);
    }

    /**
     * @return Index of selected Document
     */
    public int getIndexDocumentSelected() {
        return indexDocumentSelected;
    }

    public void setIndexDocumentSelected(int indexDocumentSelected) {
        this.indexDocumentSelected = indexDocumentSelected;
    }

    @Override
    public View getView(Context context, ViewGroup parent, int position) {

        // attachToRoot is false, so the parent's layout params apply but the returned view is not
        // added to the parent. A new view is inflated on every call and no view is reused.
        return LayoutInflater.from(context)
                .inflate(R.layout.listitem_document_category, parent, false);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; changing one side without the other misreads every field after the change.
        dest.writeInt(this.indexDocumentSelected);
        dest.writeSerializable(this.category);
        // writeList stores each element's type along with the element so that readList can rebuild
        // it.
        dest.writeList(this.availableDocumentChoices);
        dest.writeInt(this.instructionMessageStringId);
        dest.writeInt(this.prefixStringId);
        dest.writeInt(this.defaultMessageStringId);
        dest.writeInt(this.helperMessageStringId);
    }

    protected DocumentCategoryListItem(Parcel in) {
        this.indexDocumentSelected = in.readInt();
        this.category = (DocumentCategory) in.readSerializable();
        this.availableDocumentChoices = new ArrayList<DocumentType>();
        // Reads into the new list created just above, so the choices come back in the order they
        // were written.
        in.readList(this.availableDocumentChoices, List.class.getClassLoader());
        this.instructionMessageStringId = in.readInt();
        this.prefixStringId = in.readInt();
        this.defaultMessageStringId = in.readInt();
        this.helperMessageStringId = in.readInt();
    }

    /**
     * Required by Parcelable: Android uses it to rebuild items from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<DocumentCategoryListItem> CREATOR =
            new Parcelable.Creator<DocumentCategoryListItem>() {
                @Override
                public DocumentCategoryListItem createFromParcel(Parcel source) {
                    return new DocumentCategoryListItem(source);
                }

                @Override
                public DocumentCategoryListItem[] newArray(int size) {
                    return new DocumentCategoryListItem[size];
                }
            };
}
