// The start command: the host's part of running the app, on the Phone stand-in.
package com.quavidex.charge.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quavidex.charge.sim.SimulatedCharger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * The start command (README): runs the app on the Phone stand-in with one simulated charger of
 * each protocol on air, from its launcher intent, for 15 s of phone time, and saves a PNG of each
 * screen it reaches under target/screens/. It does the host's part only: no taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        Phone.switchOn();
        SimulatedCharger.v1("AA:00:00:00:00:01", "IBC V1", 3, "123456").putOnAir();
        SimulatedCharger.v2("AA:00:00:00:00:02", "IBC V2", 4, "123456").putOnAir();
        SimulatedCharger.lb60("AA:00:00:00:00:09", "LB60", "123456").putOnAir();
        SimulatedCharger.uc80Pro("AA:00:00:00:00:0B", "UC80 Pro", "123456").putOnAir();
        SimulatedCharger.tester("AA:00:00:00:03:37", "IBT1", "T337").putOnAir();
        File dir = new File("target/screens");
        dir.mkdirs();
        Set<Activity> seen = new HashSet<>();
        Phone.launch();
        for (int step = 0; step < 30; step++) {
            Activity screen = Phone.screen();
            if (screen != null && seen.add(screen)) {
                save(screen, new File(dir, seen.size() + "-" + screen.getClass().getSimpleName() + ".png"));
            }
            Phone.run(500);
        }
    }

    private static void save(Activity screen, File file) throws IOException {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
