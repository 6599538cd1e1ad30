/*
 * Boots the activity named by the launcher property and reports what it shows. The intent and the
 * class both come from that one name, and the activity is driven through its whole lifecycle
 * before anything is read. The text dump walks the decor view depth first. The PNG comes from
 * measuring, laying out and drawing that same decor view at a fixed 480 by 800 pixels; NATIVE
 * graphics mode is what lets the bitmap hold real pixels.
 */
package com.amazon.helix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: boots the app under Robolectric from the manifest (its Application, then a launcher
 * activity, HelixOrchestratorActivity unless -Dlauncher names another), prints the text that the screen shows and
 * saves a PNG of it to target/screen.png. Not a test: surefire runs it only when -Dtest=Start names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The property must hold a fully qualified Activity class name, because it feeds both
        // setClassName and Class.forName.
        String launcher = System.getProperty("launcher", "com.amazon.helix.ui.orchestrator.HelixOrchestratorActivity");
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), launcher);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher);
        // setup() runs create, start, postCreate, resume and visible, so the view tree is complete
        // before it is printed or drawn.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Activity: " + activity.getClass().getName() + " - " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Forces an exact 480 by 800 size whatever the configured display is, so that the bitmap
        // below matches the layout pixel for pixel.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or the stream cannot be opened.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getPath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden or gone
        // children are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only a TextView with non-empty text gets printed; an empty label adds no line, but its
        // children are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Each level of depth adds two spaces of indent, so a text three groups deep prints
            // with six spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
