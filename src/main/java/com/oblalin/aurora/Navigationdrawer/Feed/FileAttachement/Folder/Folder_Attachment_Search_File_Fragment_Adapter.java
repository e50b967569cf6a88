/*
 * Renders the folder fragment's shared item list as two kinds of row: file or folder rows, and a
 * progress footer for "loadmore" placeholder entries. onBindViewHolder chooses a preview (a folder
 * icon, a Picasso thumbnail when online, or a file-extension label), sets the title and size, and
 * attaches a click handler. Tapping a folder while online pushes a nested FolderFragment onto the
 * activity's container and back stack. Tapping a file goes back through
 * parentFragment.fileSelected. The adapter only reads the list; the fragment adds and removes
 * items and sends the change notifications.
 */
package com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement.Folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Model.HomeFeed.Files.ListOfItem;
import com.oblalin.aurora.R;
import com.oblalin.aurora.network.PicassoUtility;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.views.ProgressViewHolder;

import java.util.List;

public class Folder_Attachment_Search_File_Fragment_Adapter extends RecyclerView.Adapter {


    private List<ListOfItem> listFiles;
    private Context context;

    public FragmentManager fragmentManager;

    private final int ITEM_VIEW_TYPE_BASIC = 0;
    private final int ITEM_VIEW_TYPE_FOOTER = 1;

    FolderFragment parentFragment;
    String siteId;
    String itemType;
    String tabType;
    String fileType;
    RecyclerView recyclerView;

    boolean isLoading = false;


    /**
     * The parameters siteName, tabId and filterName are stored as itemType, tabType and fileType.
     */
    public Folder_Attachment_Search_File_Fragment_Adapter(String siteId, String siteName, String tabId, String filterName ,FolderFragment activity, List<ListOfItem> myDataset, RecyclerView recyclerView) {

        this.parentFragment = activity;
        this.siteId = siteId;
        this.itemType = siteName;
        this.listFiles = myDataset;
        this.recyclerView = recyclerView;
        this.tabType = tabId;
        this.fileType = filterName;

        // The activity's fragment manager, not a child one, is used so that nested folders share
        // the activity's container and back stack, which FolderActivity.onBackPressed counts.
        fragmentManager = activity.getActivity().getSupportFragmentManager();
    }


    public class Search_File_Fragment_ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textViewTitlText;
        public TextView textvIewFileTag, fileExtension;
        public TextView textViewFileSize;
        ImageView imageFilePreview,imageFilePreview_file;
        ImageView imageViewFavourite;
        RelativeLayout rLayoutFavorite;
        LinearLayout parentLayout;


        public Search_File_Fragment_ViewHolder(View v) {

            super(v);
            v.setOnClickListener(this);

            // Set whenever a holder is created; onBindViewHolder uses it to load the folder
            // drawable, and holders are always created before they are bound.
            context = v.getContext();


            textViewTitlText = v.findViewById(R.id.textViewTitlText);

            rLayoutFavorite = v.findViewById(R.id.rLayoutFavorite);
            textvIewFileTag = v.findViewById(R.id.textvIewFileTag);
            textViewFileSize = v.findViewById(R.id.textViewFileSize);

            fileExtension = v.findViewById(R.id.fileExtension);

            imageViewFavourite = v.findViewById(R.id.imageViewFavourite);

            imageFilePreview = v.findViewById(R.id.imageFilePreview);
            imageFilePreview_file = v.findViewById(R.id.imageFilePreview_file);
            parentLayout = v.findViewById(R.id.parentLayout);


            textvIewFileTag.setVisibility(View.GONE);

        }

