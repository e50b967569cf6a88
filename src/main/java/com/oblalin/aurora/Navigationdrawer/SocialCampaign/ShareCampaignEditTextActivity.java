/*
 * Lets the user edit a campaign description received in the launching intent and hands the edited
 * text back to the caller as the "key" extra with RESULT_OK when save is tapped. When the Twitter
 * flag is set, input is capped at the Twitter limit and a remaining-character counter is kept up
 * to date as the user types. A network event bus subscription drives an offline/connected banner.
 * The connected banner hides itself after a delay through the shared handler. The subscription
 * lives in a CompositeDisposable that is disposed in onDestroy.
 */
package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.NetworkEvent;
import com.oblalin.aurora.bus.eventbus.appconfig_updates.NetworkChangedEventBus;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class ShareCampaignEditTextActivity extends BaseActivity {
  
  EditText editText_campaign_description;
  String campaignDescription;
  
  RelativeLayout rLayoutOffline;
  TextView 
      textViewOfflineText,
      charactor_count, 
      shareCampaignButton, 
      campaign_description_text;
  
  ImageView imageViewOfflineImage;
  /**
   * Built while the activity is instantiated, so delayed runnables run on that thread's looper,
   * which is where views may be touched.
   */
  Handler handler = new Handler();
  /**
   * True while the connected state needs no banner, so opening the screen while online shows
   * nothing.
   */
  boolean alreadyconnected = false;
  boolean isTwitterSelected = false;
  /**
   * Read once per activity instance; it is used both by the length filter and by the counter text.
   */
  int characterCountLimitForTwitter = MyUtility.twitterMaxTextCount();
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_share_text_edit);
    // getExtras() must be non-null here or onCreate throws; a missing "isTwitterSelected" reads as
    // false.
    campaignDescription = getIntent().getExtras().getString("descriptiontext");
    isTwitterSelected = getIntent().getExtras().getBoolean("isTwitterSelected");
    init();
  }
  
  private void init() {
    if(MyUtility.isTablet()){
      MyUtility.addTopPadding(this,findViewById(R.id.top_padding_tablet));
    }
  
    Button back_arrow;
    TextView campaign_edit_save_button, textViewHeader;
    RelativeLayout backaction;
  
    textViewHeader = (TextView) findViewById(R.id.textviewHeader);
    textViewHeader.setSelected(true);
    editText_campaign_description = (EditText) findViewById(R.id.editText_campaign_description);
    editText_campaign_description.setText(campaignDescription);
    rLayoutOffline = (RelativeLayout) findViewById(R.id.rLayoutOffline);
    charactor_count = (TextView) findViewById(R.id.charactor_count);
  
    back_arrow = (Button) findViewById(R.id.back_arrow);
    campaign_edit_save_button = (TextView) findViewById(R.id.textViewCampaignTextSave);
    textViewOfflineText = (TextView) findViewById(R.id.textViewOfflineText);
    imageViewOfflineImage = (ImageView) findViewById(R.id.imageViewOfflineImage);
  
    backaction = (RelativeLayout) findViewById(R.id.backbutton_action);
    campaign_description_text = (TextView) findViewById(R.id.campaign_description_text);
    shareCampaignButton = (TextView) findViewById(R.id.shareCampaignButton);
  
    /*
     * Toolbar settings
     */
    Toolbar Toolbar = (Toolbar) findViewById(R.id.toolbar);
    Toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());

    back_arrow.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        onBackPressed();

      }
    });

    backaction.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        onBackPressed();

      }
    });

    campaign_edit_save_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reuses the launching intent as the result, so the original extras travel back along with
        // the edited text under "key".
        Intent intent=getIntent();
            intent.putExtra("key",editText_campaign_description.getText().toString());
            setResult(RESULT_OK,intent);
        finish();

      }
    });
    
    // Set before subscribing so that a CONNECTED event received at startup does not flash the
    // banner.
    if(MyUtility.isConnected()){
      alreadyconnected = true;
    }
    
    subscribeNetworkEventObserver();
    
    if(isTwitterSelected){
      charactor_count.setVisibility(View.VISIBLE);
      editText_campaign_description.addTextChangedListener(new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
          
        }

        @Override
        public void afterTextChanged(Editable s) {
          
          // Remaining count is the limit minus the current length; with a limit of 10 and 9
          // characters typed the result is 1, which picks the singular string, while any other
          // value uses the plural one.
          if((characterCountLimitForTwitter-s.toString().length())==1){
            charactor_count.setText(getString(R.string.social_camapign_edit_campaign_message_count_one, ""+(characterCountLimitForTwitter-s.toString().length())));
          }
          else{
            charactor_count.setText(getString(R.string.social_camapign_edit_campaign_message_count, ""+(characterCountLimitForTwitter-s.toString().length())));
          }
        }
      });
      
      // setFilters replaces any filters already on the field with just this length cap, so typing
      // or pasting stops at the limit.
      InputFilter[] filterArray = new InputFilter[1];
      filterArray[0] = new InputFilter.LengthFilter(characterCountLimitForTwitter);
      editText_campaign_description.setFilters(filterArray);
      // The watcher only reacts to later edits, and the initial text was set before it was
      // attached, so the starting count is computed here once.
      charactor_count.setText(getString((characterCountLimitForTwitter-editText_campaign_description.getText().toString().length())==1 ? R.string.social_camapign_edit_campaign_message_count_one : R.string.social_camapign_edit_campaign_message_count, ""+(characterCountLimitForTwitter-editText_campaign_description.getText().toString().length())));
      
    } else{
      charactor_count.setVisibility(View.GONE);
    }
    
    
  }
  
  @Override
  public void onBackPressed() {

    super.onBackPressed();
  }
  
  @Override
  protected void onDestroy() {
    if (compositeDisposable != null) {
      // Ends the bus subscription so no events reach this activity's views after it is destroyed.
      compositeDisposable.dispose();
    }
    super.onDestroy();
  }
  
  public void onNetworkAvailable() {
    // Shows the connected banner only after an outage has been seen; nothing here sets the flag
    // back to true, so each further CONNECTED event re-shows the banner.
    if (!alreadyconnected)
      this.showOnlineMode();
  }

  public void onNetworkUnavailable() {
    // Drops a pending hide runnable so an earlier connected banner's timer cannot hide the offline
    // banner that is about to appear.
    handler.removeCallbacksAndMessages(null);
    this.showOfflineMode();
    // Cleared so the next CONNECTED event shows the connected banner.
    alreadyconnected = false;
  }

  public void showOfflineMode() {
    // Also records the network state in the shared preferences manager, outside this screen.
    SharedPreferencesManager.getInstance().setIsNetworkAvailable(false);
    rLayoutOffline.setVisibility(View.VISIBLE);
    rLayoutOffline
        .setBackgroundColor(Color.BLACK);
    textViewOfflineText.setText(getResources().getString(
        R.string.common_offline));
    imageViewOfflineImage.setVisibility(View.VISIBLE);
  }

  public void showOnlineMode() {
    SharedPreferencesManager.getInstance().setIsNetworkAvailable(true);
    // The same banner layout serves both states; only the text and the icon visibility differ.
    rLayoutOffline.setVisibility(View.VISIBLE);
    rLayoutOffline
        .setBackgroundColor(Color.BLACK);
    textViewOfflineText.setText(getResources().getString(
        R.string.common_connected));
    imageViewOfflineImage
        .setVisibility(View.GONE);

    activateOnlineMode();
  }

  private void activateOnlineMode() {

    // The "connected" banner hides after 2000 ms.
    handler.postDelayed(new Runnable() {

      public void run() {
        // Runs on the handler and is cancelled by onNetworkUnavailable if the network drops before
        // the delay ends.
        hideOfflinemode();
      }
    }, 2000);
  }
  
  public void hideOfflinemode() {
    rLayoutOffline.setVisibility(View.GONE);
  }

  
  
   /* Subscribe for network changed event observable */
  private void subscribeNetworkEventObserver() {
    compositeDisposable.add(NetworkChangedEventBus.getBusInstance()
        .toObservable().subscribe(new Consumer<NetworkEvent>() {
          @Override
          public void accept(final NetworkEvent networkEvent) {
            // The subscription names no scheduler, so events may arrive off the main thread; the
            // handling is posted to the UI thread because it changes views.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // Any other network state is ignored.
                switch (networkEvent.getNetworkState()) {
                  case NETWORK_STATE_CONNECTED:
                    onNetworkAvailable();
                    break;
                  case NETWORK_STATE_NOT_CONNECTED:
                    onNetworkUnavailable();
                    break;
                }
              }
            });
          }
        }));
  }
}
