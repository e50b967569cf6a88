/*
 * Shows the notification list in the dashboard layout, driven by a NotificationViewModel scoped to
 * this fragment. The adapter shares the view model's list, so each list emission only redraws it,
 * while the other streams set the empty-state text, its visibility, the host's badge and detail
 * navigation. The scroll listener pulls further pages, and the refresh flag that row actions set
 * is consumed by onResume. Row taps come back through the NavigationOnClick methods, which forward
 * to the view model or start activities.
 */
package com.oblalin.aurora.notification.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.InfoCampaignActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.notification.adapter.NotificationAdapter;
import com.oblalin.aurora.notification.handlers.NavigationOnClick;
import com.oblalin.aurora.notification.model.NotificationBaseModel;
import com.oblalin.aurora.notification.viewmodel.NotificationViewModel;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in user's notifications, opened from the toolbar bell over the current screen: the
 * actionable ones and the activity under their headers, a page at a time. Opening the list marks
 * the activity seen (the bell drops to the actionable count); a tap marks a row read and opens
 * what it is about.
 */
public class NotificationFragment extends BaseFragment implements NavigationOnClick {

    private NotificationViewModel viewModel;
    private NotificationAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        // An opaque, clickable root consumes touches, so taps do not reach the views beneath it.
        view.setBackgroundColor(getResources().getColor(R.color.white, null));
        view.setClickable(true);
        RecyclerView list = view.findViewById(R.id.homeRecyclerView);
        TextView noData = view.findViewById(R.id.homeNoDataText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        viewModel = ViewModelProviders.of(this, new BaseViewModelFactory("notificationRepository")).get(NotificationViewModel.class);
        // The adapter holds the view model's own list rather than a copy, and reports row taps
        // back through this fragment.
        adapter = new NotificationAdapter(viewModel.getNotificationList(), requireContext(), this);
        list.setAdapter(adapter);

        viewModel.getNotificationLiveData().observe(getViewLifecycleOwner(), rows -> adapter.notifyDataSetChanged());
        viewModel.getErrroMessage().observe(getViewLifecycleOwner(), noData::setText);
        // The stream carries View visibility constants, passed straight to setVisibility.
        viewModel.isRLayoutNodataAvailable().observe(getViewLifecycleOwner(), noData::setVisibility);
        viewModel.getUpdateNotificationCount().observe(getViewLifecycleOwner(), count -> {
            // The badge is only updated when the host is Home_BaseActivity; any other host ignores
            // the count.
            if (getActivity() instanceof Home_BaseActivity) {
                ((Home_BaseActivity) getActivity()).setNotificationBadge(count);
            }
        });
        viewModel.getContentType().observe(getViewLifecycleOwner(), type -> {
            Map<String, String> item = type.getSecond();
            // Matching is case-insensitive: "blogpost" becomes "BlogDetail", while "Page" becomes
            // "PageDetail". A missing showApprovreject entry parses as false.
            startActivity(new Intent(getContext(), DetailActivity_All.class)
                    .putExtra("contentType", "BlogPost".equalsIgnoreCase(type.getFirst()) ? "BlogDetail" : type.getFirst() + "Detail")
                    .putExtra("showApprovreject", Boolean.parseBoolean(item.get("showApprovreject")))
                    .putExtra("fromInApp", true).putExtra("title", item.get("ItemText")).putExtra("contentId", item.get("contentId")));
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // With 20 rows, reaching position 19 while no load is running requests the next
                // page; the isLoading check stops repeated scroll events from sending duplicate
                // requests.
                if (!viewModel.isLoading() && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    viewModel.fetchNotificationListingValueFromRepository(requireContext(), locale(), true, false, false, false);
                }
            }
        });
        // The first page is loaded when the view is created, with a different flag set from the
        // paging call.
        viewModel.fetchNotificationListingValueFromRepository(requireContext(), locale(), false, false, true, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back after an actionable row was acted on: the list is loaded again.
        if (viewModel.isPullToRefreshRequire()) {
            // The flag is cleared before fetching so that each request triggers one reload.
            viewModel.setPullToRefreshRequire(false);
            viewModel.fetchNotificationListingValueFromRepository(requireContext(), locale(), false, true, false, false);
        }
    }

    private static String locale() {
        // Gives the language_country form, for example "en_US".
        return Locale.getDefault().toString();
    }

    @Override
    public void makeActivityNotificatiosAsRead(@NonNull String notificationId, int position) {
        // The server is told first, then the local row is flipped. The position must index a
        // NotificationBaseModel in the shared list, not a header.
        viewModel.callNotifcationAsRead(notificationId);
        ((NotificationBaseModel) viewModel.getNotificationList().get(position)).setRead(true);
    }

    @Override
    public void setPullToRefresh(boolean pullToRefresh) {
        // Only records the request; onResume acts on it.
        viewModel.setPullToRefreshRequire(pullToRefresh);
    }

    @Override
    public void navigateToShareSocialCamapaign(@NonNull String campaignId) {
        // The campaign id travels as the JSON {"campaignId": id} under "sharedData".
        startActivity(new Intent(getContext(), InfoCampaignActivity.class)
                .putExtra("sharedData", new Gson().toJson(Collections.singletonMap("campaignId", campaignId))));
    }

    @Override
    public void getContentTypeApi(@NonNull Map<String, String> itemValue) {
        // The view model answers through getContentType, which the observer in onCreateView turns
        // into a detail screen.
        viewModel.getNotificationClickApiCall(itemValue);
    }
}