        /**
         * Row taps are handled by the parentLayout listener set in onBindViewHolder; this listener
         * does nothing.
         */
        @Override
        public void onClick(View v) {
        }
    }

    static Picasso picasso = PicassoUtility.picasso();

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // Footer types, meaning placeholder rows, inflate the progress layout.
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourites_files_adapter_row, parent, false);
            viewHolder = new Search_File_Fragment_ViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
            viewHolder = new ProgressViewHolder(itemView);
        }
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {


        final ListOfItem data;

        if (holder instanceof Search_File_Fragment_ViewHolder) {
            final Search_File_Fragment_ViewHolder vh = (Search_File_Fragment_ViewHolder) holder;
            vh.textvIewFileTag.setVisibility(View.GONE);
            data = listFiles.get(pos);

            if (data != null) {


                // An item counts as a folder when its folder flag is 1 or isDir is true.
                if (data != null && (data.getIsFolder() == 1 || data.isDir())) {
                    vh.imageFilePreview.setVisibility(View.VISIBLE);
                    vh.imageFilePreview.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
                    vh.imageFilePreview_file.setVisibility(View.GONE);
                    vh.fileExtension.setVisibility(View.GONE);

                } else if (data != null && (data.getIsFolder() != 1 || !data.isDir())) {


                    // A thumbnail is loaded only for images while online with a non-empty 240x180
                    // URL; the file drawable shows until it loads.
                    if (data.getIsImage() && MyUtility.isConnected() && data.getImgTHUMB240BY180URL()!=null &&
                        !data.getImgTHUMB240BY180URL().isEmpty()) {
                        vh.imageFilePreview.setVisibility(View.VISIBLE);
                        vh.imageFilePreview_file.setVisibility(View.GONE);
                        vh.fileExtension.setVisibility(View.GONE);
                        new PicassoUtility.PicassoUtilityBuilder(data.getImgTHUMB240BY180URL(), vh.imageFilePreview)
                                .setPlaceholderResId(R.drawable.file)
                                .setTransformation(MyUtility.getTransformation())
                                .build().loadImage();
                    } else if (data.getType() != null && !data.getType().isEmpty()) {
                        vh.imageFilePreview.setVisibility(View.GONE);
                        vh.imageFilePreview_file.setVisibility(View.VISIBLE);
                        vh.fileExtension.setVisibility(View.VISIBLE);
                        // The type is shown lower-cased as the extension label, so "PDF" is shown
                        // as "pdf".
                        vh.fileExtension.setText(data.getType().toString().toLowerCase());

                    } else {
                        // With no type, only the generic file icon is shown.
                        vh.imageFilePreview.setVisibility(View.GONE);
                        vh.imageFilePreview_file.setVisibility(View.VISIBLE);
                        vh.fileExtension.setVisibility(View.GONE);
                    }
                }


                if (data.getTitle() != null && !data.getTitle().isEmpty()) {
                    vh.textViewTitlText.setText(data.getTitle());
                    vh.textViewTitlText.setVisibility(View.VISIBLE);

                } else {
                    vh.textViewTitlText.setVisibility(View.GONE);
                }

                try {
                    vh.textViewFileSize.setVisibility(View.VISIBLE);
                    // Only sizes above zero are formatted by convertbytetoSize; a zero or negative
                    // size hides the field.
                    if (data.getSize() > 0)
                        vh.textViewFileSize.setText("" + MyUtility.convertbytetoSize(data.getSize()));
                    else {
                        vh.textViewFileSize.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    BugFenderUtil.logErrorModule(e);
                    e.printStackTrace();
                    vh.textViewFileSize.setVisibility(View.GONE);
                }


                // The listener captures the item bound at this position, so a tap acts on the item
                // that was shown.
                vh.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (data != null && (data.getIsFolder() == 1 || data.isDir())) {

                            // folders open a nested folder screen
                            if (MyUtility.isConnected()) {

                                FolderFragment folderFragment = new FolderFragment();

                                // The child gets the folder's type as its itemType and the
                                // folder's id as its id, which fileSelected later stamps as the
                                // root directory. siteId, tabType and fileType carry over from
                                // this level.
                                folderFragment = folderFragment.newInstance(
                                        data.getType(),
                                        tabType,
                                        fileType,
                                        data.getTitle(),
                                        data.getId(),
                                        siteId
                                );


                                // Adding over the same container with a back-stack entry lets Back
                                // return one folder level.
                                FragmentTransaction t = fragmentManager.beginTransaction();
                                t.add(R.id.container_layout, folderFragment);
                                t.addToBackStack("selfprofile");
                                t.commit();

                            }
                        } else if(data != null && (data.getIsFolder() != 1 || !data.isDir())){

                            parentFragment.fileSelected(data);
                        }

                    }
                });

                // Favourite controls are always hidden in this list.
                vh.rLayoutFavorite.setVisibility(View.GONE);


            }
        } else {
            // The footer spinner shows only while online; offline the placeholder row stays but
            // draws no spinner.
            if (MyUtility.isConnected()) {
                ProgressViewHolder vh = (ProgressViewHolder) holder;
                vh.progressBar.setVisibility(View.VISIBLE);
                vh.progressBar.setIndeterminate(true);
            } else {
                ProgressViewHolder vh = (ProgressViewHolder) holder;
                vh.progressBar.setVisibility(View.GONE);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {


        // A null list reports no rows.
        if (listFiles != null) {
            return listFiles.size();

        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {

        // Only items with a non-null postType other than "loadmore" are basic rows; null items and
        // items with a null postType also render as footers.
        if (listFiles != null && listFiles.size() > 0) {
            if (listFiles.get(position) != null && listFiles.get(position).getPostType() != null
                    && !listFiles.get(position).getPostType().equalsIgnoreCase("loadmore")) {
                return ITEM_VIEW_TYPE_BASIC;
            } else {
                return ITEM_VIEW_TYPE_FOOTER;
            }
        } else {
            return ITEM_VIEW_TYPE_FOOTER;
        }


    }


}
