/*
 * Binds a list of feed file entries into a RecyclerView. Each non-null entry becomes a file row,
 * and each null entry becomes a loading footer. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and wires
 * its tap. The row holder's constructor stores its view's Context in the adapter's shared context
 * field, which binding and the tap handler then use for strings and activity launches. A tap opens
 * either the album viewer or the file detail screen, but only when the device is connected and
 * clicks were enabled at construction.
 */
package com.oblalin.aurora.Navigationdrawer.ContentDetails.Feed;

import com.oblalin.aurora.network.PicassoUtility;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AlbumMedia;
import com.oblalin.aurora.Model.feed.ListOfFile;
import com.oblalin.aurora.R;
import com.oblalin.aurora.album.view.AlbumViewerActivity;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.views.ProgressViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilesAdapterFeed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so getItemCount and binding follow later changes to the caller's list; a
     * null list gives zero rows.
     */
    private List<ListOfFile> listFiles;
    /**
     * Not set by the constructor; each Search_File_Fragment_ViewHolder constructor assigns it, so
     * it stays null until the first file row holder exists.
     */
    private Context context;
    RecyclerView recyclerView;
    final private int ITEM_VIEW_TYPE_BASIC = 0;
    final private int ITEM_VIEW_TYPE_FOOTER = 1;
    /**
     * Decides the footer's state: its progress bar shows only while this is true and the device is
     * connected.
     */
    boolean isLoading = false;

    static Picasso picasso = PicassoUtility.picasso();
    /**
     * When false, rows still bind but taps do nothing.
     */
    boolean isClickEnabled;

    public FilesAdapterFeed(List<ListOfFile> listFiles, RecyclerView recyclerView, boolean isClickEnabled) {
        this.isClickEnabled = isClickEnabled;
        this.listFiles = listFiles;
        this.recyclerView = recyclerView;
    }


    @Override
    public int getItemCount() {
        if(listFiles != null)
            return listFiles.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer slot. For example, with [fileA, fileB, null], positions 0
        // and 1 are basic rows and position 2 is the footer.
        if(listFiles!= null && listFiles.size()>0 && listFiles.get(position) != null)
            return ITEM_VIEW_TYPE_BASIC;
        else
            return ITEM_VIEW_TYPE_FOOTER;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders skip this branch and go to the progress-bar handling below.
        if(holder instanceof Search_File_Fragment_ViewHolder) {

            final Search_File_Fragment_ViewHolder fileHolder = (Search_File_Fragment_ViewHolder) holder;
            final ListOfFile data = listFiles.get(position);
            if(data != null) {

                // The label prefers the file extension, then the type, and lowercases it, so an
                // extension "PDF" shows as "pdf". If both are missing only the label is hidden,
                // and the two preview images keep whatever visibility the recycled view last had.
                if(data.getFileExtension() != null && !data.getFileExtension().isEmpty()){
                    fileHolder.imageFilePreview.setVisibility(View.GONE);
                    fileHolder.imageFilePreview_file.setVisibility(View.VISIBLE);
                    fileHolder.fileExtension.setVisibility(View.VISIBLE);
                    fileHolder.fileExtension.setText(data.getFileExtension().toString().toLowerCase());

                }
                else{
                    if(data.getType() != null && !data.getType().isEmpty()){
                        fileHolder.imageFilePreview.setVisibility(View.GONE);
                        fileHolder.imageFilePreview_file.setVisibility(View.VISIBLE);
                        fileHolder.fileExtension.setVisibility(View.VISIBLE);
                        fileHolder.fileExtension.setText(data.getType().toString().toLowerCase());

                    }else{
                        fileHolder.fileExtension.setVisibility(View.GONE);

                    }
                }

                // Any provider other than "file" (ignoring case) is shown as a tag and copied into
                // the entry's context. The tap handler reads that context, so a provider of
                // "native_video" sends the tap to the album viewer.
                if(data.getProvider() != null && !data.getProvider().equalsIgnoreCase("file") ){

                    fileHolder.textvIewFileTag.setText("" + data.getProvider().toString());
                    fileHolder.textvIewFileTag.setVisibility(View.VISIBLE);
                    data.setContext(data.getProvider());

                }else{
                    fileHolder.textvIewFileTag.setVisibility(View.GONE);

                }

                // Title fallback order: name, then title, then the "no longer available" string
                // for an inaccessible entry, otherwise hidden. The third case needs context, which
                // the holder constructor has already set.
                if(data.getName() != null && !data.getName().isEmpty()){
                    fileHolder.textViewTitlText.setText(data.getName());
                    fileHolder.textViewTitlText.setVisibility(View.VISIBLE);
                }else  if(data.getTitle() != null && !data.getTitle().isEmpty()){
                    fileHolder.textViewTitlText.setText(data.getTitle());
                    fileHolder.textViewTitlText.setVisibility(View.VISIBLE);
                }else if(!data.isAccessible()){
                    fileHolder.textViewTitlText.setVisibility(View.VISIBLE);
                    fileHolder.textViewTitlText.setText(context.getString(R.string.file_no_longer_available));
                }
                else{
                    fileHolder.textViewTitlText.setVisibility(View.GONE);
                }

                // Sizes of zero or less hide the line. A NullPointerException while reading or
                // formatting the size also hides it and is logged rather than breaking the bind.
                try {

                    if(data.getSize() > 0 ){
                        fileHolder.textViewFileSize.setVisibility(View.VISIBLE);
                        fileHolder.textViewFileSize.setText("" + MyUtility.convertbytetoSize(data.getSize()));

                    }else{
                        fileHolder.textViewFileSize.setVisibility(View.GONE);
                    }
                }catch (NullPointerException e){
                    e.printStackTrace();
                    fileHolder.textViewFileSize.setVisibility(View.GONE);
                    BugFenderUtil.logErrorModule(e);
                }


                // The listener is set again on every bind because holders are recycled. Each new
                // listener captures the entry for this position, so a tap never acts on an earlier
                // item.
                fileHolder.parentLayout.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(data != null) {
                                    // Taps are ignored while offline or when clicks were disabled
                                    // at construction.
                                    if (MyUtility.isConnected() && isClickEnabled) {
                                        if(MyUtility.isValidString(data.getContext()) && data.getContext().equalsIgnoreCase("native_video")) {

                                            // Native videos open in the album viewer as a single-item album
                                            List<AlbumMedia> albumMedia = new ArrayList<AlbumMedia>();
                                            AlbumMedia media = new AlbumMedia();
                                            media.setVideoProvider(data.getContext());
                                            media.setVideoId(data.getId());
                                            media.setVideo(true);
                                            albumMedia.add(media);
                                            Intent openintent = new Intent(context, AlbumViewerActivity.class);
                                            // The single-item list travels as JSON under
                                            // "myjsons", and position 0 points the viewer at that
                                            // one item.
                                            String json = new Gson().toJson(albumMedia);
                                            openintent.putExtra("comingFrom", "file");
                                            openintent.putExtra("IS_SCREEN_FILE", true);
                                            openintent.putExtra("myjsons", json);
                                            openintent.putExtra("toShowApproveReject", false);
                                            openintent.putExtra("isApproved", true);
                                            openintent.putExtra("position", 0);
                                            openintent.putExtra("author_people_id", "");
                                            context.startActivity(openintent);
                                        }
                                        else {
                                            // Every other entry opens the detail screen as
                                            // "FileDetail". The same entry id is sent as both
                                            // "fileid" and "externalfileid", along with the root
                                            // directory and context.
                                            context.startActivity(new Intent(context, DetailActivity_All.class)
                                                    .putExtra("contentType", "FileDetail")
                                                    .putExtra("fileid", data.getId())
                                                    .putExtra("rootDirectory", data.getRootDirectory())
                                                    .putExtra("context", data.getContext())
                                                    .putExtra("externalfileid", data.getId())
                                                    .putExtra("location", ""));

                                        }


                                    }
                                }

                            }
                        }
                );

                // These run after the size branch, so every bound file row ends with the size line
                // and the favourite block hidden.
                fileHolder.textViewFileSize.setVisibility(View.GONE);
                fileHolder.rLayoutFavorite.setVisibility(View.GONE);

            }
        } else {
            // A footer shows an indeterminate spinner only while loading and connected; otherwise
            // the bar is hidden so an idle footer takes no visual space.
            if (isLoading && MyUtility.isConnected()) {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                progressViewHolder.progressBar.setIndeterminate(true);
            } else {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.progressBar.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only type 0 gets the file row layout; any other type gets the progress-bar footer. This
        // matches the two values getItemViewType returns.
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_adapter_feed, parent, false);
            viewHolder = new FilesAdapterFeed.Search_File_Fragment_ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Taps on the whole item reach the empty onClick below. The working tap handler is the one
     * onBindViewHolder sets on parentLayout.
     */
    public class Search_File_Fragment_ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView textViewTitlText, textViewFileSize, fileExtension;
        public TextView textvIewFileTag;
        ImageView imageViewFavourite,imageFilePreview,imageFilePreview_file;
        RelativeLayout rLayoutFavorite;
        FrameLayout frameimageTitleMain;



        LinearLayout parentLayout;
        public Search_File_Fragment_ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            // Writes the adapter-wide context that onBindViewHolder and the tap handler rely on.
            context = itemView.getContext();
            textViewTitlText = itemView.findViewById(R.id.textViewTitlText);
            rLayoutFavorite = itemView.findViewById(R.id.rLayoutFavorite);
            textvIewFileTag = itemView.findViewById(R.id.textvIewFileTag);
            textViewFileSize = itemView.findViewById(R.id.textViewFileSize);
            fileExtension = itemView.findViewById(R.id.fileExtension);
            imageViewFavourite = itemView.findViewById(R.id.imageViewFavourite);
            imageFilePreview = itemView.findViewById(R.id.imageFilePreview);
            imageFilePreview_file = itemView.findViewById(R.id.imageFilePreview_file);
            parentLayout = itemView.findViewById(R.id.parentLayout);

        }
        @Override
        public void onClick(View v) {
        }
    }
}
