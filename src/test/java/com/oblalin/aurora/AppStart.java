package com.oblalin.aurora;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblalin.aurora.Navigationdrawer.Appinitialzation.EmailVerificationActivity;
import com.oblalin.aurora.Navigationdrawer.Appinitialzation.SplashActivity;
import com.oblalin.aurora.stubs.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Android's part, played by Robolectric. Starts the backend stand-in,
 * points this build's organisation URLs at it, creates the Application that the manifest names and
 * its content providers, and launches the launcher activity as a fresh install, nothing stored. On the sign-in screen it plays the browser
 * (requests the authorize page, hands its redirect to the screen's WebViewClient). It prints what
 * each screen shows and the activity it moves on to, and writes target/start/*.png. It asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(Integer.getInteger("backend.port", 0));
        try {
            Hosting.useBackendAsOrganisation(backend);
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            for (int step = 0; step < 6; step++) {
                show(screen);
                if (screen instanceof EmailVerificationActivity) {
                    signInAsBrowser((EmailVerificationActivity) screen);
                }
                Intent next = Hosting.settle(screen);
                if (next == null || next.getComponent() == null) {
                    break;
                }
                System.out.println("== moved on to " + next.getComponent().getClassName());
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                screen = controller.get();
            }
        } finally {
            backend.stop();
        }
    }

    /** Robolectric's WebView loads nothing: the browser's part of the sign-in page is played here. */
    private static void signInAsBrowser(EmailVerificationActivity screen) throws Exception {
        WebView webview = screen.findViewById(R.id.webview);
        String redirect = Hosting.redirectOfLoadedPage(webview);
        System.out.println("== browser: sign-in page " + shadowOf(webview).getLastLoadedUrl().replaceFirst("\\?.*", "")
                + " redirects to " + (redirect == null ? null : redirect.replaceFirst("\\?.*", "")));
        if (redirect != null) {
            Hosting.navigate(webview, redirect);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        File dir = new File("target/start");
        dir.mkdirs();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
