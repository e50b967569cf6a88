package com.oblalin.aurora.Model.Notifications;

import com.oblalin.aurora.Model.SimpplrModel;

/** Answer of marking a notification read. */
public class NotificationAsRead extends SimpplrModel {
}
