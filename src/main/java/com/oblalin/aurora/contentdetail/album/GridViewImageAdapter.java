/*
 * Supplies a grid of album thumbnails from a list of AlbumMedia and launches AlbumViewerActivity
 * for a chosen item. getView builds a square cell imageWidth pixels on a side, loads the largest
 * available thumbnail through Picasso, and overlays a video marker on video items. A tap on a
 * cell, or a match with the media id given to the constructor, serialises the whole list to JSON
 * with Gson and starts the viewer for a result with that item's position. isApproved and
 * authorPeopleId are read only at launch, so updateApproveReject and setAuthorPeopleId must be
 * called before then to take effect.
 */
package com.oblalin.aurora.contentdetail.album;

import com.oblalin.aurora.network.PicassoUtility;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.AlbumMedia;
import com.oblalin.aurora.R;
import com.oblalin.aurora.album.view.AlbumViewerActivity;
import com.oblalin.aurora.utils.MyUtility;

import java.util.ArrayList;

public class GridViewImageAdapter extends BaseAdapter {

    /**
     * Sent as the author_people_id extra; stays null until setAuthorPeopleId is called.
     */
    String authorPeopleId;
    private Context _activity;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * to that list appear in getCount and getView; a null list makes getCount throw.
     */
    private ArrayList<AlbumMedia> albumMediaList = new ArrayList<>();
    /**
     * Side length in pixels of every cell, used for both width and height.
     */
    private int imageWidth;
    /**
     * All adapters share one Picasso instance built around MyUtility.imageClient().
     */
    Picasso picasso = PicassoUtility.picasso();
    boolean toShowApproveReject = false;
    boolean isApproved = false;
    String mediaIdToOpen;
    public GridViewImageAdapter(boolean toShowApproveReject, String mediaId, Context activity,
            ArrayList<AlbumMedia> albumMediaList, int imageWidth) {
        this._activity = activity;
        this.albumMediaList = albumMediaList;
        this.imageWidth = imageWidth;
        this.toShowApproveReject = toShowApproveReject;
        this.mediaIdToOpen = mediaId;
    }

    public void setAuthorPeopleId(String authorPeopleId) {
        this.authorPeopleId = authorPeopleId;
    }



    @Override
    public int getCount() {
        return this.albumMediaList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.albumMediaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    /**
     * Only cells built after this call use the new size.
     */
    public void setColumnWidth(int columnWidth) {
        this.imageWidth = columnWidth;
    }

    class OnImageClickListener implements View.OnClickListener {

        /**
         * Position captured when the cell was bound; it is the index sent to the viewer.
         */
        int _postion;

        // constructor
        public OnImageClickListener(int position) {
            this._postion = position;
        }

        @Override
        public void onClick(View v) {
            if (MyUtility.isConnected()) {
                Intent activityIntent = new Intent(_activity, AlbumViewerActivity.class);
                Gson gson = new Gson();

                // The full list goes into the myjsons extra, and position tells the receiver which
                // entry was tapped.
                String cMediaGridJson = gson.toJson(albumMediaList);


                activityIntent.putExtra("contentId", "");
                activityIntent.putExtra("mediaid", "");
                activityIntent.putExtra("myjsons", cMediaGridJson);
                activityIntent.putExtra("toShowApproveReject", toShowApproveReject);
                activityIntent.putExtra("isApproved", isApproved);
                activityIntent.putExtra("position", _postion);
                activityIntent.putExtra("comingFrom","album");
                activityIntent.putExtra("author_people_id", authorPeopleId);
                // The constructor's context must be an AppCompatActivity, or this cast throws ClassCastException.
                AppCompatActivity activity = (AppCompatActivity) _activity;
                // The hosting activity gets request code 250 back in onActivityResult when the
                // viewer returns.
                activity.startActivityForResult(activityIntent, 250);
            }
        }

    }

    /**
     * Only stores the flag for the next launch; no cells are redrawn.
     */
    public void updateApproveReject(boolean val) {
        isApproved = val;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_adapter_videos_photos, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
        FrameLayout imageViewParent = (FrameLayout) convertView.findViewById(R.id.imageViewParent);
        ImageView imageVideoLogo = (ImageView) convertView.findViewById(R.id.imageVideo);
        View videView = convertView.findViewById(R.id.video_bg);
        imageView.setVisibility(View.VISIBLE);
        // The cell's parent is the grid, an AbsListView, so it needs AbsListView.LayoutParams;
        // with imageWidth 300, each cell is 300 by 300 pixels.
        imageViewParent.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));

