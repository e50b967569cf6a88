package com.oblalin.aurora;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.i10.LocaleActivity;
import com.oblalin.aurora.network.RestAPIInterface;
import com.oblalin.aurora.utils.LoadingExtentionKt;
import com.oblalin.aurora.utils.MyUtility;

/**
 * Tablets follow the sensor orientation and phones stay locked to portrait, and this is decided
 * before the layout is created.
 */
public class NetworkActivity extends LocaleActivity {
	public RestAPIInterface restInterface;
	/**
	 * Activity RestAPI who can have member Rest Data this activity is to inject component
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		if(MyUtility.isTablet()){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		//Injecting network component to the activity who extended to this activity
		DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(this);
		super.onCreate(savedInstanceState);
		LoadingExtentionKt.setupForAccessibility(getSupportFragmentManager());
	}


}
