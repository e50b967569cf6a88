package com.oblalin.aurora.viewmodels.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.Feed.FeedLikeFavoriteRepository;
import com.oblalin.aurora.repository.Feed.FeedLinkViewRepository;
import com.oblalin.aurora.repository.Feed.FeedPollRepository;
import com.oblalin.aurora.repository.Feed.FeedRepository;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The feed screen's requests: a page of the feed, like and favourite toggles, delete, a poll vote
 * and a link preview.
 */
public class FeedViewModel extends ViewModel {

    private final FeedRepository feedRepository;
    private final FeedLikeFavoriteRepository likeFavoriteRepository;
    private final FeedLinkViewRepository linkViewRepository;
    private final FeedPollRepository pollRepository;

    public FeedViewModel(FeedRepository feedRepository, FeedLikeFavoriteRepository likeFavoriteRepository,
                         FeedLinkViewRepository linkViewRepository, FeedPollRepository pollRepository) {
        this.feedRepository = feedRepository;
        this.likeFavoriteRepository = likeFavoriteRepository;
        this.linkViewRepository = linkViewRepository;
        this.pollRepository = pollRepository;
    }

    /** params: feedComingFrom (a FeedListingTypes), size, nextPageToken and the feed's siteId, contentId or feedId. */
    public LiveData<NetworkResponse> getFeed(Map<String, Object> params) {
        return feedRepository.fectchValueFromRepository(null, params, null);
    }

    /** url names the post and the action; extensions come back with the answer. */
    public LiveData<NetworkResponse> interactWithFeed(String url, Map<String, Object> extensions) {
        return likeFavoriteRepository.fectchValueFromRepository(url, extensions, null);
    }

    public Observable<LikeUnlikeFeed> deletePost(String postId) {
        return feedRepository.interactWithFeed(postId);
    }

    /** The same LiveData answers every preview; the answer carries its uniqueId and adapterPosition. */
    public LiveData<NetworkResponse> getLinkPreview(Map<String, Object> params) {
        return linkViewRepository.fectchValueFromRepository(null, params, null);
    }

    /** vote: the JSON of {feedId, answerId}. */
    public LiveData<NetworkResponse> vote(String vote) {
        return pollRepository.fectchValueFromRepository(vote, null, null);
    }
}
