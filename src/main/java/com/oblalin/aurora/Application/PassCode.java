/*
 * Keeps the app behind the device's lock-screen credential by showing a branded logo and then
 * either the system confirm-credential screen, when the device has a secure lock, or a warning
 * text, when it does not. onCreate styles the logo from stored header and splash settings.
 * onResume picks which of those two states to show and starts authentication only while the shared
 * passcode status in MyUtility is false. onActivityResult closes the screen on success, and
 * otherwise broadcasts a finish event. Because setAppAuthentication sets that status before the
 * credential screen opens, the onResume that follows its return does not launch it a second time.
 */
package com.oblalin.aurora.Application;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.NetworkActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.FinishActivityEvent;
import com.oblalin.aurora.bus.eventbus.FinishActivityBus;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.io.File;

public class PassCode extends NetworkActivity {

    /**
     * Static handle to the most recently created instance, assigned in onCreate so other code can
     * reach this screen.
     */
    public static PassCode passCode;
    public Context activityContext;
    public RelativeLayout logobackground;
    public ImageView imgLogo;
    public RelativeLayout passcodelayout;
    public RelativeLayout passcodetext;
    public RelativeLayout rLayoutOffline;
    Window window;
    /**
     * Request code that onActivityResult matches to recognise the result of the confirm-credential
     * screen.
     */
    private static final int CODE_AUTHENTICATION_VERIFICATION = 241;
    TextView passcodeTitle, passcodeWarning, textViewOfflineText;
    ImageView imageViewOfflineImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_code);
        passCode = this;
        this.logobackground = findViewById(R.id.passlogobackground);
        this.imgLogo = findViewById(R.id.passimage_logo);
        this.passcodelayout = findViewById(R.id.passcodelayout);
        this.passcodetext = findViewById(R.id.passcodetext);
        this.rLayoutOffline = findViewById(R.id.rLayoutOffline);
        this.passcodeTitle = findViewById(R.id.passcodetitle);
        this.passcodeWarning = findViewById(R.id.passcodewarning);
        this.textViewOfflineText = findViewById(R.id.textViewOfflineText);
        this.imageViewOfflineImage = findViewById(R.id.imageViewOfflineImage);

        activityContext = this;
        window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(SharedPreferencesManager.getInstance().getBrandColor());
        }
        // Splash image cached in the application's cache directory; whether it exists decides
        // which branch below runs.
        File splashcache_file = new File(simpplr.getInstance().getCacheDir(), "splash.png");
        // The full branded logo needs four things: a header colour, a splash URL, the cached file
        // and a non-empty code. Only then is the logo drawn on a coloured card with rounded
        // corners and a 2dp border.
        if (MyUtility.isValidString(SharedPreferencesManager.getInstance().getHeaderBackgroundColor())
                && MyUtility.isValidString(SharedPreferencesManager.getInstance().getSplashImageURL())
                && splashcache_file.exists()
                && MyUtility.isValidString(SharedPreferencesManager.getInstance().getCode())) {
            GradientDrawable gradientDrawableSplash = new GradientDrawable();
            gradientDrawableSplash.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawableSplash.setShape(GradientDrawable.RECTANGLE);
            // Only the "custom" preset with an invalid colour code keeps this theme colour; every
            // other case overwrites it.
            int colorPrimary = getColor(R.color.colorPrimary);

            // Header background follows the configured preset; unknown presets fall back to black
            switch (SharedPreferencesManager.getInstance().getHeaderPreset()) {
                case "default":
                    colorPrimary = Color.WHITE;
                    break;
                case "dark":
                default:
                    colorPrimary = Color.BLACK;
                    break;
                case "primary":
                    // The stored colour has no leading '#', so one is added; Color.parseColor
                    // throws IllegalArgumentException if the result is malformed.
                    colorPrimary = Color.parseColor("#" + SharedPreferencesManager.getPrimaryColor());
                    break;
                case "custom":
                    if (MyUtility.isValidColorCode(SharedPreferencesManager.getInstance().getHeaderBackgroundColor())) {
                        colorPrimary = Color.parseColor("#" + SharedPreferencesManager.getInstance().getHeaderBackgroundColor());
                    }
                    break;
            }

            gradientDrawableSplash.setColor(colorPrimary);
            gradientDrawableSplash.setStroke(MyUtility.convertDpToPixel(2), getColor(R.color.lineseperatorcolor));
            gradientDrawableSplash.setCornerRadius(MyUtility.dp2px(this, 10));
            logobackground.setBackground(gradientDrawableSplash);
            this.passcodelayout.setVisibility(View.VISIBLE);
            // BitmapFactory.decodeFile returns null for an unreadable file, in which case the
            // ImageView shows no bitmap.
            final Bitmap splash_image_ic_1 = BitmapFactory.decodeFile(splashcache_file.getAbsolutePath());
            imgLogo.setImageBitmap(splash_image_ic_1);
        } else if (MyUtility.isValidString(SharedPreferencesManager.getInstance().getSplashImageURL())
                && !splashcache_file.exists()
                && MyUtility.isValidString(SharedPreferencesManager.getInstance().getCode())) {

            // The URL is known but the file is not cached yet, so a download is requested and the
            // bundled header image is shown for now.
            SyncServerOperations.getInstance().downloadSplashImage(SharedPreferencesManager.getInstance().getSplashImageURL());
            imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.splashheader, getTheme()));

        } else {
            imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.splashheader, getTheme()));
        }
    }

    /**
     * Starts the system credential check when the device has a secure lock; otherwise it swaps the
     * logo for the warning text. Below API 16 it does nothing.
     */
    public void setAppAuthentication() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {


            if (keyguardManager.isKeyguardSecure()) {
                String title = getString(R.string.authentication_required_title);
                String message = getResources().getString(R.string.security_ensure_description, getResources().getString(R.string.app_name));

                Intent authIntent = keyguardManager.createConfirmDeviceCredentialIntent(title, message);
                // Set before the credential activity starts, because onResume runs again when that
                // screen returns and must not call this method again.
                MyUtility.setPasscodeStatus(true);

                startActivityForResult(authIntent, CODE_AUTHENTICATION_VERIFICATION);
                // The logo stays visible behind the credential screen, and the warning views are
                // hidden.
                this.logobackground.setVisibility(View.VISIBLE);
                this.passcodetext.setVisibility(View.GONE);
                passcodeTitle.setVisibility(View.GONE);
                passcodeWarning.setVisibility(View.GONE);
            } else {

                this.logobackground.setVisibility(View.GONE);
                this.imgLogo.setVisibility(View.GONE);
                this.passcodetext.setVisibility(View.VISIBLE);
                passcodeTitle.setVisibility(View.VISIBLE);
                passcodeWarning.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onResume() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // With no secure lock there is nothing to confirm, so the warning layout is shown instead
        // of the logo.
        if (!keyguardManager.isKeyguardSecure()) {
            try {
                // KeyguardManager.requestDismissKeyguard exists only from API 26. The
                // NoSuchMethodError catch lets older devices still reach the warning layout.
                keyguardManager.requestDismissKeyguard(this, null);
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }
            this.logobackground.setVisibility(View.GONE);
            this.imgLogo.setVisibility(View.GONE);
            passcodeTitle.setVisibility(View.VISIBLE);
            this.passcodetext.setVisibility(View.VISIBLE);
            passcodeWarning.setVisibility(View.VISIBLE);


        } else if (keyguardManager.isKeyguardSecure()) {
            // Authentication starts only when no credential check has been launched or confirmed
            // yet. When the status is already true, the views are left as they are.
            if (!MyUtility.getPasscodeStatus()) {


                this.logobackground.setVisibility(View.VISIBLE);
                this.imgLogo.setVisibility(View.VISIBLE);
                this.passcodetext.setVisibility(View.GONE);
                passcodeTitle.setVisibility(View.GONE);
                passcodeWarning.setVisibility(View.GONE);

                setAppAuthentication();
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imgLogo != null) {
            imgLogo.unscheduleDrawable(null);
            imgLogo = null;
        }
        window.clearFlags(0);
        window = null;
    }

    @Override
    public void onBackPressed() {

        // Backing out of this screen also finishes the home activity held in its static field, and
        // then the default back handling finishes this one.
        Activity home_baseActivity = Home_BaseActivity.home_baseActivity;
        if (home_baseActivity != null)
            home_baseActivity.finish();

        super.onBackPressed();
    }

    /**
     * Closes this activity and posts a FinishActivityEvent with finish set to true on the shared
     * bus, for any subscriber to act on.
     */
    private void finishEvent() {
        finish();
        FinishActivityEvent finishActivityEvent = new FinishActivityEvent();
        finishActivityEvent.setFinish(true);
        FinishActivityBus.getBusInstance().sendEvent(finishActivityEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK for this request code, such as the user cancelling the
        // credential screen, goes through finishEvent and stops here.
        if (resultCode == RESULT_OK && requestCode == CODE_AUTHENTICATION_VERIFICATION) {
            MyUtility.setPasscodeStatus(true);
            // A background time of 0 is stored after a confirmed credential, and the status is set
            // to true so the next onResume does not prompt again.
            SharedPreferencesManager.getInstance().setbackgroundtime(0L);
            finish();
        } else {
            finishEvent();
            return;
        }

        // This runs only after a confirmed credential, so the home screen is opened with no
        // transition whenever homeRequest is set.
        if (MyUtility.homeRequest) {
            Intent mIntent = new Intent(this, Home_BaseActivity.class);
            mIntent.putExtra("homeFirstLaunch", "yes");
            mIntent.putExtra("comingFromPassCode", true);
            startActivity(mIntent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

}
