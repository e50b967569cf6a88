/*
 * Shows one folder's or site's items as a paged list and returns the chosen file to the hosting
 * activity. onCreateView reads the arguments, binds the adapter to a list it shares with this
 * fragment, observes the view model's response LiveData and requests the first page. An endless
 * scroll listener appends a "loadmore" placeholder row and requests the next page while a
 * next-page token exists. Each response passes through the observer into handleHTTPSuccess, which
 * drops the placeholder, stores the new token, and appends items or shows the no-data view.
 * Tapping a file calls fileSelected, which sets the activity result and finishes.
 */
package com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement.Folder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.oblalin.aurora.R;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.HomeFeed.Files.File;
import com.oblalin.aurora.Model.HomeFeed.Files.ListOfItem;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.EndlessScrollListener;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;
import com.oblalin.aurora.utils.Firebase.Analytics.ScreenViewMapping;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;
import com.oblalin.aurora.viewmodels.Feed.FeedAttachmentViewModel;
import com.oblalin.aurora.views.CustomRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FolderFragment extends BaseFragment {


    Context activityContext;
    Folder_Attachment_Search_File_Fragment_Adapter mAdapter;
    CustomRecyclerView recyclerView;
    /**
     * Shared by reference with the adapter: pages and placeholders are added or removed here and
     * the adapter is notified, so the adapter reads the same list object.
     */
    private List<ListOfItem> listFilesAll;
    TextView noresultstextview;
    LinearLayoutManager mLayoutManager;

    EndlessScrollListener scrollListener;

    String tabType = "";
    String fileType = "";
    /**
     * An empty value means no further pages; onLoadMore requests nothing while the token fails
     * MyUtility.isValidString.
     */
    String nextPageToken = "";
    String nextPageTokenSearch = "";

    private WeakReference<View> rootView;
    private FeedAttachmentViewModel feedAttachmentViewModel;
    Observer<NetworkResponse> observerSearchData;


    private void handleHTTPSuccess(File file) {
        // drop the trailing load-more placeholder before appending the new page
        if (listFilesAll.size() > 0 && listFilesAll.get(listFilesAll.size() - 1).getPostType().equalsIgnoreCase("loadmore")) {
            // After removal the size equals the removed index. For example, 16 items plus a
            // placeholder at index 16 leave size 16, so notifyItemRemoved(16) targets the
            // placeholder's old position.
            listFilesAll.remove(listFilesAll.size() - 1);
            mAdapter.notifyItemRemoved(listFilesAll.size());
        }

        // A null file, a null result, or status "error" in any case shows the no-data view and
        // hides the list, whether or not earlier pages are loaded.
        if (file != null && file.getResult() != null && !file.getStatus().equalsIgnoreCase("error")) {

            // A missing token resets to empty, which stops later load-more requests.
            if (file.getResult().getNextPageToken_string() != null)
                nextPageToken = file.getResult().getNextPageToken_string();
            else
                nextPageToken = "";

            // An empty page shows the no-data view only when nothing is loaded yet.
            if (file.getResult().getListOfItems() != null && file.getResult().getListOfItems().size() > 0) {
                nothingtoShowHere_HIDE();

                this.listFilesAll.addAll(file.getResult().getListOfItems());

                showAllFiles();
            } else if (listFilesAll.isEmpty()) {

                nothingtoShowHere_SHOW();
            }
        } else {
            nothingtoShowHere_SHOW();
        }
    }


    /**
     * The argument keys set here are read back by onCreateView, fileSelected and the adapter. For
     * a non-site root the activity passes an empty siteId.
     */
    public static FolderFragment newInstance(String itemType, String tabType, String fileType, String title, String id, String siteId) {
        FolderFragment fragment = new FolderFragment();
        Bundle args = new Bundle();
        args.putString("tabType", tabType);
        args.putString("itemType", itemType);
        args.putString("fileType", fileType);
        args.putString("title", title);
        args.putString("siteId", siteId);
        args.putString("id", id);

        fragment.setArguments(args);
        return fragment;
    }

    RelativeLayout rLayoutNodataAvailable;
    private void nothingtoShowHere_HIDE() {
        rLayoutNodataAvailable.setVisibility(View.GONE);
    }

    private void nothingtoShowHere_SHOW() {
        rLayoutNodataAvailable.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    /**
     * Redraws the whole list after a page is appended and clears nextPageTokenSearch.
     */
    private void showAllFiles() {
        nothingtoShowHere_HIDE();
        recyclerView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        nextPageTokenSearch = "";
    }

    /**
     * Hides both the list and the no-data view until the first response; the observer hides the
     * progress bar on any response.
     */
    private void showLoading() {
        nothingtoShowHere_HIDE();
        recyclerView.setVisibility(View.GONE);
        if (pb != null)
            pb.setVisibility(View.VISIBLE);
    }


    public void fileSelected(ListOfItem listOfItem){
        Gson gson = new Gson();
        // Stamps the item with this fragment's own folder id as its root directory before
        // serialising it with Gson.
        listOfItem.setRootDirectory(getArguments().getString("id"));
        String json = gson.toJson(listOfItem);


        Intent returnIntent = new Intent();
        returnIntent.putExtra("fileresult",json);
        // The result carries the item as JSON under "fileresult" with code 233. Finishing the
        // activity closes every stacked folder level at once.
        getActivity().setResult(233 ,returnIntent);
        getActivity().finish();
    }


    public ProgressBar pb;

    /**
     * Needs rootView to be set, so it is called only after the layout is inflated; every tint uses
     * the brand colour.
     */
    public void initProgress() {

        pb = (ProgressBar) rootView.get().findViewById(R.id.progress_bar_top_detail);
        ColorStateList colorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor());
        pb.setProgressTintList(colorStateList);
        pb.setBackgroundTintList(colorStateList);
        pb.setIndeterminateTintList(colorStateList);
        pb.setIndeterminate(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContext = getActivity();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The tabType argument must be present. Only "all" and "owned_by_me" log a screen view;
        // other tab types log none.
        tabType = getArguments().getString("tabType");
        fileType = getArguments().getString("fileType");

        if (tabType.equalsIgnoreCase("all"))
            FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.FileAttachmentScreenRemote.Folder_AllFiles.toString(), getActivity(), null);
        else if (tabType.equalsIgnoreCase("owned_by_me"))
            FireBaseAnalytics.getInstance().setScreenView(ScreenViewMapping.FileAttachmentScreenRemote.Folder_OwnedByMe.toString(), getActivity(), null);


        View view = inflater.inflate(com.oblalin.aurora.R.layout.feed_folder_fragment, null);
        rootView = new WeakReference<>(view);
        initProgress();


        Toolbar toolbar = rootView.get().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(SharedPreferencesManager.getBrandColor());
        final RelativeLayout backaction = rootView.get().findViewById(R.id.backbutton_action);
        TextView textviewHeader = rootView.get().findViewById(R.id.textviewHeader);
        textviewHeader.setText(getArguments().getString("title") + "");


        backaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        rLayoutNodataAvailable = rootView.get().findViewById(R.id.rLayoutNodataAvailable);
        noresultstextview = rootView.get().findViewById(com.oblalin.aurora.R.id.noresultstextview);

        listFilesAll = new ArrayList<>();

        recyclerView = rootView.get().findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(simpplr.getInstance());
        recyclerView.setLayoutManager(mLayoutManager);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        recyclerView.getItemAnimator().setAddDuration(0);


        this.listFilesAll.clear();



        mAdapter = new Folder_Attachment_Search_File_Fragment_Adapter(getArguments().getString("siteId"),
                getArguments().getString("itemType"), tabType, fileType ,this, this.listFilesAll, recyclerView);
        recyclerView.setAdapter(mAdapter);


        // The view model is scoped to this fragment and built by the factory for
        // "attachRepository".
        feedAttachmentViewModel = ViewModelProviders.of(this, new BaseViewModelFactory("attachRepository")).get(FeedAttachmentViewModel.class);
        registerSearchObserver();
        // Bound to the view lifecycle, so responses stop being delivered once this fragment's view
        // is destroyed.
        feedAttachmentViewModel.fetchValueFromRepository().observe(getViewLifecycleOwner(), observerSearchData);
        showLoading();

        // The first page passes a null token; onLoadMore makes the same call with nextPageToken,
        // all other arguments unchanged.
        feedAttachmentViewModel.getSearchData(getArguments().getString("siteId"), getArguments().getString("id"), tabType, null, "", fileType, 16, true);


        scrollListener = new EndlessScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore() {
                // Returns before adding a placeholder, so the last page never shows a spinner row.
                if (!MyUtility.isValidString(nextPageToken))
                    return;
                try {
                    // The placeholder is a ListOfItem whose postType is "loadmore"; the adapter
                    // renders it as a progress footer, and handleHTTPSuccess removes it when the
                    // next response arrives.
                    ListOfItem listfileObject = new ListOfItem();
                    listfileObject.setPostType("loadmore");
                    listFilesAll.add(listfileObject);
                    mAdapter.notifyItemInserted(listFilesAll.size() - 1);
                } catch (Exception e) {
                    BugFenderUtil.logErrorModule(e);
                    e.printStackTrace();
                }

                if (MyUtility.isValidString(nextPageToken)) {
                    feedAttachmentViewModel.getSearchData(getArguments().getString("siteId"), getArguments().getString("id"), tabType, nextPageToken, "", fileType, 16, true);
                }
            }

            @Override
            public void hideKeyboard() {

            }
        };
        recyclerView.addOnScrollListener(scrollListener);


        return view;
    }


    public void registerSearchObserver() {

        // Only APISuccessResponse bodies are cast to File and handled; any other response just
        // hides the progress bar and leaves the list as it is.
        observerSearchData = new Observer<NetworkResponse>() {
            @Override
            public void onChanged(NetworkResponse networkResponse) {
                if (pb != null)
                    pb.setVisibility(View.GONE);
                if (networkResponse.getNetworkResposnse() instanceof APISuccessResponse<?>) {
                    File file = (File) networkResponse.getNetworkResposnse().getResponseData();
                    handleHTTPSuccess(file);

                }
            }
        };
    }


}
