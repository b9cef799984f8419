/*
 * Runs the app's main screen once outside a device. main starts a MallServer, publishes its base
 * URL in the system property mall.server, and runs Screen through JUnitCore. It then prints any
 * failure traces, stops the server, and exits 0 on success or 1 otherwise. Screen polls the main
 * looper until the home tab strip is filled, lets pending work settle, prints the visible texts,
 * and draws the screen to a PNG. If a dialog is showing, it is drawn dimmed and centred over the
 * screen.
 */
package speed.qutaotao.chenglong.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import speed.qutaotao.chenglong.com.homefragment.FirstFragment;

/**
 * The start: runs the mall server replacement on 127.0.0.1, points the app at it and starts the
 * launcher activity under Robolectric, the app's host here. Prints what the screen holds and
 * writes a screenshot (target/screenshot.png, or the path in -Dscreenshot=...).
 */
public class StartApp {

    public static void main(String[] args) {
        MallServer server = MallServer.start(0);
        // Set before JUnitCore runs Screen, so the property is in place for the whole Robolectric
        // run.
        System.setProperty("mall.server", server.baseUrl());
        System.out.println("mall server: " + server.baseUrl());
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The server is stopped only after results are printed; the exit code alone tells a caller
        // whether the capture succeeded.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {
        @Test
        public void show() throws Exception {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The loop runs for up to 20 s, idling the main looper every 50 ms until
            // FirstFragment's tab has a first child that itself has children. If the deadline
            // passes, it goes on and captures whatever is shown.
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end
                    && (FirstFragment.getTab() == null || FirstFragment.getTab().getChildCount() == 0
                    || ((android.view.ViewGroup) FirstFragment.getTab().getChildAt(0)).getChildCount() == 0)) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // After the tabs appear, 1.5 s more plus one idle lets work posted after them run
            // before the capture.
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            System.out.println("screen: " + AppTestBase.texts(screen));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + AppTestBase.texts(dialog.getWindow().getDecorView()));
            }
            // The bitmap is sized to the decor view, so the PNG matches the configured 360x640dp
            // xhdpi screen.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                // The screen is dimmed with black at alpha 170 of 255. The dialog is then centred
                // by half the size difference: a 720 px screen and a 600 px dialog shift it 60 px.
                canvas.drawARGB(170, 0, 0, 0);
                canvas.translate((screen.getWidth() - d.getWidth()) / 2f, (screen.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            // The screenshot property overrides the default path.
            String path = System.getProperty("screenshot", "target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + path);
        }
    }
}
