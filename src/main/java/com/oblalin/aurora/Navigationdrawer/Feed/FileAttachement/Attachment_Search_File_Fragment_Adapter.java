/*
 * Lists attachment search results as RecyclerView rows, with two view types: a file/folder row and
 * a progress footer for rows whose post type is missing or "loadmore". onCreateViewHolder picks
 * the layout from getItemViewType, and onBindViewHolder fills each row by item kind: image
 * thumbnail, file extension badge, or folder icon, plus title and size. Tapping a file hands it to
 * the parent fragment's fileSelected; tapping a folder while online opens FolderActivity through
 * the host activity with request code 233. The adapter's context field is set by each new row view
 * holder and read when binding folders.
 */
package com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Model.HomeFeed.Files.ListOfItem;
import com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement.Folder.FolderActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.network.PicassoUtility;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.views.ProgressViewHolder;

import java.util.List;

/**
 * Uses the untyped RecyclerView.Adapter, so binding checks the holder's class instead of relying
 * on a generic type.
 */
public class Attachment_Search_File_Fragment_Adapter extends RecyclerView.Adapter {

    /**
     * Held by reference and indexed directly by adapter position, so footer placeholders count as
     * items too.
     */
    private List<ListOfItem> listFiles ;
    Picasso picasso ;
    /**
     * Assigned in Search_File_Fragment_ViewHolder's constructor, never here; a holder is always
     * created before it is bound, so folder binding finds it set.
     */
    private Context context;
    public FragmentManager fragmentManager;
    RecyclerView recyclerView;
    AllFiles_Fragment parentFragment;
    /**
     * Returned for real file or folder items; ITEM_VIEW_TYPE_FOOTER marks load-more placeholders.
     */
    private final int ITEM_VIEW_TYPE_BASIC = 0;
    private final int ITEM_VIEW_TYPE_FOOTER = 1;
    String tabType;
    String fileType;
    boolean isLoading = false;

