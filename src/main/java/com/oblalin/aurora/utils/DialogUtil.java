/*
 * Builds and shows the app's modal UI through one shared singleton. This includes alert dialogs
 * for errors, confirmations and logout, bottom sheets for rating, profile contact actions and
 * campaign actions, and full-screen progress overlays. Most methods build a dialog from the passed
 * Activity or Context, show it, then tint its buttons with the brand color from
 * SharedPreferencesManager. Choices the caller must act on go back through the one
 * CallBackDialogUtil registered with setCallBackDialogUtil, so that callback has to be set before
 * the discard, attachment or no-mention dialogs are clicked. Other actions call server, database,
 * analytics and event-bus singletons directly, and the translucent progress dialog is kept in a
 * field between show and hide.
 */
package com.oblalin.aurora.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Feed.WritePostActivity;
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.InfoCampaignActivity;
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.ShareCampaignActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.RatingEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.RatingEventBus;
import com.oblalin.aurora.i10.LocaleManager;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

import java.io.File;

/**
 * Holds only two pieces of mutable state: the registered callback and the last translucent
 * progress dialog. Every caller shares the getInstance object, so a later setCallBackDialogUtil or
 * showTranslucentDialog replaces what an earlier caller stored.
 */
public class DialogUtil {
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * reference to a partly constructed instance.
     */
    private static volatile DialogUtil dialogUtilInstance;
    /**
     * Set by showTranslucentDialog and read by hideTranslucentDialog. It stays null until the
     * first show, so a hide before any show does nothing.
     */
    private Dialog progressDialogTranslucent;
    /**
     * Receiver for user choices from discardDialog, attachmentDialog and noMentionsDialog. It is
     * null until setCallBackDialogUtil runs, and those button handlers then throw
     * NullPointerException when clicked.
     */
    CallBackDialogUtil callBackDialogUtil;
    /**
     * Type tag passed to CallBackDialogUtil.Ok when the user confirms a discard, so one Ok
     * implementation can tell which dialog answered.
     */
    public static final String discardDialog = "discard";

    /**
     * Implemented by the screen that opens the compose-related dialogs. Each method is invoked
     * from a button handler here after the user picks that option, and the implementer does the
     * actual work, such as launching the camera or publishing the post.
     */
    public interface CallBackDialogUtil {
        void Ok(String type);

        void canceled(String type);

        void startCameraIntent();

        void startCameraVideoIntent();

        void selectFromPhotos();

        void selectPhotosVideo();

        void attachFiles();

        void postFromDialogCallback();
    }

    /**
     * The unsynchronized null test keeps later calls lock-free. The second test inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static DialogUtil getInstance() {
        if (dialogUtilInstance == null) {
            synchronized (DialogUtil.class) {
                if (dialogUtilInstance == null)
                    dialogUtilInstance = new DialogUtil();
            }
        }
        return dialogUtilInstance;
    }

    /**
     * Overwrites any earlier receiver, so callbacks from the dialogs go to whichever screen
     * registered last.
     */
    public void setCallBackDialogUtil(CallBackDialogUtil callBackDialogUtil) {
        this.callBackDialogUtil = callBackDialogUtil;
    }