        AlbumMedia albumMedia = albumMediaList.get(position);
        // The image view is sized before the Picasso request because fit() waits until the target
        // has a measured size.
        imageView.getLayoutParams().height = imageWidth;
        imageView.getLayoutParams().width = imageWidth;
        imageView.requestLayout();

        // Thumbnail choice: the 720x480 URL if online and non-empty, else the 240x180 URL under
        // the same checks, else the last branch; an item with an empty 720x480 URL and a set
        // 240x180 URL, while online, takes the second branch.
        if (MyUtility.isConnected() && albumMedia.getImgTHUMB720BY480URL() != null && !albumMedia.getImgTHUMB720BY480URL().isEmpty()) {
            picasso.load(MyUtility.thumpUrl(albumMedia.getImgTHUMB720BY480URL())).placeholder(R.drawable.album_detail_place_empty).fit().centerCrop().into(imageView);

        } else if (MyUtility.isConnected() && albumMedia.getImgTHUMB240BY180URL() != null && !albumMedia.getImgTHUMB240BY180URL().isEmpty()) {
            picasso.load(MyUtility.thumpUrl(albumMedia.getImgTHUMB240BY180URL())).placeholder(R.drawable.album_detail_place_empty).fit().centerCrop().into(imageView);

        } else {
            picasso.load("google.com").placeholder(R.drawable.album_detail_place_empty).fit().centerCrop().into(imageView);

        }

        if (albumMedia.isVideo()) {
            videView.setVisibility(View.VISIBLE);
            // The video overlay is sized to the same square so that it covers the whole thumbnail.
            videView.getLayoutParams().height = imageWidth;
            videView.getLayoutParams().width = imageWidth;
            imageVideoLogo.setVisibility(View.VISIBLE);
        } else {
            videView.setVisibility(View.GONE);
            imageVideoLogo.setVisibility(View.GONE);
        }

        // Opens the viewer straight from getView when mediaIdToOpen is non-empty, is not "nothing"
        // and matches this item's id, ignoring case in both checks. This happens once; the id is
        // cleared when the viewer is launched.
        if(this.mediaIdToOpen != null && this.mediaIdToOpen.length() > 0 && !this.mediaIdToOpen.equalsIgnoreCase("nothing") && this.mediaIdToOpen.equalsIgnoreCase(albumMedia.getId())) {
                // Unlike the click path, this automatic launch does not check
                // MyUtility.isConnected.
                Intent activityIntent = new Intent(_activity, AlbumViewerActivity.class);
                Gson gson = new Gson();

                String cMediaGridJson = gson.toJson(albumMediaList);


                activityIntent.putExtra("contentId", "");
                activityIntent.putExtra("contentId", "");
                activityIntent.putExtra("mediaid", "");
                activityIntent.putExtra("myjsons", cMediaGridJson);
                activityIntent.putExtra("toShowApproveReject", this.toShowApproveReject);
                activityIntent.putExtra("isApproved", isApproved);
                // Here the position is getView's own argument, the index of the matching item.
                activityIntent.putExtra("position", position);
                activityIntent.putExtra("author_people_id", authorPeopleId);
                activityIntent.putExtra("comingFrom","album");
                // getView runs again on every redraw, so leaving the id set would launch the
                // viewer each time the matching cell is rebuilt.
                this.mediaIdToOpen = null;
                AppCompatActivity activity = (AppCompatActivity) _activity;
                activity.startActivityForResult(activityIntent, 250);
        }

        // The listener is attached to the FrameLayout parent, so a tap anywhere in the square cell
        // is handled.
        imageViewParent.setOnClickListener(new OnImageClickListener(position));

        return convertView;
    }
}
