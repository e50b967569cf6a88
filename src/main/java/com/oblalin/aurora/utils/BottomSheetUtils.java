/*
 * Builds a Material bottom sheet from the feed_post_options layout, wires its three rows and shows
 * it. A chosen action reaches the FeedPostOptionAction together with the post's position. Each row
 * dismisses the sheet itself, so the dismiss listener hears a choice as well as a cancel.
 */
package com.oblalin.aurora.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.oblalin.aurora.Navigationdrawer.Feed.FeedPostOptionAction;
import com.oblalin.aurora.R;

/** Bottom sheets with the actions on one item. */
public class BottomSheetUtils {

    /**
     * The options of a feed post: favourite or unfavourite it, and delete it when it is the user's
     * own. onDismiss, when given, hears when the sheet closes.
     */
    public void feedPostOption(Activity activity, final FeedPostOptionAction action, boolean isFavorited, final int position,
                               boolean isPostOwnedByUser, DialogInterface.OnDismissListener onDismiss) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.feed_post_options, null);
        TextView favorite = view.findViewById(R.id.feedOptionFavorite);
        // Only the label follows the current state; the row calls the same favoriteUnFavoriteFeed
        // either way, so the action must do the toggling.
        favorite.setText(isFavorited ? R.string.feed_option_unfavorite : R.string.feed_option_favorite);
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                action.favoriteUnFavoriteFeed(position);
            }
        });
        TextView delete = view.findViewById(R.id.feedOptionDelete);
        // GONE rather than INVISIBLE, so the row takes no space under other people's posts.
        delete.setVisibility(isPostOwnedByUser ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                action.deleteFeed(position);
            }
        });
        view.findViewById(R.id.feedOptionCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A null onDismiss is allowed and sets no listener.
        dialog.setOnDismissListener(onDismiss);
        dialog.setContentView(view);
        dialog.show();
    }
}
