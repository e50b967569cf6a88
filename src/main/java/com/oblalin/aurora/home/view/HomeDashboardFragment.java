/*
 * A list and adapter are created, then a HomeViewModel scoped to the fragment is fetched. Four
 * LiveData streams are observed for the view's lifetime, and only then does the first load start,
 * fresh when online and cached when offline. A scroll listener asks for the next page, and a bus
 * subscription that lives from onCreateView to onDestroyView turns carousel share events into the
 * share screen. That screen's result goes back to the view model through the request code.
 */
package com.oblalin.aurora.home.view;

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
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.ShareCampaignActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.eventbus.socialcampaign.SocialCampaignShareCarosual;
import com.oblalin.aurora.home.viewmodel.HomeViewModel;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;

import io.reactivex.disposables.Disposable;

/**
 * The home dashboard: the carousel and the latest content from HomeViewModel, the next page when
 * the list is scrolled to its end, and the last cached dashboard while offline. A carousel
 * campaign's share opens the share screen, whose result marks the campaign shared.
 */
public class HomeDashboardFragment extends BaseFragment {

    /**
     * This request code ties startActivityForResult to the check in onActivityResult.
     */
    private static final int SHARE_CAMPAIGN = 7;

    private HomeViewModel homeViewModel;
    /**
     * It is kept so onDestroyView can dispose it, since each onCreateView makes a new
     * subscription.
     */
    private Disposable shareSubscription;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        RecyclerView list = view.findViewById(R.id.homeRecyclerView);
        TextView noData = view.findViewById(R.id.homeNoDataText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        // The home dashboard has no site, so an empty site id reaches the slide adapters.
        HomeDashboardAdapter adapter = new HomeDashboardAdapter(getContext(), "");
        list.setAdapter(adapter);

        // Because the view model is scoped to the fragment, the same instance returns when only
        // the view is recreated.
        homeViewModel = ViewModelProviders.of(this, new BaseViewModelFactory("homeRepository")).get(HomeViewModel.class);
        // Observing with the view's lifecycle removes the observers when the view is destroyed, so
        // a recreated view does not add duplicate observers.
        homeViewModel.getHomeLiveData().observe(getViewLifecycleOwner(), adapter::setRows);
        homeViewModel.getErrroUIMessage().observe(getViewLifecycleOwner(), noData::setText);
        // The LiveData's value goes straight to setVisibility, so it must hold a View visibility
        // constant.
        homeViewModel.isRLayoutNodataAvailable().observe(getViewLifecycleOwner(), noData::setVisibility);
        // A cached string is shown only when MyUtility.isValidString accepts it.
        homeViewModel.getOfflinedataHome().observe(getViewLifecycleOwner(), cached -> {
            if (MyUtility.isValidString(cached)) {
                homeViewModel.showOffline(cached, requireContext());
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This runs on every scroll callback while the last row is visible; isLoading
                // stops repeat requests. For example, with 12 rows a last visible position of 11
                // triggers a fetch. The boolean flags differ from those of the first load.
                if (!homeViewModel.isLoading() && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    homeViewModel.fetchHomeListingValueFromRepository("", requireContext(), true, false, false);
                }
            }
        });
        // Events whose campaign fails isValidCampaignNetwork are dropped, and the campaign is
        // passed to the share screen as JSON under "sharedData".
        shareSubscription = SocialCampaignShareCarosual.getBusInstance().toObservable().subscribe(event -> {
            if (MyUtility.isValidCampaignNetwork(event.getCampaign())) {
                startActivityForResult(new Intent(getActivity(), ShareCampaignActivity.class)
                        .putExtra("sharedData", new Gson().toJson(event.getCampaign())), SHARE_CAMPAIGN);
            }
        });

        // When offline, the view model is asked for the stored dashboard instead of making a
        // request.
        if (MyUtility.isConnected()) {
            homeViewModel.fetchHomeListingValueFromRepository("", requireContext(), false, false, true);
        } else {
            homeViewModel.getOffline();
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the share screen closes without a result, is ignored,
        // and resultCode is not checked.
        if (requestCode == SHARE_CAMPAIGN && data != null) {
            homeViewModel.activityResultCampaign(data);
        }
    }

    @Override
    public void onDestroyView() {
        // The subscription is disposed first so that bus events stop reaching a fragment whose
        // view is gone.
        shareSubscription.dispose();
        super.onDestroyView();
    }
}
