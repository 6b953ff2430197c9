/*
 * Starts the loopback server and runs the splash screen. It then builds whichever activity the
 * splash screen launched, from the launched intent. That screen's window is measured, laid out and
 * drawn into a 1080 by 1920 bitmap, which is saved as a PNG under target. The server is stopped in
 * the finally block, so a failure while drawing or writing still releases the port.
 */
package com.lorvotix.shipper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorvotix.shipper.activity.Splashscreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ShipperServer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a person would (the README's start command): the server replacement on
 * 127.0.0.1, then the launcher, whose first screen is drawn to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShipperServer server = ShipperServer.start(ShipperServer.DEFAULT_PORT);
        try {
            Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
            Intent first = shadowOf(splash).getNextStartedActivity();
            // The next activity class is loaded by name from the intent, so the drawn screen is
            // whichever one the splash screen picked for the stored state.
            Activity screen = (Activity) Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(first.getComponent().getClassName()), first).setup().get();
            // Idling runs the work the screen posted during setup before it is drawn.
            shadowOf(Looper.getMainLooper()).idle();
            View root = screen.getWindow().getDecorView();
            // Measuring and laying out with exact sizes gives the views their size before drawing.
            // The numbers match the bitmap, so the whole screen fits on it.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File("target/first-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("First screen (" + screen.getClass().getSimpleName() + ") drawn to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
