/*
 * Lists mention candidates in a RecyclerView and reports the tapped one to a MentionSelection
 * callback. Every row uses one layout and one holder type. onBindViewHolder hands each row to
 * configureViewHolder_Site_Album_BlogPost, which picks the image style from the entry's list type:
 * topics, sites, or anything else. The holder constructor stores its view's Context in the
 * adapter's shared context field, which the binder needs for drawables and letter avatars. On tap,
 * the holder turns the entry into an AuthoredBy and passes it to the callback given to the
 * constructor.
 */
package com.oblalin.aurora.Navigationdrawer.ContentDetails.Feed.Reply;

import com.oblalin.aurora.network.PicassoUtility;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.Model.feed.reply.mention.ListOfItem;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.util.ArrayList;

public class MentionPeopleNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; a null list gives zero rows.
     */
    private ArrayList<ListOfItem> moviesList;
    static Picasso picasso = PicassoUtility.picasso();
    /**
     * Assigned by each OtherHolderType constructor, not by the adapter constructor, so binding
     * works only after a holder has been created.
     */
    Context context;
    /**
     * Receives the chosen entry from a row tap.
     */
    MentionPeopleNewAdapter.MentionSelection parentFragment;

    public MentionPeopleNewAdapter(ArrayList<ListOfItem> moviesList,MentionPeopleNewAdapter.MentionSelection parentFragment) {
        this.moviesList = moviesList;
        this.parentFragment = parentFragment;

    }

    /**
     * Fills one row. Image choice depends on list type: "topics" shows text only, "sites" shows a
     * square thumbnail or site icon, and any other or missing type shows a circular avatar.
     */
    private void configureViewHolder_Site_Album_BlogPost(OtherHolderType vh1, int position) {
        final ListOfItem data = moviesList.get(position);
        // Reset first because a recycled row may have shown the lock for an earlier private site.
        vh1.ivLock.setVisibility(View.GONE);

        // Topic rows hide every image container, so only the title remains.
        if (data.getListType() != null && !data.getListType().isEmpty() && data.getListType().equalsIgnoreCase("topics")) {

            vh1.imageTitleMain.setVisibility(View.GONE);
            vh1.imageLayout.setVisibility(View.GONE);
            vh1.frameimageTitleMain_album.setVisibility(View.GONE);
            vh1.imageTitleMain_circular.setVisibility(View.GONE);
            vh1.eventlayout.setVisibility(View.GONE);

        } else if (data.getListType() != null && !data.getListType().isEmpty() && data.getListType().equalsIgnoreCase("sites")) {
                vh1.imageTitleMain.setImageDrawable(context.getDrawable(R.drawable.site_65));
                vh1.eventlayout.setVisibility(View.GONE);
                vh1.frameimageTitleMain_album.setVisibility(View.GONE);
                vh1.imageTitleMain_circular.setVisibility(View.GONE);
                vh1.imageTitleMain.setVisibility(View.VISIBLE);
                vh1.textViewTitleMain.setCompoundDrawables(context.getDrawable(R.drawable.lock), null, null, null);
                // The lock appears only for entries flagged as private sites; otherwise it stays
                // hidden from the reset above.
                if (data.isToShowPrivateSiteIcon()) {
                    vh1.ivLock.setVisibility(View.VISIBLE);
                }

                // The thumbnail URL is built from the image file's id, and the site icon shows as
                // a placeholder while it loads.
                if (data.getImgFile() != null && !data.getImgFile().getId().isEmpty()) {
                picasso.load(MyUtility.sitethumbnailImageUrl(data.getImgFile().getId()))
                        .transform(MyUtility.getTransformation()).placeholder(R.drawable.site_65)
                        .config(Bitmap.Config.RGB_565).fit().centerCrop().into(vh1.imageTitleMain);
                } else {
                    // Without an image file, the site icon is set as both the image and the
                    // background, and the other image containers are hidden.
                    vh1.eventlayout.setVisibility(View.GONE);
                    vh1.imageTitleMain_circular.setVisibility(View.GONE);
                    vh1.imageTitleMain.setImageDrawable(context.getDrawable(R.drawable.site_65));
                    vh1.imageTitleMain.setVisibility(View.VISIBLE);
                    vh1.imageTitleMain.setBackgroundResource(R.drawable.site_65);
                    vh1.frameimageTitleMain_album.setVisibility(View.GONE);


                }

        } else  {
            // Any other list type, including a missing one, uses the circular image inside the
            // image layout.
            vh1.imageLayout.setVisibility(View.VISIBLE);
            vh1.imageTitleMain.setVisibility(View.GONE);
            vh1.frameimageTitleMain_album.setVisibility(View.GONE);
            vh1.imageTitleMain_circular.setVisibility(View.VISIBLE);
            vh1.eventlayout.setVisibility(View.GONE);
            if (data.getImg() != null && !data.getImg().isEmpty()) {

            picasso.load(data.getImg()).fit().centerCrop()
                    .config(Bitmap.Config.RGB_565).fit().centerCrop().into(vh1.imageTitleMain_circular);

            } else {
                // Cancelling first stops a load started for this view's earlier item from landing
                // after the avatar below is set.
                picasso.cancelRequest(vh1.imageTitleMain_circular);
                // Without an image, show a letter avatar built from the name
                if(data.getName() != null && !data.getName().isEmpty()){
                    // The avatar is 35 by 35 with a 16 text size, drawn with the brand colour and
                    // white. With no name, the circular image keeps whatever it held before.
                    Drawable drawable = MyUtility.letterDP_Drawable(context, 35, 35, data.getName(), SharedPreferencesManager.getBrandColor(), R.color.white, 16);
                    vh1.imageTitleMain_circular.setImageDrawable(drawable);
                }

            }
        }

        // An empty or missing name sets "" so a recycled row does not keep the previous entry's
        // title.
        if (data.getName() != null && !data.getName().isEmpty()) {
            vh1.textViewTitleMain.setText(""+data.getName());
        } else {
            vh1.textViewTitleMain.setText("");
        }
        // The designation line is hidden on every row.
        vh1.textViewDesignation.setVisibility(View.GONE);
    }


    public class OtherHolderType extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textViewTitleMain, textViewDesignation,monthDate, monthMonth ,
                textViewseemore_results;
        ImageView imageTitleMain, imageTitleMain_album,imageTitleMain_circular, ivLock;
        LinearLayout llayoutRecentSearxh, lLayoutOtherContent, eventlayout;
        RelativeLayout imageLayout;
        FrameLayout frameimageTitleMain_album;


        public OtherHolderType(View itemView) {
            super(itemView);
            // Sets the adapter-wide context that the binder uses for drawables.
            context = itemView.getContext();
            itemView.setOnClickListener(this);

            imageTitleMain = itemView.findViewById(R.id.imageTitleMain);
            imageTitleMain_album = itemView.findViewById(R.id.imageTitleMain_album);
            imageTitleMain_circular = itemView.findViewById(R.id.imageTitleMain_circular);
            textViewTitleMain = itemView.findViewById(R.id.textViewContentTitle);
            ivLock = itemView.findViewById(R.id.iv_lock);
            textViewDesignation = itemView.findViewById(R.id.textViewDesignation);

            monthDate = itemView.findViewById(R.id.monthDate);
            monthMonth = itemView.findViewById(R.id.monthMonth);
            eventlayout = itemView.findViewById(R.id.eventlayout);
            llayoutRecentSearxh = itemView.findViewById(R.id.recentsearchlayout);
            lLayoutOtherContent = itemView.findViewById(R.id.othercontentlayout);
            textViewseemore_results = itemView.findViewById(R.id.textViewseemore_results);
            imageLayout = itemView.findViewById(R.id.image);
            frameimageTitleMain_album = itemView.findViewById(R.id.frameimageTitleMain_album);
        }

        @Override
        public void onClick(View v) {
            // -1 means the holder has no adapter position, for example while its row is being
            // removed, so the tap is ignored.
            if (getAdapterPosition() != -1) {
               // A topic mention carries only name, URL, image and the fixed type "topics".
               if (moviesList.get(getAdapterPosition()).getListType() != null && !moviesList.get(getAdapterPosition()).getListType().isEmpty() && moviesList.get(getAdapterPosition()).getListType().equalsIgnoreCase("topics")) {

                    AuthoredBy authoredBy = new AuthoredBy();
                    authoredBy.setName(moviesList.get(getAdapterPosition()).getName());

                    authoredBy.setUrl(moviesList.get(getAdapterPosition()).getUrl());
                    authoredBy.setImg(moviesList.get(getAdapterPosition()).getImg());
                    authoredBy.setType("topics");
                    parentFragment.setSelectedMention(authoredBy);



                } else {
                    // Other mentions also carry the user id, their own list type, a private-site
                    // flag and, when present, the image file id.
                    AuthoredBy authoredBy = new AuthoredBy();
                    authoredBy.setName(moviesList.get(getAdapterPosition()).getName());
                    authoredBy.setUrl(moviesList.get(getAdapterPosition()).getUrl());
                    authoredBy.setUserId(moviesList.get(getAdapterPosition()).getSfUserId());

                    authoredBy.setImg(moviesList.get(getAdapterPosition()).getImg());
                    authoredBy.setType(moviesList.get(getAdapterPosition()).getListType());
                    authoredBy.setImg(moviesList.get(getAdapterPosition()).getImg());
                    // The flag becomes 1 for private entries and -1 otherwise, never 0.
                    if(moviesList.get(getAdapterPosition()).getIsPrivate()){
                        authoredBy.setIsPrivateSite(1);
                    }else{
                        authoredBy.setIsPrivateSite(-1);

                    }

                    // Without an image file, the AuthoredBy id is left unset.
                    if(moviesList.get(getAdapterPosition()).getImgFile() != null){
                        authoredBy.setId(moviesList.get(getAdapterPosition()).getImgFile().getId());

                    }
                    parentFragment.setSelectedMention(authoredBy);
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        if (moviesList != null) {
            return moviesList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast always holds because onCreateViewHolder only creates OtherHolderType.
        configureViewHolder_Site_Album_BlogPost((MentionPeopleNewAdapter.OtherHolderType) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One layout serves every row, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_others_adapter_row, parent, false);
        return new OtherHolderType(view);
    }



    /**
     * Implemented by whoever hosts the list to receive the tapped mention.
     */
    public interface MentionSelection{

            void setSelectedMention(AuthoredBy authoredBy);



    }

}
