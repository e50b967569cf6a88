/*
 * Builds the item list that FeedAdapter draws and keeps it in step with the server. The arguments
 * set the feed kind and its ids. loadPage sends them with the page token, and showPage appends
 * each reply's items, ending the list with a "loadmore" row while a token remains. Except for
 * REPLY, the list starts with a "writepost" row, so posts from the composer bus go in at index 1.
 * Favourite, like, vote and delete go through the view model. On failure they either ask the
 * adapter to undo the row's change or reload the whole feed.
 */
package com.oblalin.aurora.Navigationdrawer.Feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.MediaFileItems;
import com.oblalin.aurora.Model.feed.Result;
import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.ShareCampaignActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.eventbus.feed.HomeFeedPostResponse;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;
import com.oblalin.aurora.viewmodels.eventViewModel.EventDetailDateModel;
import com.oblalin.aurora.viewmodels.eventViewModel.EventStandardViewModel;
import com.oblalin.aurora.viewmodels.feed.FeedViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A feed in pages: the home feed, a site's feed, the comments of a content, or one post (REPLY).
 * It hosts FeedAdapter and carries out what the rows ask for.
 */
public class FeedFragment extends BaseFragment implements FeedAdapter.FeedListener, FeedAdapter.FeedPollVote {

    /**
     * Items asked for per page. The token in the reply, not this count, decides whether another
     * page follows.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Sent as the "apiUrl" option of each link-preview request.
     */
    static final String LINK_PREVIEW_API = "mobile/feed/link-preview";

    /**
     * Copied from the arguments in onCreateView. siteId, contentId and feedId each reach the page
     * request only for the feed kind that uses them.
     */
    private FeedListingTypes feedComingFrom;
    private String siteId, originalSiteId, contentId, siteDetail, feedId;

