package com.oblalin.aurora.utils;

import android.os.Bundle;

import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;

/**
 * Opened from an alert notification: shows the stored alerts in BaseActivity's bottom sheet.
 * BaseActivity finishes this screen when the sheet is cancelled or the list is empty.
 */
public class AlertNotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no stored alerts the sheet is never shown, so there is nothing to stay open for.
        if (DatabaseManager_room.getInstance().getAlertData() == null) {
            finish();
            return;
        }
        showAlertBottomSheet(false);
    }
}
