/*
 * Shows one file's details and lets the user flip its favourite state. The factory stores the ids
 * as string arguments. onViewCreated sends each non-null argument as an option to getFileDetail,
 * then fills the title and the type-and-size line from the reply and labels the favourite button.
 * A failed, empty or result-less reply turns the title into a retry button. The favourite button
 * does nothing until the detail has loaded, because it needs the loaded file.
 */
package com.oblalin.aurora.Navigationdrawer.ContentDetails.FileDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile;
import com.oblalin.aurora.R;
import com.oblalin.aurora.favourites.files.repository.FavoriteFileRepository;
import com.oblalin.aurora.utils.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A file's detail in DetailActivity_All ("FileDetail"): its title, type and size, and its favourite
 * star, which the user toggles.
 */
public class Files_Detail_Activity extends BaseFragment {

    /**
     * Null until the first successful detail reply. The favourite click handler returns early
     * while it is null.
     */
    private ListOfFile file;

    /**
     * Any argument may be null. Null ones are left out of the detail request rather than sent
     * empty.
     */
    public static BaseFragment newInstance(String fileId, String fileContext, String location, String rootDirectory,
                                           String directory, String siteId) {
        Files_Detail_Activity fragment = new Files_Detail_Activity();
        Bundle arguments = new Bundle();
        arguments.putString("fileid", fileId);
        arguments.putString("context", fileContext);
        arguments.putString("location", location);
        arguments.putString("rootDirectory", rootDirectory);
        arguments.putString("Directory", directory);
        arguments.putString("SiteID", siteId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each non-null argument becomes a request option under its own key, except "fileid",
        // which is sent as "fileId". For example, "SiteID" and "rootDirectory" go out unchanged.
        Map<String, Object> options = new HashMap<>();
        for (String key : getArguments().keySet()) {
            if (getArguments().getString(key) != null) {
                options.put(key.equals("fileid") ? "fileId" : key, getArguments().getString(key));
            }
        }
        FavoriteFileRepository.Companion.getInstance().restInterface.getFileDetail(options).enqueue(new Callback<FileDetail>() {
            @Override
            public void onResponse(Call<FileDetail> call, Response<FileDetail> response) {
                // getView() is checked because the reply can arrive after the fragment's view is
                // gone, and the view is needed to show the result.
                if (response.isSuccessful() && response.body() != null && response.body().getResult() != null && getView() != null) {
                    file = response.body().getResult();
                    ((TextView) getView().findViewById(R.id.fileTitle)).setText(file.getTitle());
                    ((TextView) getView().findViewById(R.id.fileInfo)).setText(
                            (file.getFileExtension() == null ? "" : file.getFileExtension().toUpperCase() + " · ") + file.getFileSize());
                    showFavourite();
                } else {
                    // The handler passes itself so that the cloned call returns to this same
                    // callback, and a retry can fail and offer a retry again.
                    showRetry(call, this);
                }
            }

            @Override
            public void onFailure(Call<FileDetail> call, Throwable t) {
                t.printStackTrace();
                showRetry(call, this);
            }
        });
        view.findViewById(R.id.fileFavourite).setOnClickListener(v -> {
            if (file == null) {
                return;
            }
            // The wanted state is worked out first, but the local file and label change only when
            // the request succeeds. A failed request leaves the star as it was.
            boolean favourite = !file.isFavorited();
            Map<String, Object> params = new HashMap<>();
            params.put("fileId", file.getId());
            params.put("action", favourite ? "addfavorite" : "removefavorite");
            FavoriteFileRepository.Companion.getInstance().updateFavrioute(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        file.setFavorited(favourite);
                        showFavourite();
                    }, Throwable::printStackTrace);
        });
    }

    /** The title tells of the failure; a tap on it asks again. */
    private void showRetry(Call<FileDetail> call, Callback<FileDetail> callback) {
        if (getView() != null) {
            TextView title = (TextView) getView().findViewById(R.id.fileTitle);
            title.setText(R.string.server_error_msg);
            title.setOnClickListener(v -> {
                // The listener is cleared before resending so that a second tap cannot queue a
                // duplicate. clone() is used because a Retrofit Call can be executed only once.
                v.setOnClickListener(null);
                call.clone().enqueue(callback);
            });
        }
    }

    /**
     * Assumes file is non-null. It is called only after file has been set, from the detail reply
     * or a successful toggle.
     */
    private void showFavourite() {
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.fileFavourite)).setText(file.isFavorited() ? R.string.file_detail_unfavourite : R.string.file_detail_favourite);
        }
    }
}
