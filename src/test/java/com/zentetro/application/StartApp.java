/*
 * Launches MainActivity under Robolectric with native graphics, while the local backend runs on
 * port 18089 and a LoopbackProxy takes the outside HTTP traffic. After background work and delayed
 * posts have settled, it prints the toolbar title, the first menu item's title and every visible,
 * non-empty text under the navigation host. It then draws the decor view into a PNG. It asserts
 * nothing; its output is the printed text and the image file.
 */
package com.zentetro.application;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zentetro.application.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.BackendServer;

/**
 * The start command (README): starts the app as Android would (the Application from the manifest, then the
 * launcher activity) with the backend stand-in running, prints the texts on the first screen and saves a
 * screenshot to target/start-screen.png. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer.start(18089);
        // try-with-resources closes the proxy, which clears the JVM proxy properties, even if a
        // later step throws.
        try (LoopbackProxy outside = new LoopbackProxy()) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // One hundred rounds of idling with a 20 ms real sleep, about two seconds, give
            // background threads time to post their results to the main looper.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Advances the looper's clock by five seconds so that delayed posts, such as timed
            // label changes, also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            View root = activity.getWindow().getDecorView();
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            Menu menu = toolbar.getMenu();
            System.out.println("Toolbar: " + toolbar.getTitle() + " | menu: " + menu.getItem(0).getTitle());
            print(root.findViewById(R.id.nav_host_fragment));
            // The bitmap is sized to the laid-out decor view. Under GraphicsMode NATIVE, drawing
            // into it renders real pixels.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/start-screen.png");
            // Creates the target folder if it is missing; FileOutputStream would otherwise throw.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }

    /**
     * A depth-first walk that prints every shown TextView, including subclasses such as buttons,
     * whose text is not empty.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) System.out.println("Text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
