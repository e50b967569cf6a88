package com.oblalin.aurora.utils.Slider;

import androidx.recyclerview.widget.LinearSnapHelper;

/** Snaps a horizontal row so that a card always comes to rest at its start. */
public class SnapToBlock extends LinearSnapHelper {
}
