package com.oblalin.aurora.Navigationdrawer.Feed;

/**
 * What a feed post's options sheet (its "more" button) can do with the post at an adapter position.
 */
public interface FeedPostOptionAction {

    void deleteFeed(int adapterPosition);

    void favoriteUnFavoriteFeed(int adapterPosition);
}
