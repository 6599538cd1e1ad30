/*
 * Runs the onboarding step where a store attaches images of its documents, one list row per
 * document type. The layout and the first request depend on the country code read at class load.
 * For IN, the store ownership type is loaded into a spinner first and the document list is fetched
 * only once an ownership is known; other countries fetch the list directly. A picked or captured
 * image becomes a compressed JPEG in file, a signing request for the row at selectedPosition
 * returns form fields, and an upload request built from those fields and the file is sent. Every
 * service reply arrives in onTaskExecuted and is routed by operation, so file, selectedPosition
 * and documentTypeListItemSelected carry state from one step to the next. The continue button
 * reports uploads when any exist, then leaves; for US it leaves only after the documents module
 * passes a status check.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.adapters.DocumentListAdapter;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.auth.TokenData;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.dao.entities.AccountModule;
import com.amazon.trans.storeapp.dao.entities.AccountModuleStatus;
import com.amazon.trans.storeapp.dao.entities.ConfigurationStatus;
import com.amazon.trans.storeapp.dao.entities.ConsolidatedAccountStatus;
import com.amazon.trans.storeapp.dao.entities.StoreOwnershipType;
import com.amazon.trans.storeapp.exceptions.SessionExpiredException;
import com.amazon.trans.storeapp.service.AlexandriaUploadRequest;
import com.amazon.trans.storeapp.service.OwnershipCategoryType;
import com.amazon.trans.storeapp.service.QueryParams;
import com.amazon.trans.storeapp.service.ServiceOperation;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentCategory;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentCategoryFilesDetails;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentCategoryListItem;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentDetails;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentListItem;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentType;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentTypeListItem;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentsCategoryObject;
import com.amazon.trans.storeapp.service.alexandria.model.SyncDocumentStatusRequest;
import com.amazon.trans.storeapp.service.alexandria.model.UploadDocumentResponse;
import com.amazon.trans.storeapp.util.CtcfManager;
import com.amazon.trans.storeapp.util.FileUtil;
import com.amazon.trans.storeapp.util.JsonUtils;
import com.amazon.trans.storeapp.util.LogUtils;
import com.amazon.trans.storeapp.util.PrefUtils;
import com.amazon.trans.storeapp.util.ResUtils;
import com.amazon.trans.storeapp.util.ToastUtils;
import com.amazon.trans.storeapp.views.CustomSpinner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingDocumentUploadActivity extends DrawerActionOnboardingActivity implements AsyncTaskListener {

    private static final String TAG = OnboardingDocumentUploadActivity.class.getSimpleName();

    /**
     * Base name passed to FileUtil when each decoded image is written out as a JPEG.
     */
    private static final String ANDROID_FILE_NAME = "androidFileName";
    private static final String RETURN_URL_QUERY_PARAM = "returnURL";
    private static final String DOCUMENT_LIST_QUERY_PARAM = "documentList";
    private static final String CATEGORY_QUERY_PARAM = "Category";
    /**
     * Sent as the returnURL parameter of every signing request.
     */
    private static final String RETURN_URL_QUERY_PARAM_VALUE = "/ihs/alexandria-response";
    /**
     * Each of these is joined to a category value to build the JSON key for that category's
     * prefix, default and helper text.
     */
    private static final String CATEGORY_STRING_PREFIX = "prefix_";
    private static final String CATEGORY_STRING_DEFAULT = "default_";
    private static final String CATEGORY_STRING_HELPER = "helper_";
    private static final String RESOURCE_TYPE_STRING = "string";

    private static final String DOCUMENT_STATUS_VALID = "VALID";

    /**
     * Asset that maps document and category keys to Android string resource names, which
     * getStringIdFromMap resolves.
     */
    private static final String DOCUMENT_STRINGS_FILE = "AdmiralDocumentsStrings.json";
    /**
     * Loaded once in the static block. It stays null if the asset cannot be read or parsed, and
     * that error is only logged.
     */
    private static JSONObject stringIdMap;

    /**
     * Size bounds handed to the sampled bitmap decoders, so large photos are scaled before they
     * are written out.
     */
    private static final int COMPRESSED_BITMAP_WIDTH = 2048;
    private static final int COMPRESSED_BITMAP_HEIGHT = 1536;
    /**
     * JPEG quality on the usual 0 to 100 scale, used when the bitmap is written to file.
     */
    private static final int IMAGE_COMPRESSION_FACTOR = 80;

    private static final String DOCUMENT_LIST_KEY = "documentListItems";

    /**
     * JPEG for the upload in progress. It is written in onActivityResult, attached in the
     * SIGN_DOCUMENT_FOR_PARTNER reply and deleted after the UPLOAD reply.
     */
    private File file;

    private AlexandriaUploadRequest uploadRequest;

    private ListView documentListView;
    private List<DocumentListItem> documentListItems;
    private DocumentListAdapter documentListAdapter;
    /**
     * Row being uploaded. informAdmiralUploadSuccess reads its category and type, so it must be
     * set by signDocumentForPartner before the upload reply arrives.
     */
    private DocumentTypeListItem documentTypeListItemSelected;
    private CustomSpinner ownershipType;
    /**
     * Ownership code held by the store, or null until the server returns one or the user picks
     * one. It gates the document fetch for IN.
     */
    private String selectedOwnership;

    /**
     * Index into documentListItems. The signing reply reads it against whatever the list holds
     * when that reply arrives.
     */
    private int selectedPosition;

    /**
     * Filled from preferences when the class loads and not read again, so every instance sees the
     * value stored at that moment.
     */
    private static String countryCodeString = "";

    static {
        // Runs once per class load, before any instance exists.
        try {
            stringIdMap = JsonUtils.getJsonObjectFromAsset(DOCUMENT_STRINGS_FILE);
        } catch (IOException | JSONException e) {
            LogUtils.e(TAG, "Error while converting " + DOCUMENT_STRINGS_FILE + " to string ", e);
        }
        countryCodeString = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = findViewById(R.id.onboarding_container);
        // The IN layout adds an ownership spinner whose first entry is a placeholder that the
        // listener ignores.
        if ("IN".equalsIgnoreCase(countryCodeString)) {
            View onBoardingDocumentUpload = LayoutInflater.from(this).inflate(R.layout.onboarding_document_upload_in, null);
            contentFrameLayout.addView(onBoardingDocumentUpload);
            ownershipType = onBoardingDocumentUpload.findViewById(R.id.ownership_edit);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.ownership_type_list,
                    R.layout.spinner_row);
            ownershipType.setAdapter(adapter);
            ownershipType.setOnItemSelectedListener(spinnerItemSelectListener);
        } else {
            View onBoardingDocumentUpload = LayoutInflater.from(this).inflate(R.layout.onboarding_document_upload, null);
            contentFrameLayout.addView(onBoardingDocumentUpload);
        }
        // setupViews must run after the layout is added to the container, or the list view lookups
        // would find nothing.
        setupViews();
        initViews();
    }

    private void initViews() {
        // For IN the document fetch waits on the ownership reply; for other countries the list is
        // requested right away.
        if ("IN".equalsIgnoreCase(countryCodeString)) {
            getStoreOwnershipType();
        } else {
            getDocumentsFromAdmiral();
        }
    }

    private void setupViews() {
        if ("IN".equalsIgnoreCase(countryCodeString)) {
            documentListView = findViewById(R.id.page_document_upload_document_list_in);
        } else {
            // For US the upload instruction text is hidden on the non-IN layout.
            if ("US".equalsIgnoreCase(PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, ""))) {
                TextView uploadInstruction = findViewById(R.id.document_upload_instruction);
                uploadInstruction.setVisibility(View.GONE);
            }
            documentListView = findViewById(R.id.page_document_upload_document_list);
        }
    }

    /**
     * Reports a successful upload by marking the document VALID under the selected row's category
     * and type and the id from the response. The DOCUMENT_UPLOAD_STATUS reply is only logged.
     */
    private void informAdmiralUploadSuccess(UploadDocumentResponse uploadDocumentResponse) {
        SyncDocumentStatusRequest syncDocumentStatusRequest = SyncDocumentStatusRequest.builder()
                .documentCategory(documentTypeListItemSelected.getCategory().getValue())
                .documentType(documentTypeListItemSelected.getDocumentType().getValue())
                .documentId(uploadDocumentResponse.getDocumentId())
                .documentStatus(DOCUMENT_STATUS_VALID)
                .build();

        getApplicationContext().
                getAdmiralAgent().
                updateDocumentUploadStatus(OnboardingDocumentUploadActivity.this, OnboardingDocumentUploadActivity.this, R.string.please_wait, syncDocumentStatusRequest);
    }

    /**
     * The DOCUMENT_UPLOAD_STATUS_ON_CONTINUE reply always leads to moveToNextScreen, whatever its
     * status.
     */
    private void informAdmiralUploadSuccessOnContinue() {

        getApplicationContext().
                getAdmiralAgent().
                updateDocumentUploadStatusOnContinue(OnboardingDocumentUploadActivity.this, OnboardingDocumentUploadActivity.this, R.string.please_wait);
    }

    /**
     * Sends the code chosen in the spinner. A successful UPDATE_STORE_OWNERSHIP_TYPE reply calls
     * setupStoreOwnershipType, which reloads the documents.
     */
    private void updateStoreOwnershipType() {
        StoreOwnershipType storeOwnershipType = StoreOwnershipType.builder().storeOwnershipType(selectedOwnership).build();
        getApplicationContext().
                getAdmiralAgent().
                updateStoreOwnershipType(OnboardingDocumentUploadActivity.this, OnboardingDocumentUploadActivity.this, R.string.please_wait, storeOwnershipType);
    }

    private void setupStoreOwnershipType() {

        // This adapter is built from the same array as the spinner's adapter and is used only to
        // find the index of the display name.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.ownership_type_list,
                R.layout.spinner_row);

        TextView uploadInstruction = findViewById(R.id.document_upload_instruction);

        // With no known ownership nothing is shown or fetched, so the list stays empty until the
        // user picks a type.
        if(selectedOwnership !=null ) {
            uploadInstruction.setVisibility(View.VISIBLE);
            String ownership = OwnershipCategoryType.getStoreOwnershipTypeName(selectedOwnership);
            ownershipType.setSelection(adapter.getPosition(ownership));
            getDocumentsFromAdmiral();
        }
    }

    private void getStoreOwnershipType() {
        getApplicationContext().
                getAdmiralAgent().
                getStoreOwnershipType(OnboardingDocumentUploadActivity.this, OnboardingDocumentUploadActivity.this, R.string.please_wait);
    }

    private void onTaskExecutedDocumentUploadStatus(TaskResult taskResult) {
        if(StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
            LogUtils.i(TAG, "Informing Admiral about document upload status succeeded");
        } else {
            LogUtils.e(TAG, "Informing Admiral about document upload status failed");
        }
    }

    /**
     * Moves on even when the report fails, so a failed status call never keeps the user on this
     * screen.
     */
    private void onTaskExecutedDocumentUploadStatusOnContinue(TaskResult taskResult) {
        if(StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
            LogUtils.i(TAG, "Informing Admiral about document upload status on continue button click succeeded");
        } else {
            LogUtils.e(TAG, "Informing Admiral about document upload status on continue button click failed");
        }

        moveToNextScreen();
    }

    private void getDocumentsFromAdmiral() {
        getApplicationContext().
                getAdmiralAgent().
                getDocuments(OnboardingDocumentUploadActivity.this, OnboardingDocumentUploadActivity.this, R.string.please_wait);
    }

    /**
     * Stores the position and row before sending the request, because the reply carries only form
     * fields and the later steps look the row up again through these fields.
     */
    private void signDocumentForPartner(int listPosition) {
        selectedPosition = listPosition;
        DocumentTypeListItem document = (DocumentTypeListItem) documentListItems.get(listPosition);
        documentTypeListItemSelected = document;

        QueryParams queryParams = new QueryParams();
        queryParams.addParameter(RETURN_URL_QUERY_PARAM, RETURN_URL_QUERY_PARAM_VALUE);
        queryParams.addParameter(DOCUMENT_LIST_QUERY_PARAM, document.getDocumentType().getValue());
        // The Category parameter is sent only when the row has a category.
        if (document.getCategory() != null) {
            queryParams.addParameter(CATEGORY_QUERY_PARAM, document.getCategory().getValue());
        }

        getApplicationContext().
                getAdmiralAgent().
                signDocumentForPartner(OnboardingDocumentUploadActivity.this, OnboardingDocumentUploadActivity.this, R.string.please_wait,
                        queryParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CANCELED) { // Do Nothing
            return;
        }

        if (resultCode == RESULT_OK) {
            Bitmap fileBitmap = null;
            int listPosition = -1;

            // The capture branch reads its row through the adapter, so one is built over
            // documentListItems if the list has not been shown yet.
            if (documentListAdapter == null) {
                documentListAdapter = new DocumentListAdapter(this, documentListItems);
                documentListView.setAdapter(documentListAdapter);
            }

            // Each request code is a button constant plus a list position: constant + 3 gives
            // position 3. The browse range is tested first, so a code inside it is never read as a
            // capture.
            if (requestCode >= DocumentListAdapter.BROWSE_BUTTON_CONSTANT) {
                listPosition = requestCode - DocumentListAdapter.BROWSE_BUTTON_CONSTANT;
                Uri fileUri = data.getData();
                fileBitmap = FileUtil.decodeSampledBitmapFromFileUri(fileUri, COMPRESSED_BITMAP_WIDTH, COMPRESSED_BITMAP_HEIGHT);

            } else if (requestCode >= DocumentListAdapter.CAPTURE_BUTTON_CONSTANT) {
                listPosition = requestCode - DocumentListAdapter.CAPTURE_BUTTON_CONSTANT;
                // A captured photo is saved to the path stored on the row. It is decoded from
                // there, and the temporary file is then removed.
                DocumentTypeListItem doc = (DocumentTypeListItem) documentListAdapter.getItem(listPosition);
                String filename = doc.getFileName();
                fileBitmap = FileUtil.decodeSampledBitmapFromFile(filename, COMPRESSED_BITMAP_WIDTH, COMPRESSED_BITMAP_HEIGHT);
                // delete file from storage
                if (!TextUtils.isEmpty(filename)) {
                    File tempFile = new File(filename);
                    tempFile.delete();
                }
            }
            // The decoded bitmap overwrites file as a JPEG. A failure here is only logged, and the
            // signing request is still sent.
            try {
                file = FileUtil.getJPEGFileFromBitmap(getApplicationContext(), fileBitmap, ANDROID_FILE_NAME,
                        IMAGE_COMPRESSION_FACTOR);
            } catch (IOException e) {
                LogUtils.e(TAG, "Could not convert bitmap to file", e);
            }
            signDocumentForPartner(listPosition);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        TextView header = (TextView) findViewById(R.id.header_text);
        // Not every layout has a header view, so it is checked for null before its text is set.
        if (header != null) {
            header.setText(ResUtils.getString(R.string.document_header));
        }
        TextView instructionText = (TextView) findViewById(R.id.onboarding_instruction);
        instructionText.setText(ResUtils.getString(R.string.document_upload_instruction_title));

        return result;
    }

    @Override
    public void onClickComplete(View view) {
        // The report is sent only when at least one file has been uploaded. Otherwise the user
        // moves on at once.
        if (getTotalDocsUploaded() > 0) {
            informAdmiralUploadSuccessOnContinue();
        } else {
            moveToNextScreen();
        }
    }

    /**
     * Adds up upload counts over document rows only; category headers add nothing. Rows with 1 and
     * 2 files plus one header give 3. A null list gives 0.
     */
    private int getTotalDocsUploaded() {
        int count = 0;
        if (documentListItems == null) {
            return count;
        }
        for (DocumentListItem documentListItem : documentListItems) {
            if (documentListItem instanceof DocumentTypeListItem) {
                count = count + ((DocumentTypeListItem) documentListItem).getNumberOfFilesUploaded();
            }
        }
        return count;
    }

    private void moveToNextScreen() {

        // US first requests MODULE_STATUS, and onTaskExecutedGetModuleStatus decides whether to
        // leave. Other countries open the dashboard and finish, so Back does not return here.
        if ("US".equalsIgnoreCase(countryCodeString)) {
            StoreApp.getContext().getAdmiralAgent().
                    executeOperation(ServiceOperation.MODULE_STATUS,
                            null,
                            OnboardingDocumentUploadActivity.this,
                            OnboardingDocumentUploadActivity.this,
                            R.string.dialog_onboardingdashboard_waiting);
        } else {
            Intent onboardingDashboard = new Intent(this, OnboardingDashboard.class);
            startActivity(onboardingDashboard);
            finish();
        }

    }

    @Override
    public void onTaskExecuted(TaskResult taskResult) {
        // The whole dispatch sits in one try block. Any exception, including a failed cast of the
        // reply data, is logged and that reply is dropped.
        try {
            ServiceOperation operation = (ServiceOperation) taskResult.getOperation();
            switch (operation) {
                case UPLOAD:
                    if (StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
                        UploadDocumentResponse uploadDocumentResponse = (UploadDocumentResponse) taskResult.getData();
                        String documentId = uploadDocumentResponse.getDocumentId();

                        // A success status with an empty document id is treated as a failed upload
                        // and shown as a toast.
                        if (documentId != null && !documentId.isEmpty()) {
                            informAdmiralUploadSuccess(uploadDocumentResponse);
                        } else {
                            LogUtils.d(TAG, "Could not upload document successfully in Alexandria.");
                            ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_error_message_toast));
                        }

                    }

                    // The list is reloaded whether or not the upload succeeded, so the upload
                    // counts follow the server. IN reloads through setupStoreOwnershipType, which
                    // fetches only when an ownership is known.
                    if ("IN".equalsIgnoreCase(countryCodeString)) {
                        setupStoreOwnershipType();
                    } else {
                        getDocumentsFromAdmiral();
                    }

                    // The temporary JPEG is removed after each upload reply, whatever the outcome.
                    if (file != null) {
                        file.delete();
                    }
                    break;

                case GET_DOCUMENTS:
                    if (StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
                        LinkedHashMap<DocumentType, DocumentDetails> documents = (LinkedHashMap<DocumentType, DocumentDetails>) taskResult.getData();
                        populateDocumentItemList(documents);
                        refreshAdapter(documentListItems);
                    } else {
                        ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_cannot_connect_to_server), R.color.background_grey);
                    }
                    // The feature counter is stopped on both success and failure.
                    CtcfManager.getInstance().stopFeatureCounter(TAG);
                    break;

                case SIGN_DOCUMENT_FOR_PARTNER:
                    if (StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
                        // The reply data is a map of form fields, converted to JSON for the upload
                        // request.
                        JSONObject formFields = new JSONObject((Map) taskResult.getData());
                        this.uploadRequest = new AlexandriaUploadRequest();
                        this.uploadRequest.setFormFields(formFields);
                        this.uploadRequest.setPayload(file);
                        // Uses the row stored by signDocumentForPartner to set the document type
                        // on the request.
                        DocumentTypeListItem documentTypeListItem = (DocumentTypeListItem) documentListItems.get(selectedPosition);
                        this.uploadRequest.setDocumentType(documentTypeListItem.getDocumentType());
                        uploadDocument();
                    }
                    break;

                case DOCUMENT_UPLOAD_STATUS:
                    onTaskExecutedDocumentUploadStatus(taskResult);
                    break;

                case DOCUMENT_UPLOAD_STATUS_ON_CONTINUE:
                    onTaskExecutedDocumentUploadStatusOnContinue(taskResult);
                    break;

                case MODULE_STATUS:
                    onTaskExecutedGetModuleStatus(taskResult);
                    break;
                case GET_STORE_OWNERSHIP_TYPE:
                    // A reply with no ownership type leaves the spinner on its placeholder, and no
                    // documents are fetched.
                    StoreOwnershipType result = null;
                    if (StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
                        result = (StoreOwnershipType) taskResult.getData();
                        if (result.getStoreOwnershipType() != null) {
                            selectedOwnership = result.getStoreOwnershipType();
                            setupStoreOwnershipType();
                        }
                    }
                    break;
                case UPDATE_STORE_OWNERSHIP_TYPE:
                    if (StatusCode.SUCCESS.equals(taskResult.getStatusCode())) {
                        setupStoreOwnershipType();
                    }
                    break;

                default:
                    LogUtils.e(TAG, "Unexpected Service Operation Call made: " + operation.name());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error in onTaskExecuted for Document Upload", e);
        }
    }

    private void onTaskExecutedGetModuleStatus(TaskResult taskResult) {
        try {
            // Only the documents module entry is checked. A missing entry or status surfaces as a
            // RuntimeException, which is caught below and logged.
            if (taskResult.getStatusCode() == StatusCode.SUCCESS) {
                ConsolidatedAccountStatus result = (ConsolidatedAccountStatus) taskResult.getData();
                if (result != null) {
                    Log.e(TAG, result.toString());
                    AccountModuleStatus accountModuleStatusDocuments = result.getModuleStates().get(AccountModule.DOCUMENTS);
                    // NOT_CONFIGURED keeps the user on this screen with a toast; any other status
                    // opens the dashboard and finishes.
                    if (ConfigurationStatus.NOT_CONFIGURED.equals(accountModuleStatusDocuments.getConfigurationStatus().getStatus())) {
                        ToastUtils.showFailureToast(ResUtils.getString(R.string.onboarding_documents_mandatory_documents_check_failed));
                    } else {
                        Intent onboardingDashboard = new Intent(this, OnboardingDashboard.class);
                        startActivity(onboardingDashboard);
                        finish();
                    }
                }
            } else {
                ToastUtils.showCustomToast(ResUtils.getString(R.string.toast_cannot_connect_to_server), R.color.background_grey);
            }
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "Error in getting modules status", e);
        }
    }

    /**
     * Builds the rows by walking DocumentType.values() in enum order, not the map's order. Each
     * category of a type becomes one DocumentTypeListItem grouped under that category. A null map
     * leaves the current list unchanged.
     */
    private void populateDocumentItemList(LinkedHashMap<DocumentType, DocumentDetails> documents) {
        if (documents == null) {
            return;
        }
        HashMap<DocumentCategory, List<DocumentTypeListItem>> documentTypesPerCategoryMap = new HashMap<>();

        for (DocumentType docType : DocumentType.values()) {
            DocumentDetails details = documents.get(docType);
            if (details != null) {
                for (DocumentsCategoryObject categoryObject : details.getCategory()) {
                    // For IN, categories that are not mandatory are left out of the list.
                    if (!categoryObject.getMandatory() && "IN".equalsIgnoreCase(countryCodeString)) {
                        continue;
                    }
                    String categoryId = categoryObject.getId();
                    DocumentCategory category = DocumentCategory.getCategory(categoryId);
                    // Upload counts are stored per category id, so the same document type can show
                    // different counts under different categories.
                    int filesUploaded = details.getFiles().get(categoryId).getCount();
                    // The last argument is true exactly when nothing has been uploaded for this
                    // type and category.
                    DocumentTypeListItem documentTypeListItem = new DocumentTypeListItem(
                            DocumentCategory.getCategory(categoryId),
                            docType,
                            filesUploaded,
                            getStringIdFromMap(docType.getValue()),
                            filesUploaded == 0 ? true : false);
                    addDocumentTypeListItemForCategory(documentTypesPerCategoryMap, category, documentTypeListItem);
                }
            }
        }
        reassignDocumentListItems(documentTypesPerCategoryMap);
    }

    /**
     * Helper function to add a {@link DocumentTypeListItem} to a category
     *
     * @param documentTypesPerCategoryMap The map to be used.
     * @param category                    The category for which the {@link DocumentTypeListItem} is to be added
     * @param documentTypeListItem        the document to be added
     */
    private void addDocumentTypeListItemForCategory(Map<DocumentCategory, List<DocumentTypeListItem>> documentTypesPerCategoryMap, DocumentCategory category, DocumentTypeListItem documentTypeListItem) {
        // Rows with no uploads are inserted at the front and the others appended. Types A(0), B(2)
        // and C(0), added in that order, give A, then A B, then C A B.
        if (documentTypesPerCategoryMap.containsKey(category)) {
            if (documentTypeListItem.getNumberOfFilesUploaded() == 0) {
                documentTypesPerCategoryMap.get(category).add(0, documentTypeListItem);
            } else {
                documentTypesPerCategoryMap.get(category).add(documentTypeListItem);
            }

        } else {
            List<DocumentTypeListItem> documentListForCategory = new ArrayList<>();
            if (documentTypeListItem.getNumberOfFilesUploaded() == 0)
                documentListForCategory.add(0, documentTypeListItem);
            else
                documentListForCategory.add(documentTypeListItem);
            documentTypesPerCategoryMap.put(category, documentListForCategory);
        }
    }

    /**
     * Helper function to reassign the list using the the category list structure
     *
     * @param documentTypesPerCategoryMap The structured data
     */
    private void reassignDocumentListItems(Map<DocumentCategory, List<DocumentTypeListItem>> documentTypesPerCategoryMap) {
        // Categories with one document come before multi-document groups in the final list.
        List<DocumentListItem> categoriesWithMultipleDocuments = new ArrayList<>();
        List<DocumentListItem> categoriesWithOneDocument = new ArrayList<>();
        // HashMap key order is unspecified, so the order of categories within each group is not
        // fixed.
        for (DocumentCategory category : documentTypesPerCategoryMap.keySet()) {
            int categoryPrefixStringId = getStringIdFromMap(CATEGORY_STRING_PREFIX + category.getValue());
            int categoryNameStringId = getStringIdFromMap(category.getValue());
            int categoryDefaultValueStringId = getStringIdFromMap(CATEGORY_STRING_DEFAULT + category.getValue());
            int categoryHelperStringId = getStringIdFromMap(CATEGORY_STRING_HELPER + category.getValue());
            DocumentCategoryListItem documentCategoryListItem = new DocumentCategoryListItem(category,
                    categoryNameStringId, categoryPrefixStringId, categoryDefaultValueStringId, categoryHelperStringId);
            List<DocumentTypeListItem> itemsForCategory = documentTypesPerCategoryMap.get(category);
            for (DocumentTypeListItem documentTypeListItem : itemsForCategory) {
                documentCategoryListItem.addDocumentToCategory(documentTypeListItem.getDocumentType());
            }

            // A single-document category is shown as its document row, flagged as
            // category-specific. A larger category gets a header row followed by its document
            // rows.
            if (itemsForCategory.size() == 1) {
                DocumentTypeListItem item = itemsForCategory.get(0);
                item.setIsCategorySpecificToDocument(true);
                categoriesWithOneDocument.add(item);
            } else {
                categoriesWithMultipleDocuments.add(documentCategoryListItem);
                categoriesWithMultipleDocuments.addAll(itemsForCategory);
            }
        }

        // The list is cleared in place rather than replaced, so any holder of the same reference
        // sees the new contents.
        if (documentListItems == null) {
            documentListItems = new ArrayList<>();
        } else {
            documentListItems.clear();
        }

        documentListItems.addAll(categoriesWithOneDocument);
        documentListItems.addAll(categoriesWithMultipleDocuments);
    }

    /**
     * The first call builds the adapter and attaches it to the list view; later calls push the
     * data to the existing adapter.
     */
    private void refreshAdapter(List<DocumentListItem> documentListItems) {
        if (documentListAdapter != null) {
            documentListAdapter.updateData(documentListItems);
            documentListAdapter.notifyDataSetChanged();
        } else {
            documentListAdapter = new DocumentListAdapter(OnboardingDocumentUploadActivity.this, documentListItems);
            documentListView.setAdapter(documentListAdapter);
            documentListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Two-step lookup: the JSON map turns the key into a resource name, and ResUtils resolves that
     * name as a string resource id.
     */
    private int getStringIdFromMap(String categoryString) {
        return ResUtils.getResId(RESOURCE_TYPE_STRING, JsonUtils.getString(stringIdMap, categoryString));
    }

    /**
     * The token is read just before sending. A SessionExpiredException propagates to the catch in
     * onTaskExecuted.
     */
    private void uploadDocument() throws SessionExpiredException {
        TokenData tokenData = StoreApp.getContext().getAuthManager().getTokenData(this);
        this.uploadRequest.setTokenData(tokenData);
        getApplicationContext().
                getAlexandriaAgent().
                uploadDocument(OnboardingDocumentUploadActivity.this, OnboardingDocumentUploadActivity.this, uploadRequest, R.string.please_wait);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null list is saved as an empty one, so restore always finds the key.
        ArrayList<Parcelable> arrayListParcels = new ArrayList<>();
        if (documentListItems != null) {
            arrayListParcels.addAll(documentListItems);
        }
        outState.putParcelableArrayList(DOCUMENT_LIST_KEY, arrayListParcels);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The restored rows replace the list field. The adapter is not rebuilt here; it is created
        // or updated when the next reply or result arrives.
        List<? extends Parcelable> parcels = savedInstanceState.getParcelableArrayList(DOCUMENT_LIST_KEY);
        documentListItems = new ArrayList<>();
        documentListItems.addAll((List<DocumentListItem>) parcels);
    }

    private AdapterView.OnItemSelectedListener spinnerItemSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Position 0 is the placeholder entry
            if (pos == 0) {
                return;
            }
            String item = parent.getItemAtPosition(pos).toString();
            // Converts the display name to an ownership code and sends an update only when no code
            // is held yet or the chosen code differs.
            if (selectedOwnership == null || OwnershipCategoryType.getStoreOwnershipType(item) != selectedOwnership) {
                selectedOwnership = OwnershipCategoryType.getStoreOwnershipType(item);
                updateStoreOwnershipType();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


}