    /**
     * parentFragment must already be attached, because getActivity() is dereferenced to obtain the
     * fragment manager.
     */
    public Attachment_Search_File_Fragment_Adapter(String tabType, String fileType, AllFiles_Fragment parentFragment, List<ListOfItem> listOfNews, RecyclerView recyclerView) {
        picasso = PicassoUtility.picasso();
        this.parentFragment = parentFragment;
        this.listFiles = listOfNews;
        this.recyclerView = recyclerView;
        this.tabType = tabType;
        this.fileType = fileType;
        fragmentManager = parentFragment.getActivity().getSupportFragmentManager();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of throwing.
        return listFiles != null ? listFiles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a footer when the item is null, has no post type, or has post type "loadmore"
        // in any letter case; for example "LoadMore" still yields ITEM_VIEW_TYPE_FOOTER.
        if (listFiles != null && listFiles.size() > 0 && listFiles.get(position) != null && listFiles.get(position).getPostType() != null && !listFiles.get(position).getPostType().equalsIgnoreCase("loadmore")) {
            return ITEM_VIEW_TYPE_BASIC;
        } else return ITEM_VIEW_TYPE_FOOTER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Row holders get item content; any other holder is the progress footer created for
        // ITEM_VIEW_TYPE_FOOTER.
        if (holder instanceof Attachment_Search_File_Fragment_Adapter.Search_File_Fragment_ViewHolder) {
            Search_File_Fragment_ViewHolder viewholder = (Search_File_Fragment_ViewHolder) holder;
            // Re-hidden on every bind because holders are recycled between items.
            viewholder.textvIewFileTag.setVisibility(View.GONE);
            ListOfItem data = listFiles.get(position);
            if (data != null) {


                // Anything other than exactly 1 from getIsFolder is treated as a file.
                if (data != null && data.getIsFolder() != 1) {
                    //Check if it is Folder or not

                    if (data.getIsImage() && MyUtility.isConnected() && data.getImgTHUMB240BY180URL() != null && !data.getImgTHUMB240BY180URL().isEmpty()) {
                        // A thumbnail is loaded only when the item is an image, the device is
                        // online and the 240x180 thumbnail URL is non-empty; otherwise the generic
                        // file icon with an extension badge is shown.
                        viewholder.imageFilePreview.setVisibility(View.VISIBLE);
                        viewholder.imageFilePreview_file.setVisibility(View.GONE);
                        viewholder.fileExtension.setVisibility(View.GONE);
                        new PicassoUtility.PicassoUtilityBuilder(data.getImgTHUMB240BY180URL(), viewholder.imageFilePreview)
                                .setPlaceholderResId(R.drawable.file)
                                .setTransformation(MyUtility.getTransformation())
                                .build().loadImage();
                    } else {
                        // The badge shows the item type in lower case, so a type of "PDF" appears
                        // as "pdf".
                        if (data.getType() != null && !data.getType().isEmpty()) {
                            viewholder.imageFilePreview.setVisibility(View.GONE);
                            viewholder.imageFilePreview_file.setVisibility(View.VISIBLE);
                            viewholder.fileExtension.setVisibility(View.VISIBLE);
                            viewholder.fileExtension.setText(data.getType().toString().toLowerCase());
                        } else {
                            viewholder.fileExtension.setVisibility(View.GONE);

                        }
                    }
                } else {
                    if (data != null && data.getIsFolder() == 1) {
                        viewholder.imageFilePreview.setVisibility(View.VISIBLE);
                        // Uses the context captured by the view holder constructor to load the
                        // folder drawable.
                        viewholder.imageFilePreview.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
                        viewholder.imageFilePreview_file.setVisibility(View.GONE);
                        viewholder.fileExtension.setVisibility(View.GONE);
                    }
                }
                if (data.getTitle() != null && !data.getTitle().isEmpty()) {
                    viewholder.textViewTitlText.setVisibility(View.VISIBLE);
                    viewholder.textViewTitlText.setText(data.getTitle());
                } else {
                    viewholder.textViewTitlText.setVisibility(View.GONE);
                }

                try {
                    // A size of zero or less hides the size text rather than showing an empty
                    // size.
                    if (data.getSize() > 0) {
                        viewholder.textViewFileSize.setVisibility(View.VISIBLE);
                        viewholder.textViewFileSize.setText("" + MyUtility.convertbytetoSize(data.getSize()));
                    } else {
                        viewholder.textViewFileSize.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    viewholder.textViewFileSize.setVisibility(View.GONE);
                    BugFenderUtil.logErrorModule(e);
                }

                // The listener is replaced on every bind so it captures this position's item
                // rather than the one the recycled holder showed before.
                viewholder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data != null && data.getIsFolder() != 1) {
                            parentFragment.fileSelected(data);
                        } else {
                            // Folder taps are ignored while offline, since FolderActivity is only
                            // opened when connected.
                            if (data != null && data.getIsFolder() == 1 && MyUtility.isConnected()) {
                                Intent intent = new Intent(parentFragment.getActivity(), FolderActivity.class).putExtra("title", data.getTitle()).putExtra("tabType", tabType)
                                        .putExtra("fileType", fileType).putExtra("itemType", data.getType())
                                        .putExtra("id", data.getId());
                                // Started from the host activity, not the fragment, so the result
                                // with request code 233 arrives in the activity's
                                // onActivityResult.
                                parentFragment.getActivity().startActivityForResult(intent, 233);
                            }

                        }

                    }
                });
                // Favourites are never offered in this list.
                viewholder.rLayoutFavorite.setVisibility(View.GONE);

            }
        } else {
            // The footer spinner shows only online, because further pages cannot load offline.
            if (MyUtility.isConnected()) {
                // The cast holds because onCreateViewHolder builds a ProgressViewHolder for every
                // non-basic view type.
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                progressViewHolder.progressBar.setIndeterminate(true);
            } else {
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.progressBar.setVisibility(View.GONE);
            }

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both layouts are inflated with attachToRoot false, as RecyclerView attaches item views
        // itself.
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourites_files_adapter_row, parent, false);
            viewHolder = new Attachment_Search_File_Fragment_Adapter.Search_File_Fragment_ViewHolder(v);

        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * Row click handling happens on parentLayout in onBindViewHolder; this holder's own onClick
     * does nothing.
     */
    public class Search_File_Fragment_ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView textViewTitlText, textViewFileSize, textvIewFileTag, fileExtension;
        LinearLayout parentLayout;
        ImageView imageViewFavourite;
        ImageView imageFilePreview, imageFilePreview_file;
        RelativeLayout rLayoutFavorite;



        public Search_File_Fragment_ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Writes the outer adapter's shared context field, which later folder binds read.
            context = itemView.getContext();
            textViewTitlText = (TextView) itemView.findViewById(R.id.textViewTitlText);
            rLayoutFavorite = (RelativeLayout) itemView.findViewById(R.id.rLayoutFavorite);
            textvIewFileTag = (TextView) itemView.findViewById(R.id.textvIewFileTag);
            textViewFileSize = (TextView) itemView.findViewById(R.id.textViewFileSize);
            fileExtension = (TextView) itemView.findViewById(R.id.fileExtension);
            imageViewFavourite = (ImageView) itemView.findViewById(R.id.imageViewFavourite);
            imageFilePreview = (ImageView) itemView.findViewById(R.id.imageFilePreview);
            imageFilePreview_file = (ImageView) itemView.findViewById(R.id.imageFilePreview_file);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
            textvIewFileTag.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
        }
    }


}
