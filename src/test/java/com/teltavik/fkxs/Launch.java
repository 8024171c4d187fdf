/*
 * Starts one Activity under Robolectric with extras parsed from a system property. It runs the
 * main looper for three seconds so that replies from the test server reach the screen. It then
 * prints every visible text in the view tree and renders the screen into a PNG.
 */
package com.teltavik.fkxs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command: opens the Activity that the launch setting names (with the extras setting,
 * "key=value;..." where 12L is a long, 12 an int, true a boolean), against the API stand-in,
 * prints the texts on its screen and saves a picture of it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ServerCase {

    @Test
    public void run() throws Exception {
        Intent intent = new Intent();
        for (String pair : System.getProperty("extras", "").split(";")) {
            if (!pair.contains("=")) {
                continue;
            }
            // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c". Pairs without '='
            // are skipped, including the single empty string that the default "" splits into.
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            // The long test runs first, so "12L" becomes the long 12 once its trailing L is cut,
            // while "12" falls through to the int branch.
            if (value.matches("-?\\d+L")) {
                intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
            } else if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        Class<?> screen = Class.forName("com.teltavik.fkxs.ui.activity." + System.getProperty("launch", "MainActivity"));
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        // Polls every 50 ms for a fixed 3 s rather than until some condition holds, so replies
        // that arrive later are missing from the output.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // 720 x 1280 px is the configured 360 x 640 dp at xhdpi's factor of 2, matching the bitmap
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Walks depth-first in child order; a view that is not VISIBLE hides its whole subtree, and
     * empty texts print nothing.
     */
    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
