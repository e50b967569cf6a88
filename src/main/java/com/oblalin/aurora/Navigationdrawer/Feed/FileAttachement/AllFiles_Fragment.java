/*
 * Lists one tab of files and folders in pages fetched through FeedAttachmentViewModel.
 * onCreateView resets the item list and page token, gives that list to the adapter, and observes
 * the view model. Each answer drops the trailing "loadmore" placeholder, appends the page's items
 * and keeps the next page token. Scrolling near the end adds a placeholder and asks for the page
 * that token names, clearing the token so only one page request is out at a time. fileSelected
 * hands a picked item back to the activity's caller as JSON.
 */
package com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oblalin.aurora.Model.HomeFeed.Files.File;
import com.oblalin.aurora.Model.HomeFeed.Files.ListOfItem;
import com.oblalin.aurora.R;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.EndlessScrollListener;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;
import com.oblalin.aurora.viewmodels.Feed.FeedAttachmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of FilesCategoryListing: a source's files and folders (tabType all or owned_by_me), in
 * pages. Picking a file returns it to the composer; a folder opens FolderActivity.
 */
public class AllFiles_Fragment extends BaseFragment {

    /**
     * Backing list shared with the adapter. While a next page is being fetched, it ends with one
     * "loadmore" placeholder item.
     */
    private final List<ListOfItem> files = new ArrayList<>();
    /**
     * Token of the next page. It is null when there is none, after a failed answer, or while a
     * request for it is already out.
     */
    private String nextPageToken;
    /**
     * The last answer handled, compared by identity, so the same object delivered again to a new
     * observer is not appended twice.
     */
    private Object lastResponse;

    /**
     * The two values go into the arguments so they survive the system recreating the fragment.
     */
    public static AllFiles_Fragment newInstance(String tabType, String fileType) {
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        args.putString("fileType", fileType);
        AllFiles_Fragment fragment = new AllFiles_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String tabType = requireArguments().getString("tabType");
        String fileType = requireArguments().getString("fileType");
        View view = inflater.inflate(R.layout.fragment_all_files, container, false);
        // Cleared because the fragment instance, and with it this list, can outlive its view; a
        // recreated view starts again from the first page.
        files.clear();
        nextPageToken = null;
        View noData = view.findViewById(R.id.rLayoutNodataAvailable);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        Attachment_Search_File_Fragment_Adapter adapter = new Attachment_Search_File_Fragment_Adapter(tabType, fileType, this, files, recyclerView);
        recyclerView.setAdapter(adapter);

        FeedAttachmentViewModel viewModel = new ViewModelProvider(this, new BaseViewModelFactory("attachRepository")).get(FeedAttachmentViewModel.class);
        viewModel.fetchValueFromRepository().observe(getViewLifecycleOwner(), response -> {
            if (response == lastResponse) {
                return;
            }
            lastResponse = response;
            // Removes the placeholder that onLoadMore added before appending, so it never stays
            // between two pages.
            if (!files.isEmpty() && "loadmore".equalsIgnoreCase(files.get(files.size() - 1).getPostType())) {
                files.remove(files.size() - 1);
            }
            // A null or failed answer leaves the list as it is and the token null, so no further
            // page is requested.
            if (response != null && response.getNetworkResposnse() instanceof APISuccessResponse) {
                File page = (File) response.getNetworkResposnse().getResponseData();
                if (page.getResult() != null && page.getResult().getListOfItems() != null) {
                    files.addAll(page.getResult().getListOfItems());
                }
                // A result without a token ends paging.
                nextPageToken = page.getResult() == null ? null : page.getResult().getNextPageToken_string();
            }
            // The empty view shows only when there are no items at all, including after a failed
            // first page.
            noData.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
        // First request; the later calls use the same arguments except that the fourth is the page
        // token.
        viewModel.getSearchData(null, null, tabType, null, "", fileType, 16, false);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Runs only with a token. Clearing it right after the request stops repeated
                // scroll events from asking for the same page twice.
                if (MyUtility.isValidString(nextPageToken)) {
                    ListOfItem more = new ListOfItem();
                    more.setPostType("loadmore");
                    files.add(more);
                    adapter.notifyItemInserted(files.size() - 1);
                    viewModel.getSearchData(null, null, tabType, nextPageToken, "", fileType, 16, false);
                    nextPageToken = null;
                }
            }

            @Override
            public void hideKeyboard() {
            }
        });
        return view;
    }

    /** Returns the file to the composer, as FilesCategoryListing does for a file picked in a folder. */
    public void fileSelected(ListOfItem listOfItem) {
        // Result code 232 and the "fileresult" extra are what WritePostActivity.onActivityResult
        // checks; it reads "id" and "title" from this JSON.
        requireActivity().setResult(232, new Intent().putExtra("fileresult", new Gson().toJson(listOfItem)));
        requireActivity().finish();
    }
}
