/*
 * Shows must-read content in the home dashboard's list layout, driven by MustReadViewModel. The
 * fragment starts the first page load, copies the view model's rows, message text and no-data
 * visibility into its views, and asks for more pages as the list reaches its end. Every request
 * carries the signed-in user's peopleId and a fixed page size.
 */
package com.oblalin.aurora.mustread.view;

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

import com.oblalin.aurora.R;
import com.oblalin.aurora.home.view.HomeDashboardAdapter;
import com.oblalin.aurora.mustread.viewmodel.MustReadViewModel;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;

import java.util.ArrayList;

/**
 * The content the signed-in user must read, unread first, a page at a time; a row opens its
 * detail. The position argument is the tab it was opened on.
 */
public class MustReadFragment extends BaseFragment {

    /**
     * Kept as text because the view model's call takes a String; each request asks for this many
     * items.
     */
    private static final String PAGE_SIZE = "16";

    public static MustReadFragment newInstance(int position) {
        MustReadFragment fragment = new MustReadFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        view.setBackgroundColor(getResources().getColor(R.color.white, null));
        // A clickable root takes the touches that land on it, so they do not reach a view lying
        // under this fragment.
        view.setClickable(true);
        RecyclerView list = view.findViewById(R.id.homeRecyclerView);
        TextView noData = view.findViewById(R.id.homeNoDataText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        HomeDashboardAdapter adapter = new HomeDashboardAdapter(getContext(), "");
        list.setAdapter(adapter);
        MustReadViewModel viewModel = ViewModelProviders.of(this, new BaseViewModelFactory("mustReadRepository")).get(MustReadViewModel.class);
        String peopleId = SharedPreferencesManager.getPeopleId();
        // Hands the adapter a fresh copy, so later changes to the view model's list do not alter
        // the adapter's rows in place.
        viewModel.getAllContentResultsMutableLiveData().observe(getViewLifecycleOwner(), rows -> adapter.setRows(new ArrayList<>(rows)));
        viewModel.getErrroUIMessage().observe(getViewLifecycleOwner(), noData::setText);
        viewModel.isRLayoutNodataAvailable().observe(getViewLifecycleOwner(), noData::setVisibility);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Asks for a page only when no load is running, the next-page token is positive
                // and the last row is visible. For example, with 16 rows a last visible position
                // of 15 equals 16 − 1, so a page is requested; a token of 0 stops paging.
                if (!viewModel.isLoading() && viewModel.getNextPageToken() > 0
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    viewModel.getMustReadData(false, requireContext(), false, PAGE_SIZE, peopleId);
                }
            }
        });
        viewModel.getMustReadData(true, requireContext(), true, PAGE_SIZE, peopleId);
        return view;
    }
}
