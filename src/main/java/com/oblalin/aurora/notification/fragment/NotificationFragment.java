package com.oblalin.aurora.notification.fragment;

import com.oblalin.aurora.utils.BaseFragment;

/**
 * The signed-in user's notifications, opened from the toolbar bell over the current screen.
 */
public class NotificationFragment extends BaseFragment {
}
