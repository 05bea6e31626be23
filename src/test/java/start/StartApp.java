/*
 * Uploads a coloured icon for each seeded app and writes the returned URL into that app's record
 * before the seed reaches the server. It then launches the manifest's launcher activity. Next it
 * alternates sleeping and idling the main looper while any shown ProgressBar remains, waits a
 * further second, and hands the activity to write, which draws the decor view to a PNG and lists
 * every shown non-empty TextView text in tree order.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): opens the manifest's launcher activity in Robolectric and writes
 * what it shows to target/start/screen.png and target/start/texts.txt.
 * The app talks to the stand-in server (TestAppSendApplication), seeded from
 * src/test/resources/start/seed.json. Excluded from the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject seed = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("src/test/resources/start/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        uploadIcons(StandInServer.shared(), seed.getAsJsonArray("apps"));
        // seed.toString() runs after uploadIcons changed the apps array in place, so the records
        // sent carry the uploaded icon URLs.
        StandInServer.shared().seed(seed.toString());
        // Resolves the manifest's MAIN/LAUNCHER activity; with none, launch is null and the next
        // line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity to resumed and visible; idle then runs what its start-up
        // posted.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen still loading shows a progress bar: give its data up to 5 s to arrive.
        for (int i = 0; i < 100 && loading(activity.getWindow().getDecorView()); i++) {
            // Sleeping lets background work finish; idle then runs the results it posted to the
            // main thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // and the pictures up to 1 s more
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        write(activity, new File("target/start"));
    }

    /** Gives each seeded app an icon stored on the stand-in: a square of its own colour. */
    private static void uploadIcons(StandInServer server, JsonArray apps) throws Exception {
        // App i gets colors[i % 4], so the fifth app (i = 4) shares the first app's colour.
        int[] colors = {0xFF3F51B5, 0xFF00897B, 0xFFF57C00, 0xFF8E24AA};
        for (int i = 0; i < apps.size(); i++) {
            Bitmap icon = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
            icon.eraseColor(colors[i % colors.length]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, png);
            HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "files").openConnection();
            // With output enabled, HttpURLConnection sends a POST. getInputStream completes the
            // request and reads the reply, whose data.url names the stored file.
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "image/png");
            post.getOutputStream().write(png.toByteArray());
            JsonObject file = JsonParser.parseReader(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
            // Replaces any icon the seed already gave.
            apps.get(i).getAsJsonObject().addProperty("icon", file.get("url").getAsString());
        }
    }

    /** Writes a PNG of the activity's window and its visible texts, one a line. */
    public static void write(Activity activity, File dir) throws Exception {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size in pixels; at xhdpi (2 px per dp) the
        // configured 411×731 dp screen is 822×1462 px. A zero size, before layout, would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // draw paints the whole tree under the decor view into the bitmap.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            texts(root, out);
        }
        System.out.println("start: " + activity.getClass().getName() + " -> " + dir.getAbsolutePath());
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so a hidden subtree is
     * skipped whole; the search stops at the first shown ProgressBar.
     */
    private static boolean loading(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (loading(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks depth-first in child order and skips empty texts; buttons and edit fields are printed
     * too, being TextViews.
     */
    private static void texts(View view, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