    private FeedViewModel viewModel;
    /**
     * Passed to the adapter at construction. Every change here is followed by a notify call so the
     * rows redraw.
     */
    private final List<ListOfItem> items = new ArrayList<>();
    private FeedAdapter adapter;
    private TextView messageView;
    /**
     * Null before the first page, after the last page and after a failed page. A non-null value
     * lets scrolling load more and means a "loadmore" row ends the list.
     */
    private String nextPageToken;
    /**
     * loading stops the scroll listener from starting a second request while one is pending.
     * pageRequest numbers the requests so that only the latest reply is shown.
     */
    private boolean loading;
    private int pageRequest;
    /**
     * Holds the post-bus subscription and pending deletes, which are dropped when the view is
     * destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** siteDetail: the site as JSON, for the site feed's composer; feedId only for REPLY. */
    public static FeedFragment newInstance(FeedListingTypes feedComingFrom, String siteId, String originalSiteId,
                                           String contentId, String siteDetail, String feedId) {
        Bundle args = new Bundle();
        args.putString("feedComingFrom", feedComingFrom.name());
        args.putString("siteId", siteId);
        args.putString("originalSiteId", originalSiteId);
        args.putString("contentId", contentId);
        args.putString("siteDetail", siteDetail);
        args.putString("feedId", feedId);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The kind is stored with name(), so valueOf restores the same constant. An argument
        // bundle without it would make valueOf throw.
        feedComingFrom = FeedListingTypes.valueOf(args.getString("feedComingFrom"));
        siteId = args.getString("siteId");
        originalSiteId = args.getString("originalSiteId");
        contentId = args.getString("contentId");
        siteDetail = args.getString("siteDetail");
        feedId = args.getString("feedId");

        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        messageView = view.findViewById(R.id.feedMessage);
        RecyclerView recyclerView = view.findViewById(R.id.feedRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Scoped to this fragment, so a re-created view gets the same view model back.
        viewModel = new ViewModelProvider(this, new BaseViewModelFactory("feedRepository")).get(FeedViewModel.class);
        EventStandardViewModel eventStandardViewModel = new ViewModelProvider(this).get(EventStandardViewModel.class);
        observeEventDates(eventStandardViewModel);

        // Reset because the fragment instance can outlive its view, and a new view starts again
        // from the first page. REPLY shows a single post, so it gets no composer row.
        items.clear();
        nextPageToken = null;
        if (feedComingFrom != FeedListingTypes.REPLY) {
            items.add(row("writepost"));
        }
        adapter = new FeedAdapter(requireActivity(), eventStandardViewModel, this, items, recyclerView,
                requireActivity().getWindowManager().getDefaultDisplay(), contentId, feedComingFrom, siteDetail, siteId, originalSiteId);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page once the last row, the "loadmore" row, comes into view. For
                // example, with the write row, ten posts and loadmore, items.size() is 12, so
                // loading starts when position 11 is visible.
                if (nextPageToken != null && !loading && layoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                    loadPage();
                }
            }
        });
        loadPage();
        // The composer bus carries answers for every open feed, and postAnswered keeps only this
        // feed's. They are observed on the main thread because the handler edits items and the
        // adapter.
        disposables.add(HomeFeedPostResponse.getBusInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(this::postAnswered));
        return view;
    }

    /** A new post of this feed: the post under the write-post row, or a failed row to retry. */
    private void postAnswered(ListOfItem answer) {
        // Drops answers for another feed kind, and for SITE or CONTENT those for another site or
        // content. String.valueOf turns null into "null", so two missing ids still match.
        if (answer.getFeedListingTypes() != feedComingFrom
                || (feedComingFrom == FeedListingTypes.SITE && !String.valueOf(siteId).equals(String.valueOf(answer.getChattergroupSiteId())))
                || (feedComingFrom == FeedListingTypes.CONTENT && !String.valueOf(contentId).equals(String.valueOf(answer.getContentId())))) {
            return;
        }
        ListOfItem post = answer.getResult();
        // The composer's stored media for this request is removed whatever the outcome, so the map
        // does not keep it. The media is used only to rebuild a failed row.
        List<MediaFileItems> media = WritePostActivity.sentMedia.remove(answer.getRequestId());
        // Any response other than "added", or a missing post, gives a "postfailed" row. The row
        // holds the sent text and media with the current user as author, so retryFailedComment can
        // send it again.
        if (!"added".equals(answer.getResponse()) || post == null) {
            post = row("postfailed");
            post.setId("");
            post.setBody(answer.getBody());
            post.setBodyRealText(answer.getBody());
            post.setAttachedImagesFiles(media);
            AuthoredBy me = new AuthoredBy();
            me.setId(SharedPreferencesManager.getPeopleId());
            me.setUserId(SharedPreferencesManager.getsfUserId());
            me.setName(SharedPreferencesManager.getUserName());
            post.setAuthoredBy(me);
        }
        // Index 1 puts the new row right under the write-post row. In REPLY, which has no such
        // row, it lands after the first item.
        items.add(1, post);
        adapter.notifyItemInserted(1);
    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose(), so the same CompositeDisposable still accepts
        // subscriptions when the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    private static ListOfItem row(String postType) {
        ListOfItem item = new ListOfItem();
        item.setPostType(postType);
        return item;
    }

    /** Loads the first page, or the next one while the "loadmore" row shows. */
    void loadPage() {
        loading = true;
        // Each call takes a new number, and a reply whose number is no longer the latest is
        // dropped. For example, after reload starts request 3, a late reply to request 2 is
        // ignored.
        final int request = ++pageRequest;
        Map<String, Object> params = new HashMap<>();
        params.put("feedComingFrom", feedComingFrom);
        params.put("size", PAGE_SIZE);
        // Only the id that fits the feed kind is sent. putIfValid leaves out null and any value
        // MyUtility.isValidString rejects, so the first page goes without a token.
        putIfValid(params, "nextPageToken", nextPageToken);
        putIfValid(params, "siteId", feedComingFrom == FeedListingTypes.SITE ? siteId : null);
        putIfValid(params, "contentId", feedComingFrom == FeedListingTypes.CONTENT ? contentId : null);
        putIfValid(params, "feedId", feedComingFrom == FeedListingTypes.REPLY ? feedId : null);
        viewModel.getFeed(params).observe(getViewLifecycleOwner(), new Observer<NetworkResponse>() {
            @Override
            public void onChanged(NetworkResponse response) {
                if (request != pageRequest) {
                    return;
                }
                loading = false;
                showPage(response);
            }
        });
    }

    private static void putIfValid(Map<String, Object> params, String key, String value) {
        if (MyUtility.isValidString(value)) {
            params.put(key, value);
        }
    }

    private void showPage(NetworkResponse response) {
        // The old "loadmore" row is removed first, so new items follow the last real post and at
        // most one such row ends the list.
        if (!items.isEmpty() && "loadmore".equals(items.get(items.size() - 1).getPostType())) {
            items.remove(items.size() - 1);
        }
        if (response != null && response.getNetworkResposnse() instanceof APISuccessResponse) {
            APISuccessResponse<?> success = (APISuccessResponse<?>) response.getNetworkResposnse();
            Result page = (Result) success.getResponseData();
            if (page.getListOfItems() != null) {
                items.addAll(page.getListOfItems());
            }
            // A null token ends paging: no "loadmore" row is added and the scroll listener stops
            // asking.
            nextPageToken = success.getNextPageToken();
            if (nextPageToken != null) {
                items.add(row("loadmore"));
            }
            messageView.setVisibility(View.GONE);
        } else {
            // On failure paging stops. The message is the error response's own text, or the
            // generic server error when the response is missing or of another kind.
            nextPageToken = null;
            messageView.setText(response != null && response.getNetworkResposnse() instanceof APIErrorResponse
                    ? ((APIErrorResponse<?>) response.getNetworkResposnse()).getMessage() : getString(R.string.server_error_msg));
            messageView.setVisibility(View.VISIBLE);
        }
        // A full refresh, because a row may have been removed and any number added.
        adapter.notifyDataSetChanged();
    }

    /** Puts each event date written in the user's zone on the row it was asked for, and rebinds it. */
    private void observeEventDates(EventStandardViewModel eventStandardViewModel) {
        // Each date names the row index it was asked for. The index is checked against the current
        // list because rows may have been removed, or the list reloaded, since the request.
        eventStandardViewModel.getFeedTimeLineDate().observe(getViewLifecycleOwner(), new Observer<EventDetailDateModel>() {
            @Override
            public void onChanged(EventDetailDateModel date) {
                if (date.getPosition() < items.size() && items.get(date.getPosition()).getPostedOn() != null) {
                    items.get(date.getPosition()).getPostedOn().setEventStandardDate(date);
                    adapter.notifyItemChanged(date.getPosition());
                }
            }
        });
        eventStandardViewModel.getFeedLinkDate().observe(getViewLifecycleOwner(), new Observer<EventDetailDateModel>() {
            @Override
            public void onChanged(EventDetailDateModel date) {
                if (date.getPosition() < items.size()) {
                    items.get(date.getPosition()).setStandardizedEvent(date);
                    adapter.notifyItemChanged(date.getPosition());
                }
            }
        });
        // For grouped rows, getParentPosition is the feed row and getPosition is the post within
        // its list of posts. Only the parent row is rebound.
        eventStandardViewModel.getGroupTimelineDate().observe(getViewLifecycleOwner(), new Observer<EventDetailDateModel>() {
            @Override
            public void onChanged(EventDetailDateModel date) {
                if (date.getParentPosition() < items.size() && items.get(date.getParentPosition()).getListOfPost() != null
                        && date.getPosition() < items.get(date.getParentPosition()).getListOfPost().size()) {
                    items.get(date.getParentPosition()).getListOfPost().get(date.getPosition()).getPostedOn().setEventStandardDate(date);
                    adapter.notifyItemChanged(date.getParentPosition());
                }
            }
        });
    }

    /**
     * For example, interactUrl("42", "like") gives "mobile/feed/42/like".
     */
    private static String interactUrl(String feedId, String action) {
        return "mobile/feed/" + feedId + "/" + action;
    }

    @Override
    public void feedItemFavoriteClick(final int holderPosition, String id, final boolean isFavourite) {
        // Success needs no action. A failure calls the adapter with !isFavourite, which is the
        // state before the tap.
        viewModel.interactWithFeed(interactUrl(id, isFavourite ? "favorite" : "unfavorite"), new HashMap<String, Object>())
                .observe(getViewLifecycleOwner(), new Observer<NetworkResponse>() {
                    @Override
                    public void onChanged(NetworkResponse response) {
                        if (response == null || !(response.getNetworkResposnse() instanceof APISuccessResponse)) {
                            adapter.upadteAdapterOnFavoriteResponseFailure(holderPosition, !isFavourite);
                        }
                    }
                });
    }

    /** likeId: the user's like on the post, which an unlike removes. */
    @Override
    public void feedItemLikeClick(final int holderPosition, String likeId, String id, final boolean isLiked) {
        // For example, liking post 42 calls "mobile/feed/42/like". Unliking with likeId 7 calls
        // "mobile/feed/42/unlike?likeId=7", and without a valid likeId the query is left off.
        String url = isLiked ? interactUrl(id, "like") : interactUrl(id, "unlike") + (MyUtility.isValidString(likeId) ? "?likeId=" + likeId : "");
        viewModel.interactWithFeed(url, new HashMap<String, Object>()).observe(getViewLifecycleOwner(), new Observer<NetworkResponse>() {
            @Override
            public void onChanged(NetworkResponse response) {
                if (response != null && response.getNetworkResposnse() instanceof APISuccessResponse) {
                    LikeUnlikeFeed answer = (LikeUnlikeFeed) ((APISuccessResponse<?>) response.getNetworkResposnse()).getResponseData();
                    // The adapter gets the id from the reply, or an empty string when the reply
                    // has no result or no id. On failure the adapter is given !isLiked.
                    String newLikeId = answer.getResult() != null && answer.getResult().getId() != null ? answer.getResult().getId() : "";
                    adapter.upadteAdapterOnLikeFavoriteResponseSuccess(holderPosition, newLikeId);
                } else {
                    adapter.upadteAdapterOnLikeResponseFailure(holderPosition, !isLiked);
                }
            }
        });
    }

    @Override
    public void handleLinkClick(String link, int position) {
        MyUtility.sendToBroswer(link, requireContext());
    }

    @Override
    public void redirecToReply(ListOfItem feedItem, boolean isEnable) {
        // FeedBaseActivity treats any contentType other than "comment" as a REPLY feed of feedId,
        // so this opens the post on its own screen. isEnable travels as "openKeyboard".
        startActivity(new Intent(requireContext(), FeedBaseActivity.class)
                .putExtra("contentType", "ContentFeedItem_sharedpost")
                .putExtra("feedId", feedItem.getId())
                .putExtra("openKeyboard", isEnable));
    }

    /** articleLink: the first link in the post; uniqueId: what the row was tagged with when it asked. */
    @Override
    public void externalLinkApi(int position, String articleLink, String uniqueId) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiUrl", LINK_PREVIEW_API);
        params.put("url", articleLink);
        // The observer reads the position and uniqueId back from the returned ExternalLink to find
        // the row the preview belongs to.
        params.put("uniqueId", uniqueId);
        params.put("adapterPosition", position);
        viewModel.getLinkPreview(params).observe(getViewLifecycleOwner(), linkPreviewObserver);
    }

    /**
     * One observer serves every preview request. A preview is applied only when
     * adapter.getUniqueId returns true for its position and uniqueId, and is otherwise dropped.
     */
    private final Observer<NetworkResponse> linkPreviewObserver = new Observer<NetworkResponse>() {
        @Override
        public void onChanged(NetworkResponse response) {
            if (response == null || !(response.getNetworkResposnse() instanceof APISuccessResponse)) {
                return;
            }
            ExternalLink link = (ExternalLink) ((APISuccessResponse<?>) response.getNetworkResposnse()).getResponseData();
            int position = link.getAdapterPosition();
            if (adapter.getUniqueId(position, link.getUniqueId())) {
                items.get(position).setExternalLink(link);
                adapter.notifyItemChanged(position);
            }
        }
    };

    @Override
    public void deleteFeedItem(int position, String id) {
        // Success needs no action here. A reply whose status is "error" in any letter case, or an
        // error from the stream, shows a toast and reloads the feed.
        disposables.add(viewModel.deletePost(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if ("error".equalsIgnoreCase(answer.getStatus())) {
                        deleteFailed(answer.getMessage());
                    }
                }, error -> deleteFailed(getString(R.string.server_error_msg))));
    }

    /** The row is already gone, so the feed is read again to show the post that stayed. */
    private void deleteFailed(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        reload();
    }

    void reload() {
        // Restores the state onCreateView leaves: the write row except for REPLY, and no token.
        // loadPage's new request number makes any page still in flight be ignored.
        items.clear();
        if (feedComingFrom != FeedListingTypes.REPLY) {
            items.add(row("writepost"));
        }
        nextPageToken = null;
        adapter.notifyDataSetChanged();
        loadPage();
    }

    @Override
    public void retryFailedComment(int position, String body) {
        // With no media, Gson writes the "retryMedia" extra as the JSON text "null".
        retryFailedComment(null, position, body);
    }

    /** The failed post leaves the list and its text and media go back to the composer, which sends it again. */
    @Override
    public void retryFailedComment(List<MediaFileItems> mediaFileItems, int position, String body) {
        // The failed row is removed before the composer opens, so if the resend fails too,
        // postAnswered adds one new failed row instead of a second copy. CONTENT maps to
        // "comments", SITE to "siteFeed", and every other kind, REPLY included, to "homefeed".
        items.remove(position);
        adapter.notifyItemRemoved(position);
        startActivity(new Intent(requireContext(), WritePostActivity.class)
                .putExtra("coming_form", feedComingFrom == FeedListingTypes.CONTENT ? "comments" : feedComingFrom == FeedListingTypes.SITE ? "siteFeed" : "homefeed")
                .putExtra("siteId", siteId)
                .putExtra("content_id", contentId)
                .putExtra("retryBody", body)
                .putExtra("retryMedia", new Gson().toJson(mediaFileItems)));
    }

    @Override
    public void hideKeyBoard() {
        // The view can be gone, and without it there is no window token to close the keyboard
        // from.
        View view = getView();
        if (view != null) {
            ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void shareCampaignClicked(Campaign campaign, int postion) {
        // The campaign travels as JSON under "sharedData".
        startActivity(new Intent(requireContext(), ShareCampaignActivity.class).putExtra("sharedData", new Gson().toJson(campaign)));
    }

    /** The vote is counted on the row already; if the service does not take it the feed is read again. */
    @Override
    public void updateVote(String feedID, String answerId) {
        // Sent as a JSON object with feedId and answerId. On failure the feed is reloaded so the
        // shown counts match the server again.
        Map<String, String> vote = new HashMap<>();
        vote.put("feedId", feedID);
        vote.put("answerId", answerId);
        viewModel.vote(new Gson().toJson(vote)).observe(getViewLifecycleOwner(), new Observer<NetworkResponse>() {
            @Override
            public void onChanged(NetworkResponse response) {
                if (response == null || !(response.getNetworkResposnse() instanceof APISuccessResponse)) {
                    Toast.makeText(requireContext(), R.string.server_error_msg, Toast.LENGTH_SHORT).show();
                    reload();
                }
            }
        });
    }
}
