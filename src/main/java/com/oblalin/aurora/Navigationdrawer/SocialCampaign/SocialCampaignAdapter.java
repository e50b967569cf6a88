/*
 * Binds SocialCampaignFragment's campaign list to rows. A null entry gets the loading view type
 * and a bare progress row; any other entry gets a campaign row. The list is shared with the
 * fragment by reference, so changes made there show up once the adapter is notified. A Share tap
 * goes back to the fragment with the row's current position. The link opens in a browser, and the
 * more-actions control opens a sheet, both through utility classes.
 */
package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.Model.feed.campaign.Campaign;
import com.oblalin.aurora.Model.feed.campaign.SocialNetwork;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utils.DialogUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.util.List;

/**
 * Rows of SocialCampaignFragment: one campaign each (its message, link, the networks it is offered
 * on with a tick where the user has shared it, Share while it is active, and the actions sheet),
 * or, for a null item, the loading row at the end of the list.
 */
public class SocialCampaignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for a campaign row and for the null entry that marks loading.
     */
    private static final int VIEW_TYPE_CAMPAIGN = 1;
    private static final int VIEW_TYPE_LOADING = 0;

    private final SocialCampaignFragment fragment;
    private final List<Campaign> campaigns;
    private final Activity activity;

    /**
     * Only the fragment, the list and the activity are kept; the remaining parameters are not
     * stored.
     */
    public SocialCampaignAdapter(SocialCampaignFragment fragment, List<Campaign> campaigns, Activity activity, LifecycleOwner lifecycleOwner,
                                 LinearLayoutManager layoutManager, View transparentView) {
        this.fragment = fragment;
        this.campaigns = campaigns;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row at the end of the list.
        return campaigns.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_CAMPAIGN;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return campaigns == null ? 0 : campaigns.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; the loading row has
            // nothing to bind.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_progress_bar, parent, false)) {
            };
        }
        return new CampaignViewHolder(inflater.inflate(R.layout.social_campaign_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have no fields, so binding stops here.
        if (!(holder instanceof CampaignViewHolder)) {
            return;
        }
        CampaignViewHolder vh = (CampaignViewHolder) holder;
        Campaign campaign = campaigns.get(position);
        vh.description.setText(campaign.getDefaultDescription());
        vh.linkTitle.setText(campaign.getOembed() != null ? campaign.getOembed().getTitle() : "");
        // A missing URL, or one with no host part, ends up as an empty label.
        String host = campaign.getUrl() == null ? null : Uri.parse(campaign.getUrl()).getHost();
        vh.linkUrl.setText(host == null ? "" : host.replaceFirst("^www\\.", "").toUpperCase());
        vh.link.setOnClickListener(v -> MyUtility.sendToBroswer(campaign.getUrl(), activity));
        // When the campaign has no networks, all three network views are hidden.
        bindNetwork(vh.facebook, campaign.getNetworks() == null ? null : campaign.getNetworks().getFacebook());
        bindNetwork(vh.twitter, campaign.getNetworks() == null ? null : campaign.getNetworks().getTwitter());
        bindNetwork(vh.linkedin, campaign.getNetworks() == null ? null : campaign.getNetworks().getLinkedin());

        // Same rule as the detail screen: Share needs an active campaign and a network accepted by
        // isValidCampaignNetwork.
        boolean canShare = campaign.getIsActive() && MyUtility.isValidCampaignNetwork(campaign);
        vh.share.setVisibility(canShare ? View.VISIBLE : View.GONE);
        vh.share.setTextColor(SharedPreferencesManager.getBrandColor());
        // The position is read at click time rather than at bind time, so the fragment gets the
        // row's current place even after rows are inserted above it.
        vh.share.setOnClickListener(v -> fragment.shareClicked(holder.getAdapterPosition(), campaign));
        vh.moreActions.setOnClickListener(v -> new DialogUtil().socialCampaignActionsSheet(activity, campaign));
    }

    /** A network the campaign is not offered on is hidden; a shared one carries a tick. */
    private void bindNetwork(TextView view, SocialNetwork network) {
        view.setVisibility(network == null ? View.GONE : View.VISIBLE);
        // A drawable id of 0 clears the icon, so a reused row does not keep a tick from its
        // previous campaign.
        view.setCompoundDrawablesWithIntrinsicBounds(network != null && network.isHasShared() ? R.drawable.big_check : 0, 0, 0, 0);
    }

    static class CampaignViewHolder extends RecyclerView.ViewHolder {
        /**
         * The network labels are TextViews so the tick can sit as their left compound drawable.
         */
        final TextView description, linkTitle, linkUrl, facebook, twitter, linkedin, share;
        final View link, moreActions;

        CampaignViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.campaign_description);
            link = itemView.findViewById(R.id.campaign_link_layout);
            linkTitle = itemView.findViewById(R.id.campaign_link_title);
            linkUrl = itemView.findViewById(R.id.campaign_link_url);
            facebook = itemView.findViewById(R.id.facebook_layout);
            twitter = itemView.findViewById(R.id.twitter_layout);
            linkedin = itemView.findViewById(R.id.linkedin_layout);
            share = itemView.findViewById(R.id.shareCampaignButton);
            moreActions = itemView.findViewById(R.id.campaign_more_actions);
        }
    }
}