    /**
     * Shows an informational alert whose single OK button only dismisses it, whatever the flag.
     */
    public void logoutDialog(Activity context, boolean isInternetAvailable) {
        String title = context.getString(R.string.no_internet_connection);
        String message = context.getString(R.string.internet_connection_check_msg);
        // The strings start as the no-connection pair. When isInternetAvailable is false they are
        // replaced by the try-again and server-error pair.
        if (!isInternetAvailable) {
            title = context.getString(R.string.common_try_again);
            message = context.getString(R.string.server_error_msg);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Non-cancelable, so back presses and outside touches do not close it and OK is the only
        // way out.
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.show();
        // AlertDialog creates its buttons when it is shown, so tinting has to follow
        // builder.show(); getButton before that returns null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(SharedPreferencesManager.getBrandColor());
    }

    /**
     * Shows a blocking feed-disabled notice and, on OK, leaves the current screen. context must be
     * a BaseActivity because the OK handler casts it to clear isFeedDisabledDialogShowing. Any
     * other Activity fails with ClassCastException at click time, outside this method's try block.
     */
    public void feedEnabled_DisabledDialog(Activity context,EditText commentEt,BaseFragment fragment) {
        try {
            // Raised before the dialog is built and lowered only in the OK handler, so code
            // reading MyUtility.isFeedDialogDisplayed sees true for as long as this dialog can be
            // open. If building throws, the catch leaves it true.
            MyUtility.isFeedDialogDisplayed = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle(context.getResources().getString(R.string.error_feed_disabled_title));
            builder.setMessage(context.getResources().getString(R.string.error_feed_disabled_message));
            builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MyUtility.isFeedDialogDisplayed = false;
                    ((BaseActivity)context).isFeedDisabledDialogShowing = false;
                    // The keyboard is hidden first so it does not stay up over the screen being
                    // left.
                    if(commentEt != null){
                        MyUtility.hideKeyBoard(commentEt);
                    }
                    // With a fragment, only a visible one triggers its activity's back press; an
                    // invisible fragment leaves everything as it is. Without a fragment, the
                    // passed Activity itself is finished.
                    if(fragment !=null)
                    {
                        if(fragment.isVisible())
                        {
                            fragment.getActivity().onBackPressed();
                        }
                    }
                    else {
                        context.finish();
                    }
                }
                });
            AlertDialog dialog = builder.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(SharedPreferencesManager.getBrandColor());
        } catch (Exception e) {
            // Only failures while building and showing are caught here. The OK handler runs later
            // on the UI thread and is not covered.
            BugFenderUtil.logErrorModule(e);
            e.printStackTrace();
        }
    }

    /**
     * Asks for logout confirmation. Yes takes one of two paths, depending on whether a user
     * timezone name is stored. With one, logout goes through MyUtility.sendLogoutEvent and, when
     * online, the push-token call. Without one, the token is invalidated and logoutCallBacks runs
     * at once.
     */
    public void logoutDialogAction(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.navigation_logout));
        builder.setMessage(context.getResources().getString(R.string.logout_action_title));
        builder.setPositiveButton("" + context.getResources().getString(R.string.event_action_rsvp_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Example: timezone stored and online sends event 4 and posts the push key with
                // true. Stored but offline sends event 1 only. Nothing stored skips both and goes
                // straight to the local logout below.
                if(MyUtility.isValidString(SharedPreferencesManager.getUserTimezoneName())){
                    if (MyUtility.isConnected()) {
                        MyUtility.sendLogoutEvent(4);
                        // send push notification key to server as part of logout
                        SyncServerOperations.getInstance().sendGCMTokenAtlogout(context, true);
                    } else {
                        MyUtility.sendLogoutEvent(1);
                    }
                }else{
                    // The token is invalidated before logoutCallBacks clears local data and
                    // finishes the Activity.
                    SyncServerOperations.getInstance().invalidateToken(false);
                    logoutCallBacks(context,false);
                }
            }});
        builder.setNegativeButton("" + context.getResources().getString(R.string.event_action_rsvp_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The confirming Yes button is tinted red to mark it as the destructive choice; No keeps
        // the default color.
        Button nbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton.setTextColor(Color.RED);
    }

    /**
     * Clears the local session and closes the given Activity. After the splash file, the steps run
     * in this order: reset the brand color, send the push token with false, write the logout and
     * onboarding flags, log the analytics event, clear application prefs, log the logout, and
     * clear the locale cache.
     */
    public void logoutCallBacks(Activity context, boolean isDeviceTimeCheckFailed) {
		// delete splash screen before clearing shared pref
		File splashImg = new File(simpplr.getInstance().getCacheDir(), "splash.png");
		if (splashImg.exists()) {
			splashImg.delete();
		}
		SharedPreferencesManager.getInstance().setBrandColor_empty();
		SyncServerOperations.getInstance().sendGCMTokenAtlogout(context,false);
		SharedPreferencesManager.getInstance().setIsLogoutPressed(true);
		SharedUserPreferencesManager.getInstance().setIsOnboardingTutorialsShown(false);
		SharedPreferencesManager.getInstance().setBrandColor_empty();
		FireBaseAnalytics.getInstance().logoutEvent();
		// isDeviceTimeCheckFailed is only forwarded here; logoutDialogAction passes false.
		simpplr.getInstance().clearApplicationDataSharedPref(isDeviceTimeCheckFailed);
		BugFenderUtil.INSTANCE.logData(BugFenderUtil.Modulelogout,"logging out from dialogutil");
		new LocaleManager().clearLocaleCache(context);
		// Finishing comes last so every step above can still use the Activity, for example
		// clearLocaleCache(context).
		context.finish();
    }

    /**
     * Confirms expiring or deleting one social campaign. isexpire selects the title, the HTML
     * message and the button label, and is forwarded unchanged to campaignExpired_Deleted together
     * with campaignId. Example: isexpire=false shows the delete texts and a red Delete button, and
     * a press sends (campaignId, false).
     */
    public void expire_Delete_Action(Activity context, boolean isexpire, final String campaignId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String sub_title;
        if (isexpire) {
            builder.setTitle(context.getString(R.string.action_expire_social_campaign_title));
            // Messages go through getSpannedText so HTML markup in the string resource is rendered
            // rather than shown as tags.
            builder.setMessage(getSpannedText(context.getString(R.string.action_expire_social_campaign_message)));
            sub_title = context.getString(R.string.action_expire);
        } else {
            builder.setTitle(context.getString(R.string.action_delete_social_campaign_title));
            builder.setMessage(getSpannedText(context.getString(R.string.action_delete_social_campaign_message)));
            sub_title = context.getString(R.string.action_delete);
        }
        // Non-cancelable: only Cancel or the action button closes it, so an outside touch never
        // counts as a choice.
        builder.setCancelable(false);


        builder.setPositiveButton("" + sub_title, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Dismisses before the server call; nothing here waits for or reports its result.
                SyncServerOperations.getInstance().campaignExpired_Deleted(campaignId, isexpire);

            }
        });
        builder.setNegativeButton("" + context.getResources().getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton.setTextColor(Color.RED);
    }


    /**
     * Shows a cancelable OK alert from string resource ids. A title of 0 means no title, since 0
     * is never a valid resource id. message has no such check, so 0 or an unknown id makes
     * getString throw; the catch then logs it through BugFenderUtil and no dialog appears.
     */
    public void memberShipRequest(Context context, int title, int message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(true);
            if (title != 0)
                builder.setTitle(context.getString(title));
            builder.setMessage(context.getString(message));
            builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            AlertDialog dialog = builder.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(SharedPreferencesManager.getBrandColor());
        } catch (Exception e) {
            BugFenderUtil.logErrorModule(e);
            e.printStackTrace();
        }
    }


    /**
     * isProfilePhoto picks the upload-photo texts or the generic cannot-perform-action texts. This
     * uses the framework android.app.AlertDialog rather than the AppCompat one, and puts OK in the
     * negative slot, which is why the negative button gets the brand color.
     */
    public void offlineProfileNoInternet(Activity context, boolean isProfilePhoto) {
        String title;
        String message;
        if (isProfilePhoto) {
            title = context.getString(R.string.profile_offline_uploadphoto);
            message = context.getString(R.string.profile_offline_uploadphoto_message);
        } else {
            title = context.getString(R.string.profile_offline_cant_perform_action);
            message = context.getString(R.string.profile_offline_message);
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title).setNegativeButton(context.getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setMessage(message).setCancelable(true);
        android.app.AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(SharedPreferencesManager.getBrandColor());
    }

    /**
     * Shows the private-site notice. The OK handler is empty, but AlertDialog dismisses itself
     * after a standard button is clicked, so the dialog still closes.
     */
    public void privateSiteDialog(final Activity context) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.feed_composed_alert_private_site_title)).setNegativeButton(context.getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        }).setMessage(context.getString(R.string.feed_composed_alert_private_site_message)).setCancelable(true);
        android.app.AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(SharedPreferencesManager.getBrandColor());
    }

    /**
     * Asks whether to drop unsaved changes. Discard sits in the negative slot and reports
     * Ok(discardDialog) to the registered callback. Cancel sits in the positive slot and only
     * dismisses. The Discard handler does not dismiss the dialog itself; the standard button click
     * closes it.
     */
    public void discardDialog(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setNegativeButton(context.getString(R.string.feed_composed_discard_post), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                callBackDialogUtil.Ok(discardDialog);
            }
        });
        builder.setMessage(context.getResources().getString(R.string.unsaved_changes));
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Fixed resource colors are used here instead of the brand color, so Discard always takes
        // the error color and Cancel blue. Both are applied after show, when the buttons exist.
        nbutton.setTextColor(context.getColor(R.color.emailerrorcolor));
        Button pButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pButton.setTextColor(context.getColor(R.color.bluecolor));
    }

    /**
     * Tells the user the attachment limit is reached. The subtitle depends on the calling
     * Activity's type: WritePostActivity gets the post wording, and any other Activity gets the
     * reply wording.
     */
    public void attachmentLimit(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message;
        if (context instanceof WritePostActivity) {
            message = context.getString(R.string.feed_composed_post_attachment_limit_reached_subtitle);
        } else {
            message = context.getString(R.string.feed_composed_reply_attachment_limit_reached_subtitle);
        }
        builder.setTitle(context.getString(R.string.feed_composed_attachment_limit_reached_title));
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.common_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton.setTextColor(SharedPreferencesManager.getBrandColor());
    }

    /**
     * Shows the attachment chooser with camera photo, camera video, gallery, files and cancel
     * rows. Each row closes the chooser and either calls the matching CallBackDialogUtil method
     * or, when permissions are missing, requests them from the Activity. The request codes 100,
     * 200 and 101 let the Activity's permission result handler tell which row asked; nothing here
     * re-runs the row after a grant. mCommentEditText is used only to hide the keyboard.
     */
    public void attachmentDialog(final Activity context, final EditText mCommentEditText) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        final View viewLayout = inflater.inflate(R.layout.feed_attachement_dialog, null);
        builder1.setView(viewLayout);
        // The native-video setting gates the video row. It also switches the gallery row between
        // photos-and-videos and photos-only, in both its label and the callback it fires.
        boolean videoFlag = SharedUserPreferencesManager.getInstance().getNativeVideoEnabled();
        final AlertDialog alertDialog = builder1.create();
        // Shown before the rows are wired. The rows live in viewLayout, which exists from the
        // inflate call on, so listeners set after show still take effect.
        alertDialog.show();
        final TextView take_picture = viewLayout.findViewById(R.id.takepictureid);
        if (videoFlag) {
            take_picture.setText(context.getString(R.string.common_attached_from_camera));
        } else {
            take_picture.setText(context.getString(R.string.common_attached_from_camera));
        }
        take_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.hideKeyBoard(mCommentEditText);
                // CAMERA and READ_EXTERNAL_STORAGE must both be granted. If either is missing,
                // both are requested together under code 100, and the chooser closes without
                // starting the camera.
                if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    callBackDialogUtil.startCameraIntent();
                    alertDialog.dismiss();
                } else {
                    String[] Permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                    context.requestPermissions(Permissions, 100);
                    alertDialog.dismiss();
                }
            }

        });

        final TextView takeVideo = viewLayout.findViewById(R.id.takeVideo);
        if (videoFlag) {
            takeVideo.setVisibility(View.VISIBLE);
        } else {
            takeVideo.setVisibility(View.GONE);
        }
        takeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.hideKeyBoard(mCommentEditText);
                // Same check as the photo row, but under request code 200, so the result can be
                // told apart from a photo request.
                if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    callBackDialogUtil.startCameraVideoIntent();
                    alertDialog.dismiss();
                } else {
                    String[] Permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                    context.requestPermissions(Permissions, 200);
                    alertDialog.dismiss();
                }
            }

        });


        TextView selectphotos = viewLayout.findViewById(R.id.selectphotosid);
        String allowfileUpload = (SharedUserPreferencesManager.getInstance().getAllowFileUpload());
        // When uploads are set to "none" in any letter case and the user is not an app manager,
        // all three media rows are hidden. This runs after the video row was made visible above,
        // so it overrides that; Attach Files and Cancel stay visible.
        if (allowfileUpload.equalsIgnoreCase("none") && !SharedPreferencesManager.getIsAppManager()) {
            take_picture.setVisibility(View.GONE);
            selectphotos.setVisibility(View.GONE);
            takeVideo.setVisibility(View.GONE);
        }

        if (videoFlag) {
            selectphotos.setText(context.getString(R.string.feed_compose_attach_photo_video_from_photos));
        } else {
            selectphotos.setText(context.getString(R.string.feed_composed_attach_from_photos));
        }
        selectphotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With read permission missing, it is requested under code 101 and the chooser
                // closes. With it granted, the callback chosen by the video flag runs.
                if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    String[] Permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    context.requestPermissions(Permissions, 101);
                    alertDialog.dismiss();
                } else if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (videoFlag) {
                        callBackDialogUtil.selectPhotosVideo();
                    } else {
                        callBackDialogUtil.selectFromPhotos();
                    }

                    alertDialog.dismiss();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getResources().getString(R.string.permission_required));
                    builder.setMessage(context.getResources().getString(R.string.forcefully_denied_permission));

                    builder.setPositiveButton(context.getResources().getString(R.string.settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

                    builder.setNegativeButton(context.getResources().getString(R.string.common_alert_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });
        // This row has no permission check here and is never hidden by this method.
        TextView AttachFiles = viewLayout.findViewById(R.id.attachfileid);
        AttachFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               callBackDialogUtil.attachFiles();
               alertDialog.dismiss();
            }
        });
        TextView cancel_action = viewLayout.findViewById(R.id.cancel_action);
        cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Warns before posting or sharing, with the wording chosen by publishFeed, and lets the user
     * go ahead anyway. The go-ahead button sits in the negative slot in the error color; it
     * dismisses first and then calls postFromDialogCallback on the registered callback. Cancel, in
     * the positive slot, only dismisses.
     */
    public void noMentionsDialog(Activity context, boolean publishFeed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = publishFeed ? context.getString(R.string.feed_composed_share_alert_title) : context.getString(R.string.feed_composed_post_alert_title);
        String posBtnMsg = publishFeed ? context.getString(R.string.feed_composed_share_alert_anyway_action) : context.getString(R.string.feed_composed_post_alert_anyway_action);
        builder.setTitle(title);
        builder.setNegativeButton(posBtnMsg, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                callBackDialogUtil.postFromDialogCallback();
            }
        });
        builder.setMessage(context.getResources().getString(R.string.feed_composed_warning_alert_message));
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(context.getColor(R.color.emailerrorcolor));
        Button pButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pButton.setTextColor(context.getColor(R.color.bluecolor));
    }

    public void sucessErrorDialog(Context context, boolean isSuccess, int message_id) {
        if (isSuccess) {
            somethingWentWrongDialog((Activity) context,"");
        } else {
            // Custom dialog built from social_campaign_shared_dialog. message_id must be a string
            // resource id; its text goes into message_title.
            Dialog dialog = new Dialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view1 = inflater.inflate(R.layout.social_campaign_shared_dialog, null);
            TextView message = view1.findViewById(R.id.message_title);
            message.setText(context.getString(message_id));
            ImageView success_image = view1.findViewById(R.id.successImage);
            if (!isSuccess) {
                Drawable drawable = context.getDrawable(R.drawable.big_check);
                drawable.setColorFilter(SharedPreferencesManager.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
                success_image.setBackground(drawable);

            }
            ImageView cancel = view1.findViewById(R.id.close_shared_dialog);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // requestWindowFeature must run before setContentView, or the platform throws
            // AndroidRuntimeException. Removing the title leaves only the inflated layout on
            // screen.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view1);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Shows the rate-the-app bottom sheet with thumbs up, thumbs down and no-thanks. Thumbs down
     * opens the written feedback dialog, thumbs up asks whether to open the store listing, and
     * no-thanks only logs and closes.
     */
    public void rateExperienceThumbView(Context context) {
        // Counted in DatabaseManager_room on every show, before the user chooses anything or
        // dismisses the sheet.
        DatabaseManager_room.getInstance().updateReviewRatingCount();
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.rate_experience_thumb, null);
        TextView mFooterInfo = view.findViewById(R.id.no_thanks_button);
        ImageView thumbsUpImageView = view.findViewById(R.id.thumbsUpImageView);
        mFooterInfo.setTextColor(SharedPreferencesManager.getBrandColor());
        mFooterInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalytics.getInstance().setEvent_rate_app("no-thanks");
                dialog.dismiss();
            }
        });

        ImageView thumbsDown = view.findViewById(R.id.thumbsDown);

        thumbsDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before rateNegative opens its own dialog, so the two never show
                // together. rateNegative casts context to Activity.
                dialog.dismiss();
                rateNegative(context);
                FireBaseAnalytics.getInstance().setEvent_rate_app("not rated");
            }
        });

        thumbsUpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FireBaseAnalytics.getInstance().setEvent_rate_app("rated");
                    // The confirmation alert is built on context, not on the sheet, so it stays up
                    // after the sheet is dismissed at the end of this handler.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setMessage(context.getString(R.string.rate_review_playstore_message));
                    builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            FireBaseAnalytics.getInstance().setEvent_rate_app_success("cancel");
                        }
                    });

                    builder.setPositiveButton(R.string.rate_review_rate_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //opens the play store
                            String appPackageName = context.getPackageName();
                            // Tries the store app first through a market: URI. If no activity
                            // handles it, the ActivityNotFoundException leads to the web address
                            // of the same listing.
                            try {
                                /*
                                 *  if google play app is installed and available show the page
                                 */
                                appPackageName = "com.oblalin.aurora";
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + "com.oblalin.aurora")));

                            } catch (ActivityNotFoundException anfe) {
                                // google play app not available
                                // show the app's store page on the browser
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            // Reached after either launch succeeds; it logs the success and
                            // records in the database that the app has been rated.
                            FireBaseAnalytics.getInstance().setEvent_rate_app_success("rated");
                            DatabaseManager_room.getInstance().updateReviewRatingAlreadyRated();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    Button rate_now = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Rate now takes the brand color and Cancel plain black; both are set after
                    // show, when the buttons exist.
                    rate_now.setTextColor(SharedPreferencesManager.getBrandColor());


                    Button cancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    cancel.setTextColor(Color.BLACK);
                } catch (Exception e) {
                    BugFenderUtil.logErrorModule(e);
                    e.printStackTrace();
                }
                // Closes the sheet after the alert is shown, and also when building the alert
                // failed and was logged.
                dialog.dismiss();
            }
        });
        TextView rate_your_experience_description = view.findViewById(R.id.rate_your_experience_description);
        rate_your_experience_description.setText(context.getResources().getString(
                R.string.rate_review_experience_title, SharedPreferencesManager.getAppName()));
        dialog.setContentView(view);
        // In landscape, the peek height is set to the content's measured height so the sheet opens
        // with the whole layout visible. The height is read in onShow because the view is not laid
        // out earlier. The behavior comes from the view's parent, which exists only after
        // setContentView.
        if (MyUtility.isLandscapeMode(context)) {
            View view_Parent = (View) view.getParent();
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(view_Parent);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    mBehavior.setPeekHeight(view.getHeight());
                }
            });
        }
        dialog.show();
    }

    /**
     * Shows the written feedback dialog. context must be an Activity because of the
     * keyboard-listener cast. Sending with text while online marks the app rated, posts a
     * RatingEvent carrying the text on RatingEventBus and logs received. Sending with empty text
     * marks it rated and logs not_received. Both close the dialog.
     */
    public void rateNegative(Context context) {
        final Dialog dialog = new Dialog(context);
        // ADJUST_PAN applies only while the dialog is being built; after show, the last line
        // switches the window to ADJUST_RESIZE.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.rate_negative, null);
        RelativeLayout parent_layout_campaign_message = view1.findViewById(R.id.parent_layout_campaign_message);
        TextView send_message = view1.findViewById(R.id.shareRatingButton);
        TextView mDismiss = view1.findViewById(R.id.no_thanks_button);
        ViewGroup.LayoutParams layoutParams = parent_layout_campaign_message.getLayoutParams();
        mDismiss.setTextColor(SharedPreferencesManager.getBrandColor());
        // The text area's container shrinks to 60dp when the keyboard opens in landscape. It goes
        // back to 200dp in every other case, including portrait with the keyboard up.
        KeyboardUtils.addKeyboardToggleListener((Activity) context, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible && MyUtility.isLandscapeMode(context)) {
                    layoutParams.height = MyUtility.convertDpToPixel(60f);
                    parent_layout_campaign_message.setLayoutParams(layoutParams);
                } else {
                    layoutParams.height = MyUtility.convertDpToPixel(200f);
                    parent_layout_campaign_message.setLayoutParams(layoutParams);
                }
            }

        });
        EditText inputUserReview = view1.findViewById(R.id.inputUserReview);
        mDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.hideKeyBoard(inputUserReview);
                dialog.dismiss();
            }
        });
        // Focus goes to the review field as soon as the dialog is built.
        inputUserReview.requestFocus();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageButton clearsearch = view1.findViewById(R.id.clearsearch);
        clearsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtility.hideKeyBoard(inputUserReview);
                dialog.dismiss();
            }
        });
        send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked on the raw text, so whitespace-only input counts as feedback
                // and needs a connection.
                if (MyUtility.isConnected() && inputUserReview.getText().toString().length() > 0) {
                    // Mark the app as already rated
                    DatabaseManager_room.getInstance().updateReviewRatingAlreadyRated();
                    RatingEvent ratingEvent = new RatingEvent();
                    ratingEvent.setFeedbackMessage(inputUserReview.getText().toString());
                    RatingEventBus.getBusInstance().sendEvent(ratingEvent);
                    FireBaseAnalytics.getInstance().setEvent_rate_feedback("received");
                    dialog.dismiss();
                } else if (inputUserReview.getText().toString().length() == 0) {
                    // Mark the app as already rated
                    DatabaseManager_room.getInstance().updateReviewRatingAlreadyRated();
                    FireBaseAnalytics.getInstance().setEvent_rate_feedback("not_received");
                    dialog.dismiss();
                } else {
                    return;
                }
                // Runs when the feedback was sent or the text was empty. The offline case returns
                // above and shows nothing.
                MyUtility.hideKeyBoard(inputUserReview);
                // Passing false selects the custom-layout branch of sucessErrorDialog, which shows
                // this message with the brand-tinted check image.
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.sucessErrorDialog(context, false, R.string.help_feedback_sucess_message);
            }
        });

        // The send button background is a rectangle filled with the brand color, with a 1dp
        // brand-color stroke and 4dp corners. The radii array needs eight values, an x and y
        // radius for each of the four corners, in pixels from convertDpToPixel.
        GradientDrawable border = new GradientDrawable();
        border.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        int cornerRadius = MyUtility.convertDpToPixel(4, context);
        border.setStroke(MyUtility.convertDpToPixel(1, context), SharedPreferencesManager.getBrandColor());
        border.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        border.setShape(GradientDrawable.RECTANGLE);
        border.setColor(SharedPreferencesManager.getBrandColor());
        send_message.setBackground(border);
        send_message.setTextColor(Color.WHITE);
        dialog.setContentView(view1);
        dialog.show();
        // The size is set after show so it replaces the dialog theme's default width: full screen
        // width, with the height wrapped to the content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Shows a bottom sheet of actions for one profile contact value. type must match a case label
     * exactly, including capitalization. An unknown type falls to default, which leaves the
     * layout's own texts and no call, add or send handlers; Copy and Cancel still work. A null
     * type throws NullPointerException at the switch.
     */
    public void profileCallEmailPhoneSkypeActions(final Context context, String type, final String value) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.profile_call_skype_zoom_actions_layout, null);
        TextView type_title = view.findViewById(R.id.type);
        TextView type_value = view.findViewById(R.id.value);
        TextView callAction = view.findViewById(R.id.clickAction);
        callAction.setTextColor(SharedPreferencesManager.getBrandColor());
        LinearLayout sendActionLayout = view.findViewById(R.id.sendActionLayout);
        LinearLayout addtoContactLayout = view.findViewById(R.id.addtoContactLayout);
        TextView addToContactAction = view.findViewById(R.id.addToContactAction);
        addToContactAction.setTextColor(SharedPreferencesManager.getBrandColor());
        TextView sendAction = view.findViewById(R.id.sendAction);
        sendAction.setTextColor(SharedPreferencesManager.getBrandColor());
        TextView copyAction = view.findViewById(R.id.copyAction);
        copyAction.setTextColor(SharedPreferencesManager.getBrandColor());
        TextView cancelActon = view.findViewById(R.id.cancelAction);
        dialog.setContentView(view);
        // Copy does not close the sheet, and neither does any launch action below; only Cancel or
        // a system dismissal does.
        copyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyTextToClipBoard(context, value);
            }
        });
        cancelActon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        switch (type) {
            // Mobile and Landline differ only in their strings. Both open the dialer through a
            // tel: URI with ACTION_VIEW, which does not place the call. Both insert a contact with
            // an empty name and this number, and open messaging through an sms: URI.
            case "Mobile":
                type_title.setText(context.getString(R.string.profile_mobile));
                type_value.setText(value);
                 callAction.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("tel", value, null));
                         context.startActivity(callIntent);
                     }
                 });
                callAction.setText(context.getString(R.string.profile_call_mobile));
                addtoContactLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(Intent.ACTION_INSERT);
                        in.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        in.putExtra(ContactsContract.Intents.Insert.NAME,"");
                        in.putExtra(ContactsContract.Intents.Insert.PHONE,value);
                        context.startActivity(in);
                    }
                });
                sendActionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", value, null));
                        context.startActivity(sendIntent);
                    }
                });
                break;
            case "Landline":
                type_title.setText(context.getString(R.string.profile_landline));
                type_value.setText(value);
                callAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("tel", value, null));
                        context.startActivity(callIntent);
                    }
                });
                callAction.setText(context.getString(R.string.profile_call_landline));
                addtoContactLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(Intent.ACTION_INSERT);
                        in.setType(ContactsContract.Contacts.CONTENT_TYPE);
                        in.putExtra(ContactsContract.Intents.Insert.NAME, "");
                        in.putExtra(ContactsContract.Intents.Insert.PHONE, value);
                        context.startActivity(in);
                    }
                });
                sendActionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", value, null));
                        context.startActivity(sendIntent);
                    }
                });
                break;
            // The "Zoom" case hides the messaging and add-contact rows and opens
            // AppConstants.zoomUrl followed by the value.
            case "Zoom":
                type_title.setText(context.getString(R.string.profile_zoom_personal_meeting_id));
                type_value.setText(value);
                sendActionLayout.setVisibility(View.GONE);
                callAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Uri uri = Uri.parse(AppConstants.zoomUrl+value);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(uri);
                            context.startActivity(i);
                        } catch(ActivityNotFoundException e) {
                            e.printStackTrace();
                            Uri uri = Uri.parse(AppConstants.zoomUrl+value);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(uri);
                            context.startActivity(i);
                        }
                    }
                });
                addtoContactLayout.setVisibility(View.GONE);
                callAction.setText(context.getString(R.string.profile_call_zoom));
                break;
            // The "Email" case hides messaging and add-contact. ACTION_SENDTO with a bare mailto:
            // limits handlers to mail apps, and the address travels in EXTRA_EMAIL. When
            // resolveActivity returns null, no such app exists and the tap does nothing.
            case "Email":
                type_title.setText(context.getString(R.string.profile_email));
                type_value.setText(value);
                sendActionLayout.setVisibility(View.GONE);
                callAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{value});
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                });
                addtoContactLayout.setVisibility(View.GONE);
                callAction.setText(context.getString(R.string.profile_email));
                break;
            case "Skype":
                type_title.setText(context.getString(R.string.profile_skype_id));
                type_value.setText(value);
                sendActionLayout.setVisibility(View.GONE);
                callAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.getPackageManager();
                        try {
                            Uri uri = Uri.parse(AppConstants.skypeUrl+value);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(uri);
                            context.startActivity(i);
                        } catch(ActivityNotFoundException e) {
                            e.printStackTrace();
                            Uri uri = Uri.parse("https://"+AppConstants.skypeUrl+value);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(uri);
                            context.startActivity(i);
                        }
                    }
                });
                addtoContactLayout.setVisibility(View.GONE);
                callAction.setText(context.getString(R.string.profile_call_skype));
                break;
            default:
                break;
        }

        dialog.show();
    }

    /**
     * Shows share, info, expire, delete and cancel actions for one campaign. Share and info
     * serialize the whole Campaign to JSON with Gson and pass it as the sharedData extra, so the
     * target activities read that same shape. Expire and delete open expire_Delete_Action's
     * confirmation, which casts context to Activity.
     */
    public void socialCampaignActionsSheet(Context context, Campaign campaign) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.social_actions_layout, null);
        TextView shareAction = view.findViewById(R.id.shareAction);
        LinearLayout expireAction = view.findViewById(R.id.expireCampaignLayout);
        LinearLayout deleteAction = view.findViewById(R.id.deleteCampaignLayout);
        TextView info_action = view.findViewById(R.id.infoAction);
        TextView mSocialCampaignExpireAction = view.findViewById(R.id.expireAction);
        TextView mSocialCampaignDeleteAction = view.findViewById(R.id.deleteAction);
        TextView cancelAction = view.findViewById(R.id.cancelAction);
        shareAction.setTextColor(SharedPreferencesManager.getBrandColor());
        info_action.setTextColor(SharedPreferencesManager.getBrandColor());
        cancelAction.setTextColor(SharedPreferencesManager.getBrandColor());

        // Either role is enough to show the expire and delete rows; only in this branch are those
        // rows tinted with the brand color.
        if (SharedPreferencesManager.getIsSysAdmin() || SharedPreferencesManager.getIsAppManager()) {
            mSocialCampaignExpireAction.setTextColor(SharedPreferencesManager.getBrandColor());
            mSocialCampaignDeleteAction.setTextColor(SharedPreferencesManager.getBrandColor());
            expireAction.setVisibility(View.VISIBLE);
            deleteAction.setVisibility(View.VISIBLE);
        } else {
            expireAction.setVisibility(View.GONE);
            deleteAction.setVisibility(View.GONE);
        }

        dialog.setContentView(view);

        shareAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Share opens only when MyUtility.isValidCampaignNetwork accepts the campaign;
                // otherwise the sheet just closes, with no message.
                if (MyUtility.isValidCampaignNetwork(campaign)) {
                    Intent intent = new Intent(context, ShareCampaignActivity.class);
                    Gson gson = new Gson();
                    String storedShareData = gson.toJson(campaign);
                    intent.putExtra("sharedData", storedShareData);
                    context.startActivity(intent);
                }
            }
        });

        info_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, InfoCampaignActivity.class);
                Gson gson = new Gson();
                String storedShareData = gson.toJson(campaign);
                intent.putExtra("sharedData", storedShareData);
                context.startActivity(intent);
            }
        });

        cancelAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each action dismisses the sheet before opening the confirmation, so only one of them is
        // on screen at a time.
        expireAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                expire_Delete_Action((Activity) context, true, campaign.getCampaignId());
            }
        });

        deleteAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                expire_Delete_Action((Activity) context, false, campaign.getCampaignId());
            }
        });

        dialog.show();

    }

    /**
     * Parses HTML from a string resource. From API 24 the two-argument Html.fromHtml is used with
     * the flags value shown; older versions only have the one-argument form.
     */
    private Spanned getSpannedText(String text) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(text, 0b111111);
        } else {
            return Html.fromHtml(text);
        }
    }

    /**
     * Puts the value on the clipboard as plain text through the application-wide ClipboardManager,
     * then shows a short toast on the passed context.
     */
    private void copyTextToClipBoard(Context context, String type_value) {
        ClipboardManager clipboard = (ClipboardManager) simpplr.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(type_value);
        Toast.makeText(context, context.getResources().getString(R.string.MyUtility_copy_to_clipboard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a full-screen progress overlay: a Theme_Black dialog whose window background becomes
     * the semi-transparent color. The dialog is stored in progressDialogTranslucent and replaces
     * any earlier one, so hideTranslucentDialog closes only the most recent.
     */
    public void showTranslucentDialog(Activity context) {
        progressDialogTranslucent = new Dialog(context, android.R.style.Theme_Black);
        View parentView = LayoutInflater.from(context).inflate(R.layout.remove_border, null);
        // FEATURE_NO_TITLE is requested before setContentView, the order the platform requires.
        progressDialogTranslucent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = parentView.findViewById(R.id.progressBar1);
        // Progress, background and indeterminate tints all use the brand color, so the bar matches
        // in both determinate and indeterminate mode.
        ColorStateList a = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor());
        progressBar.setProgressTintList(a);
        progressBar.setBackgroundTintList(a);
        progressBar.setIndeterminateTintList(a);
        progressDialogTranslucent.getWindow().setBackgroundDrawableResource(R.color.semi_transparent);
        progressDialogTranslucent.setContentView(parentView);
        progressDialogTranslucent.show();
    }

    /**
     * Does nothing before the first show. After a dismiss the field still holds the dialog, so a
     * repeated call just dismisses it again.
     */
    public void hideTranslucentDialog() {
        if (progressDialogTranslucent != null) {
            progressDialogTranslucent.dismiss();
        }
    }

    /**
     * Builds the same overlay as showTranslucentDialog but neither shows nor stores it, so the
     * caller owns the returned Dialog and must show and dismiss it. Its window background uses a
     * different color resource from the shown variant.
     */
    public Dialog getTranslucentDialog(Context context) {
        Dialog getProgressDialogTranslucent = new Dialog(context, android.R.style.Theme_Black);
        View parentView = LayoutInflater.from(context).inflate(R.layout.remove_border, null);
        getProgressDialogTranslucent.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = parentView.findViewById(R.id.progressBar1);
        ColorStateList a = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor());
        progressBar.setProgressTintList(a);
        progressBar.setBackgroundTintList(a);
        progressBar.setIndeterminateTintList(a);
        getProgressDialogTranslucent.getWindow().setBackgroundDrawableResource(R.color.round_corner_progress_bar_secondary_progress_default);
        getProgressDialogTranslucent.setContentView(parentView);
        return getProgressDialogTranslucent;
    }

    /**
     * Shows error as a non-cancelable message with one brand-tinted OK button.
     */
    public void somethingWentWrongDialog(Activity activity,String error) {
        try {
            // A null or empty error falls back to the generic try-later string; for example,
            // sucessErrorDialog passes "" and so gets that string.
            if(error == null || error.isEmpty())
            {
                error = activity.getString(R.string.error_something_went_wrong_try_later);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setMessage(error);
            builder.setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            AlertDialog dialog = builder.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(SharedPreferencesManager.getBrandColor());
        } catch (Exception e) {
            BugFenderUtil.logErrorModule(e);
            e.printStackTrace();
        }
    }

    /**
     * General builder for a non-cancelable alert. The title, the message and each button appear
     * only for non-null, non-empty text. A button given text but no action gets one that only
     * dismisses. onDismissListener, when given, runs however the dialog closes.
     */
    public void genricDialog(Activity activity, String title, String message, String posBtnText, String nagBtnText,
                             DialogInterface.OnClickListener posBtnAction, DialogInterface.OnClickListener negBtnAction,
                             DialogInterface.OnDismissListener onDismissListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        if(title != null && !title.isEmpty())
        {
            builder.setTitle(title);
        }
        if(message != null && !message.isEmpty())
        {
            builder.setMessage(message);
        }
        if(posBtnText != null && !posBtnText.isEmpty())
        {
            if(posBtnAction == null)
            {
                posBtnAction = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                };
            }
            builder.setPositiveButton(posBtnText,posBtnAction);
        }
        if(nagBtnText != null && !nagBtnText.isEmpty())
        {
            if(negBtnAction == null)
            {
                negBtnAction = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                };
            }
            builder.setNegativeButton(nagBtnText,negBtnAction);
        }
        if(onDismissListener != null)
        {
            builder.setOnDismissListener(onDismissListener);
        }
        AlertDialog dialog = builder.show();
        // Only the positive button is tinted, and only when positive text was given and the button
        // was added.
        if(posBtnText != null && !posBtnText.isEmpty()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(SharedPreferencesManager.getBrandColor());
        }
    }
}
