package com.amazon.trans.storeapp.service.alexandria.model;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListItem Class that maps to each of the DocumentType drop down types
 */
public abstract class DocumentListItem implements Parcelable {

    /**
     * Subclasses build the row view for their item and must also provide the Parcelable methods
     * and a CREATOR.
     */
    public abstract View getView(Context context, ViewGroup parent, int position);
}
