package com.oblalin.aurora.help;

import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;

/**
 * The help and feedback form, opened from the drawer footer; it finishes with RESULT_OK once the
 * feedback is sent. Stands in for HelpFeedbackActivity.kt while that file is out of the build:
 * delete this file when the Kotlin one comes in.
 */
public class HelpFeedbackActivity extends BaseActivity {
}
