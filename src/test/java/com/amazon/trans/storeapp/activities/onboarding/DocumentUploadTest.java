/*
 * Drives the onboarding document-upload screen against the base's test server, whose JSON data
 * seeds the screen and records what it saves. The tests cover choosing a premises ownership,
 * picking a gallery image, taking a photo with the camera, continuing with no ownership chosen,
 * and a document chosen in a category's spinner. Images are blank 64x48 JPEGs written by ImageIO.
 * prepareDevice creates the DCIM folder and empties FileProvider's static cache, so each test's
 * provider uses that test's storage. After each action, waitForServer lets the calls reach the
 * server, and layOut lays the list out again before its rows are read.
 */
package com.amazon.trans.storeapp.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.amazon.trans.storeapp.AdmiralTestApp;
import com.amazon.trans.storeapp.OnboardingTestBase;
import com.amazon.trans.storeapp.R;
import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** An Indian store's documents: the premises' ownership, then a document picked from the gallery and uploaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdmiralTestApp.class)
public class DocumentUploadTest extends OnboardingTestBase {

    @Override
    protected void changeData(ObjectNode data) {
        // Overrides the base's hook: the data is left as it is, and only the partner and store ids
        // are set in AppConfig.
        AppConfig.setPartnerId("P100");
        AppConfig.setStoreId("AP200");
    }

    @Override
    protected void prepareDevice() {
        // DCIM must exist because File.list() returns null for a missing folder, and the camera
        // test counts its entries.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        // Each test is a fresh process: the file provider keeps its roots (in this test's storage) process-wide.
        try {
            // The private static field is read by reflection. A missing field turns into an
            // AssertionError, so the test fails instead of running on the cached roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aPickedDocumentIsUploadedAndCountedForItsCategory() throws Exception {
        OnboardingDocumentUploadActivity upload = start(OnboardingDocumentUploadActivity.class);
        ((Spinner) upload.findViewById(R.id.ownership_edit)).setSelection(2);
        // Spinner position 2 is saved to the server as rented_premise, as the assertion below
        // checks.
        waitForServer(upload);
        assertEquals("rented_premise", server.getData().at("/store/storeOwnershipType").asText());

        ListView list = upload.findViewById(R.id.page_document_upload_document_list_in);
        // A ListView has no child rows until it is laid out, so firstInRows would find nothing
        // without this.
        layOut(upload);
        firstInRows(list, R.id.document_upload_icon).performClick();
        // The upload icon starts the gallery picker for a result; that intent is kept to deliver
        // the result back.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // The content Uri is registered with an in-memory JPEG, so the screen's resolver can read
        // the picked image.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(upload.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(photo.toByteArray()));
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitForServer(upload);

        // The first upload recorded by the server is expected to hold the picked image as a VALID
        // document.
        JsonNode uploaded = server.getData().at("/uploads/0");
        assertEquals("VALID", uploaded.path("documentStatus").asText());
        // The list is read again from the server and shows the file against its document.
        layOut(upload);
        // The quantity string for exactly one file is the text that the count view of the
        // document's row should show.
        String oneFile = upload.getResources().getQuantityString(R.plurals.document_upload_files_uploaded, 1, 1);
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View count = list.getChildAt(i).findViewById(R.id.document_upload_no_of_files_uploaded);
            // Rows without the count view are skipped; a single row with the matching text is
            // enough.
            shown |= count != null && oneFile.equals(((android.widget.TextView) count).getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws Exception {
        OnboardingDocumentUploadActivity upload = start(OnboardingDocumentUploadActivity.class);
        ((Spinner) upload.findViewById(R.id.ownership_edit)).setSelection(2);
        waitForServer(upload);
        ListView list = upload.findViewById(R.id.page_document_upload_document_list_in);
        layOut(upload);
        View capture = firstInRows(list, R.id.document_capture_icon);
        // As on a device for an app that targets Android 7 or later: a file Uri leaving the app throws.
        StrictMode.enableDeathOnFileUriExposure();
        // The finally block switches the StrictMode policy off even if the click throws, so later
        // code runs without it.
        try {
            capture.performClick();
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }
        // The capture icon starts the camera for a result; its EXTRA_OUTPUT holds the Uri that the
        // photo is written through.
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera, an app of its own, writes the photo through the Uri that it was handed (the stream closes the
        // descriptor: Robolectric's close of it needs java.io opened to it on this JDK).
        ParcelFileDescriptor output = upload.getContentResolver().openFileDescriptor(
                camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w");
        try (OutputStream out = new FileOutputStream(output.getFileDescriptor())) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The result carries no data, because the photo has already been written through
        // EXTRA_OUTPUT.
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitForServer(upload);
        assertEquals("VALID", server.getData().at("/uploads/0").path("documentStatus").asText());
        // The photo's file was read and then removed.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).list().length);
    }

    @Test
    public void continueBeforeAnOwnershipIsChosenGoesBackToTheDashboard() throws Exception {
        OnboardingDocumentUploadActivity upload = start(OnboardingDocumentUploadActivity.class);
        // With no ownership chosen, submit opens the dashboard rather than saving anything.
        click(upload, R.id.onboarding_submit_button);
        assertEquals(OnboardingDashboard.class.getName(), nextStarted(upload).getComponent().getClassName());
    }

    @Test
    public void aDocumentChosenInACategoryStaysShownInItsSpinner() throws Exception {
        // A mandatory Aadhar_card document is added under identity_proof before the screen starts,
        // so the screen reads it with the rest of the documents.
        ObjectNode aadhar = ((ObjectNode) server.getData().get("documents")).putObject("Aadhar_card");
        aadhar.putArray("category").addObject().put("id", "identity_proof").put("mandatory", true);
        OnboardingDocumentUploadActivity upload = start(OnboardingDocumentUploadActivity.class);
        ((Spinner) upload.findViewById(R.id.ownership_edit)).setSelection(2);
        waitForServer(upload);

        // Layout creates the row and its spinner; waiting lets the screen's server calls finish
        // before the choice is made.
        layOut(upload);
        waitForServer(upload);
        ((Spinner) upload.findViewById(R.id.document_selector)).setSelection(2);
        layOut(upload);
        waitForServer(upload);
        // The list is rebuilt after the choice, and the category's row still shows it.
        layOut(upload);
        // After the rebuild, the category's spinner still has position 2 selected.
        assertEquals(2, ((Spinner) upload.findViewById(R.id.document_selector)).getSelectedItemPosition());
    }

    /** The first row's view with this id, as the list has laid its rows out. */
    private static View firstInRows(ListView list, int id) {
        // The loop stops at the first row that holds the id; assertNotNull fails the test if no
        // laid-out row has it.
        View view = null;
        for (int i = 0; i < list.getChildCount() && view == null; i++) {
            view = list.getChildAt(i).findViewById(id);
        }
        assertNotNull(view);
        return view;
    }
}
