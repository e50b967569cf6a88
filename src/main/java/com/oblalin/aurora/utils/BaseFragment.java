package com.oblalin.aurora.utils;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the app's fragments, so screens can be held and swapped through one type.
 */
public class BaseFragment extends Fragment {
}
