package com.gs.mami;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Not a test: the README's start command (mvn test -Dtest=StartApp). Starts the app's launcher with
 * the stand-in backend up, goes through the splash and the first-start guide to Home, and prints
 * what each screen shows; Home is also saved as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity guide = follow(launch);
        print("splash", guide);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((ViewPager) guide.findViewById(R.id.guide_viewpager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        print("guide, last page", guide);
        click(guide, R.id.view_guide_btn_experience);
        Activity home = follow(guide);
        waitForText(home, "起投金额");
        print("Home", home);
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home saved as target/home.png");
    }

    private static void print(String name, Activity activity) {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") ==");
        System.out.println(screenText(activity).replaceAll("\n+", " | "));
    }
}
