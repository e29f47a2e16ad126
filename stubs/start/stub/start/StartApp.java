// The start command (see README): runs the campus API stand-in on 127.0.0.1 with the app's API
// setting pointed at it, launches the launcher activity (SplashActivity) under Robolectric, lets the
// splash run and opens the screen it moves on to. For each screen reached it prints the visible
// text and saves a picture, target/start-<mode>-<n>-<Screen>.png.
//   mvn -q -o test -Dtest=StartApp -Dstart=fresh|loggedin -Dsurefire.failIfNoSpecifiedTests=false
// "fresh": nothing stored (first launch, reaches the intro); "loggedin": the stored login of a
// student of the stand-in's data on a registered device (reaches the main screen).
package stub.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ic.projectabsensi.AppTest;
import com.ic.projectabsensi.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.PrefsHelper;

import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends AppTest {
    private String mode;
    private int shots;

    @Test
    public void start() throws Exception {
        mode = System.getProperty("start", "fresh");
        // AppTest has started the stand-in and pointed the app's API setting at it.
        System.out.println("API stand-in at " + api.baseUrl() + "; start mode: " + mode);
        if (mode.equals("loggedin")) {
            // What device registration and a login leave on the device of the first student who has one.
            JsonObject student = null;
            for (int i = 0; student == null; i++) {
                JsonObject candidate = api.data.getAsJsonArray("students").get(i).getAsJsonObject();
                if (candidate.has("device_id")) student = candidate;
            }
            PrefsHelper prefs = PrefsHelper.INSTANCE;
            prefs.putBoolean("login", true);
            prefs.putString("username", student.get("npm").getAsString());
            prefs.putString("keyword", student.get("password").getAsString());
            prefs.putString("deviceID", student.get("device_id").getAsString());
        } else if (!mode.equals("fresh")) {
            throw new IllegalArgumentException("-Dstart must be fresh or loggedin, not " + mode);
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("\n== Dialog over " + splash.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView());
            save("Dialog", dialog.getWindow().getDecorView());
        }
        Intent intent = shadowOf(splash).getNextStartedActivity();
        if (intent == null) {
            System.out.println("\nThe splash stayed: no next screen.");
            return;
        }
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(next, intent).setup().get();
        settle(5);
        show(screen);
    }

    /** Runs the main looper for a while: replies and pictures arrive from other threads. */
    private static void settle(int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("\n== " + activity.getClass().getSimpleName());
        print(root);
        save(activity.getClass().getSimpleName(), root);
    }

    private static void print(View root) {
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        if (lines.isEmpty()) lines.add("(no text)");
        for (String line : lines) System.out.println("  " + line);
    }

    private static void collect(View view, List<String> lines) {
        // Shown and on the screen (the intro's next page waits beside it, out of sight).
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) lines.add(text.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), lines);
        }
    }

    private void save(String name, View root) throws IOException {
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "start-" + mode + "-" + (++shots) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getAbsolutePath());
    }
}
