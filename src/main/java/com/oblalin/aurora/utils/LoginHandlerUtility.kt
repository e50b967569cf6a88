package com.oblalin.aurora.utils

import android.content.Context
import android.content.Intent
import com.oblalin.aurora.Navigationdrawer.Appinitialzation.EmailVerificationActivity

/**
 * The intent to the sign-in screen, EmailVerificationActivity. Callers add their extras and start
 * it.
 */
fun handleLoginRedirection(context: Context): Intent {
    return Intent(context, EmailVerificationActivity::class.java)
}
