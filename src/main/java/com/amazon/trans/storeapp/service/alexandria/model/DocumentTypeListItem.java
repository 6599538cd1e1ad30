/*
 * Models one document type's row in a document list and builds that row's view, with a camera icon
 * and a gallery icon. The row holds the category, the type, the uploaded count, a label string id
 * and two visibility flags. Tapping the camera icon has the camera write a JPEG to a new
 * timestamped file under DCIM and records that path in fileName. Tapping the gallery icon opens an
 * image picker instead. Both launch for a result with a request code offset by the row position,
 * so the hosting Activity can tell which row and action a result belongs to and then read
 * getFileName. The row travels between components as a Parcelable, and writeToParcel and the
 * Parcel constructor must handle fields in the same order.
 */
package com.amazon.trans.storeapp.service.alexandria.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.adapters.DocumentListAdapter;

import java.io.File;

public class DocumentTypeListItem extends DocumentListItem {

    private static final String TAG = "DocumentTypeListItem";
    private static final String DOCUMENT_TYPE_IMAGE = "image/*";
    private static final String BASE_FILE_NAME = ".AmazonCollectOnboarding_";
    private static final String FILE_EXT = ".jpg";
    /**
     * Appended to the package name to form the FileProvider authority; getUriForFile throws
     * IllegalArgumentException if no provider with that authority is set up to cover the DCIM
     * path.
     */
    private static final String FILE_PROVIDER = ".fileprovider";

    private DocumentCategory category;
    private DocumentType documentType;
    /**
     * Set only by the constructor and the Parcel constructor; nothing in this class updates it
     * after a capture or pick.
     */
    private int numberOfFilesUploaded;
    private int textStringId;
    private boolean isHidden;
    /**
     * Not taken by the public constructor, so it stays false until setIsCategorySpecificToDocument
     * is called.
     */
    private boolean isCategorySpecificToDocument;

    /**
     * Stays null until the camera icon is tapped; each tap replaces it, so only the most recent
     * capture path is kept.
     */
    private String fileName;

    public DocumentTypeListItem(DocumentCategory category, DocumentType documentType, int numberOfFilesUploaded, int textStringId, boolean isHidden) {
        this.category = category;
        this.documentType = documentType;
        this.numberOfFilesUploaded = numberOfFilesUploaded;
        this.textStringId = textStringId;
        this.isHidden = isHidden;
    }

    public int getNumberOfFilesUploaded() {
        return numberOfFilesUploaded;
    }

    public int getTextStringId() {
        return textStringId;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public DocumentCategory getCategory() {
        return category;
    }

    public boolean isCategorySpecificToDocument() {
        return isCategorySpecificToDocument;
    }

    public void setIsCategorySpecificToDocument(boolean isCategorySpecificToDocument) {
        this.isCategorySpecificToDocument = isCategorySpecificToDocument;
    }

    @Override
    public View getView(final Context context, final ViewGroup parent, final int position) {
        // attachToRoot is false because the caller places the returned view into the parent
        // itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_document_type, parent, false);

        ImageView captureIcon = itemView.findViewById(R.id.document_capture_icon);

        captureIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The name is prefix plus epoch milliseconds plus ".jpg", so taps in different
                // milliseconds get distinct files, and a leading dot keeps the file hidden from
                // directory listings that skip dot files.
                final File file = new File(Environment.getExternalStorageDirectory(),
                        Environment.DIRECTORY_DCIM + File.separator + BASE_FILE_NAME
                                 + System.currentTimeMillis() + FILE_EXT);
                // The camera is handed a content Uri of the app's file provider: a file Uri in an
                // intent throws FileUriExposedException from Android 7.
                final Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER, file);
                // The path is stored before the camera starts, so it is already set when the
                // Activity handles the result and reads getFileName.
                fileName = file.getPath();
                // With EXTRA_OUTPUT the camera writes the full image to this Uri instead of
                // returning a thumbnail; starting the intent grants the camera write access to it.
                // The request code adds the row position to the constant so the result maps back
                // to this row.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                ((Activity) context).startActivityForResult(cameraIntent,
                        DocumentListAdapter.CAPTURE_BUTTON_CONSTANT + position);
            }
        });

        ImageView browseIcon = itemView.findViewById(R.id.document_upload_icon);

        browseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK with an image MIME type returns the chosen image as a Uri in the
                // result Intent, so no file path is recorded for this route.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(DOCUMENT_TYPE_IMAGE);
                ((Activity)context).startActivityForResult(intent,
                        DocumentListAdapter.BROWSE_BUTTON_CONSTANT + position);
            }
        });

        return itemView;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order; reordering or adding a field
        // on only one side shifts every later read.
        dest.writeSerializable(this.category);
        dest.writeSerializable(this.documentType);
        dest.writeInt(this.numberOfFilesUploaded);
        dest.writeInt(this.textStringId);
        // The booleans are boxed by writeValue, and the constructor casts them back to Boolean and
        // unboxes them, so both sides must keep using value rather than int encoding.
        dest.writeValue(this.isHidden);
        dest.writeValue(this.isCategorySpecificToDocument);
        // writeString accepts null, so a row that never captured comes back with fileName null.
        dest.writeString(this.fileName);
    }

    protected DocumentTypeListItem(Parcel in) {
        this.category = (DocumentCategory) in.readSerializable();
        this.documentType = (DocumentType) in.readSerializable();
        this.numberOfFilesUploaded = in.readInt();
        this.textStringId = in.readInt();
        this.isHidden = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isCategorySpecificToDocument = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.fileName = in.readString();
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild rows from a
     * Parcel.
     */
    public static final Parcelable.Creator<DocumentTypeListItem> CREATOR = new Parcelable.Creator<DocumentTypeListItem>() {
        @Override
        public DocumentTypeListItem createFromParcel(Parcel source) {
            return new DocumentTypeListItem(source);
        }

        @Override
        public DocumentTypeListItem[] newArray(int size) {
            return new DocumentTypeListItem[size];
        }
    };
}
