package com.oblalin.aurora.utils

import android.content.res.Resources
import com.oblalin.aurora.R

/** True on the tablet layouts (sw600dp). */
fun Resources.isTablet(): Boolean = getBoolean(R.bool.isTablet)
