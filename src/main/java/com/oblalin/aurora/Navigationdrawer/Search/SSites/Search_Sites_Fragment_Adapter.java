/*
 * RecyclerView adapter that shows site search results as rows and pages further results in from
 * the search API when the last row is bound. Entries in listSites that are null or have a null
 * name render as a progress footer; LoadMore appends a null to show that footer, and the response
 * or failure callback removes it again. Paging state lives in SearchSitesLoadMoreCount, seeded
 * from shared preferences, updated from each successful response that carries a result, and set to
 * -1 when no further page is reported. isLoading keeps a second request from starting while one is
 * in flight. restInterface must be injected in the constructor before any load-more call, and the
 * context field is only set once a row holder has been created.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SSites;

import com.oblalin.aurora.network.PicassoUtility;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.Navigationdrawer.Search.SearchDetailFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch;
import com.oblalin.aurora.modelnew.home.siteListing.Latest;
import com.oblalin.aurora.network.RestAPIInterface;
import com.oblalin.aurora.utils.Firebase.RemoteConfig.BugFenderUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.views.ProgressViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Search_Sites_Fragment_Adapter extends RecyclerView.Adapter {

    /**
     * Not assigned here or in the constructor; each row holder's constructor sets it from its item
     * view, and row binding and the row click use it to start activities and check site
     * operations.
     */
    private Context context;
    RestAPIInterface restInterface;
    /**
     * Shared by reference with the caller; null entries mark the progress footer, so LoadMore's
     * additions and removals change the caller's list too.
     */
    private ArrayList<Latest> listSites;
    ProgressDialog progress;
    Context aContext;
    /**
     * View types returned by getItemViewType: 0 for a site row, 1 for the progress footer.
     */
    private final int ITEM_VIEW_TYPE_BASIC = 0;
    private final int ITEM_VIEW_TYPE_FOOTER = 1;
    private RecyclerView recyclerView;
    /**
     * True from the moment LoadMore starts until its callback runs, so binding the last row again
     * in between does not start a second request; it also decides whether the footer's progress
     * bar is shown.
     */
    boolean isLoading = false;
    static Picasso picasso = PicassoUtility.picasso();
    /**
     * Next-page token sent with each load-more request; any value above zero means another page
     * can be fetched, and -1 means stop.
     */
    private int SearchSitesLoadMoreCount = -1;

    public Search_Sites_Fragment_Adapter(ArrayList<Latest> listSites, Context aContext, RecyclerView recyclerView) {
        // Injection must come first because LoadMore uses restInterface; the token is read from
        // shared preferences so paging resumes from the stored value.
        DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(this);
        this.listSites = listSites;
        this.aContext = aContext;
        this.recyclerView = recyclerView;
        SearchSitesLoadMoreCount = SharedPreferencesManager.getNextPageTokenSearchSite();
    }

    @Override
    public int getItemCount() {
        if (listSites != null) {
            return listSites.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if ((listSites != null) && listSites.size() > 0) {
            if (listSites.get(position) != null && listSites.get(position).getName() != null) {
                return ITEM_VIEW_TYPE_BASIC;
            }
        }
        return ITEM_VIEW_TYPE_FOOTER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_VIEW_TYPE_BASIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_sites_adapter_row, parent, false);
            holder = new Search_Sites_Fragment_ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false);
            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Site rows hide the favourite controls, then set either the remote image or a
        // placeholder, the access icon, the name, the member count and the featured badge.
        if (viewHolder instanceof Search_Sites_Fragment_ViewHolder) {
            final Latest data = listSites.get(position);
            if (data != null) {
                final Search_Sites_Fragment_ViewHolder siteHolder = (Search_Sites_Fragment_ViewHolder) viewHolder;
                siteHolder.imageViewFavourite.setVisibility(View.GONE);
                siteHolder.rLayoutFavorite.setVisibility(View.GONE);
                // The remote image is only requested when online and the URL is non-empty;
                // otherwise the frame and local placeholder replace it, so views from a recycled
                // holder are reset either way.
                if (MyUtility.isConnected() && data.getImgUrl() != null && !data.getImgUrl().isEmpty()) {
                    siteHolder.imageTitleMain.setVisibility(View.VISIBLE);
                    siteHolder.frameimagePlaceHolder.setVisibility(View.GONE);
                    siteHolder.imageviewPlaceHolder.setVisibility(View.GONE);
                    // When this check on the full site model fails, the same placeholder,
                    // transformation and RGB_565 config are used, but a fixed request takes the
                    // place of the site's own image URL.
                    if (MyUtility.initiateSiteOperation_FromSites_FullModel(context, data)) {
                        picasso.load(data.getImgUrl()).fit().centerCrop()
                                .transform(MyUtility.getTransformation())
                                .placeholder(R.drawable.site_65)
                                .config(Bitmap.Config.RGB_565)
                                .into(siteHolder.imageTitleMain);
                    } else {
                        picasso.load("https://www.google.co.in/").fit().centerCrop()
                                .transform(MyUtility.getTransformation())
                                .placeholder(R.drawable.site_65)
                                .config(Bitmap.Config.RGB_565)
                                .into(siteHolder.imageTitleMain);
                    }
                } else {
                    siteHolder.imageTitleMain.setVisibility(View.GONE);
                    siteHolder.frameimagePlaceHolder.setVisibility(View.VISIBLE);
                    siteHolder.imageviewPlaceHolder.setVisibility(View.VISIBLE);
                    siteHolder.imageviewPlaceHolder.setImageResource(R.drawable.site_65);
                }
                if (data.getAccess().equalsIgnoreCase("Private") || data.getAccess().equalsIgnoreCase("unlisted")) {
                    siteHolder.imageViewSiteAccess.setVisibility(View.VISIBLE);
                } else {
                    siteHolder.imageViewSiteAccess.setVisibility(View.GONE);
                }
                if (data.getName() != null && !data.getName().isEmpty()) {
                    siteHolder.textViewTitlText.setVisibility(View.VISIBLE);
                    siteHolder.textViewTitlText.setText(data.getName());
                }
                // This block decides the access icon's final state: a lock for Private or unlisted
                // (case-insensitive), otherwise the mandatory icon when getIsMandatory is true,
                // otherwise hidden. getAccess must be non-null here.
                if (data.getAccess().equalsIgnoreCase("Private") || data.getAccess().equalsIgnoreCase("unlisted")) {
                    siteHolder.imageViewSiteAccess.setImageResource(R.drawable.lockgrey);
                    siteHolder.imageViewSiteAccess.setVisibility(View.VISIBLE);
                } else {
                    if (data.getIsMandatory()) {
                        siteHolder.imageViewSiteAccess.setImageResource(R.drawable.mandatorygrey);
                        siteHolder.imageViewSiteAccess.setVisibility(View.VISIBLE);
                    } else {
                        siteHolder.imageViewSiteAccess.setVisibility(View.GONE);
                    }
                }
                // The count is turned into text by string concatenation; any exception is logged
                // and the text falls back to 0.
                try{
                    siteHolder.textViewNoOfPeople.setText("" + data.getMemberCount());
                }catch (Exception e){
                    BugFenderUtil.logErrorModule(e);
                    siteHolder.textViewNoOfPeople.setText("0");
                }
                if (data.getIsFeatured()) {
                    siteHolder.buttonOwner.setVisibility(View.VISIBLE);
                } else {
                    siteHolder.buttonOwner.setVisibility(View.GONE);
                }
                siteHolder.rLayoutOthers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap only opens the site detail when online and the site id is
                        // non-null; the extras carry the category, site id, access-request and
                        // featured flags and the title, with contentType SiteRequest and landTo 0.
                        if (MyUtility.isConnected()) {
                            if (data != null && data.getSiteId() != null) {
                                context.startActivity(new Intent(context, SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("categoryId", data.getCategoryId()).putExtra("categoryName", data.getCategoryName()).putExtra("siteId", data.getSiteId()).putExtra("isAccessRequested", data.getIsAccessRequested()).putExtra("isFeatured", data.getIsFeatured()).putExtra("title", data.getName()).putExtra("landTo", "0"));
                            }
                        }
                    }
                });
            }
        } else {
            // Footer rows show an indeterminate spinner only while a request is in flight and the
            // device is online.
            if (isLoading && MyUtility.isConnected()) {
                ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
                ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
            } else {
                ((ProgressViewHolder) viewHolder).progressBar.setVisibility(View.GONE);
            }
        }
        // Load-more fires when the last row is bound. For example, with 16 rows and a token of 2,
        // binding position 15 calls LoadMore; with 10 rows, or with a token of -1, nothing is
        // requested.
        if (position >= getItemCount() - 1) {
            if (!isLoading && MyUtility.isConnected()) {
                if (SearchSitesLoadMoreCount > 0) {
                    if ((getItemCount() >= 16)) {
                        //if not loading, a next page exists and at least 16 items are shown
                        LoadMore();
                    }
                }
            }
        }

    }

    private void LoadMore() {
        // Set synchronously, before the deferred footer insert and the asynchronous call, so the
        // check in onBindViewHolder is already blocked.
        isLoading = true;
        if (recyclerView != null) {
            // The footer is added in a posted runnable because onBindViewHolder calls this during
            // layout, when RecyclerView does not allow structural change notifications.
            recyclerView.post(new Runnable() {
                                  @Override
                                  public void run() {
                                      try {
                                          listSites.add(null);
                                          notifyItemInserted(listSites.size() - 1);
                                      } catch (Exception e) {
                                          BugFenderUtil.logErrorModule(e);
                                      }
                                  }
                              }
            );
        }
        // Turns the term into a quoted JSON string and escapes embedded backslashes and quotes. For
        // example, a "b becomes "a \"b".
        String searchTerm = "\"" + SearchDetailFragment.searchString.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        String sectionFromGroups = '"' + "Site" + '"';
        String siteId = '"' + "" + '"';

        // The body is assembled by hand, and siteId concatenates Java null into the literal null.
        // With term cats and token 2 it reads
        // {"term":"cats","siteId":null,"section":"Site","size":16,"nextPageToken":2}.
        String params = "{\"term\":" + searchTerm + ",\"siteId\":" + null + ",\"section\":" + sectionFromGroups + ",\"size\":" + 16 + ",\"nextPageToken\":" + SearchSitesLoadMoreCount + "}";
        restInterface.getGlobalSearchResults_Site(params).enqueue(new Callback<SiteSearch>() {
            @Override
            public void onResponse(Call<SiteSearch> call, Response<SiteSearch> response) {
                // The last entry, the footer added by LoadMore, is removed before the response is
                // checked, so it also disappears on error responses; after removal the size equals
                // the removed index.
                isLoading = false;
                if (listSites.size() > 0) {
                    listSites.remove(listSites.size() - 1);
                    notifyItemRemoved(listSites.size());
                }
                if (response != null && response.isSuccessful() && response.errorBody() == null && response.body() != null && !"error".equalsIgnoreCase(response.body().getStatus())) {
                    if (response.body() != null && response.body().getResult() != null) {
                        // A token above zero is kept for the next request; zero or less becomes
                        // -1, which stops further load-more calls.
                        if (response.body().getResult().getNextPageToken() > 0) {
                            SearchSitesLoadMoreCount = response.body().getResult().getNextPageToken();
                        } else {
                            SearchSitesLoadMoreCount = -1;
                        }
                        // Measured after the footer removal, so new items start where the footer
                        // was: 16 sites plus the footer shrink to 16, and 16 results are inserted
                        // at positions 16 to 31.
                        int startSize = listSites.size();
                        if (response.body().getResult().getListOfItems() != null) {
                            listSites.addAll(response.body().getResult().getListOfItems());
                            notifyItemRangeInserted(startSize, response.body().getResult().getListOfItems().size());
                        }
                    } else {
                        isLoading = false;
                    }
                }
            }

            // On failure the loading flag is reset and the footer removed, and the token is kept
            // for the next attempt.
            @Override
            public void onFailure(Call<SiteSearch> call, Throwable t) {
                t.printStackTrace();
                isLoading = false;
                if (listSites.size() > 0) {
                    listSites.remove(listSites.size() - 1);
                    notifyItemRemoved(listSites.size());
                }
            }
        });

    }


    /**
     * Caches the views of one site row; its constructor also writes the adapter's context field,
     * which it can reach because this is an inner class of the adapter.
     */
    public class Search_Sites_Fragment_ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTitlText;
        RelativeLayout rLayoutFavorite, rLayoutOthers;
        public TextView textViewNoOfPeople;
        LinearLayout llayoutnoOfPeople;
        ImageView imageTitleMain, imageViewSiteAccess, imageViewNoOfpeople, imageViewFavourite;

        TextView buttonOwner;
        ImageView imageviewPlaceHolder;
        FrameLayout frameimagePlaceHolder;

        public Search_Sites_Fragment_ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            textViewTitlText = (TextView) itemView.findViewById(R.id.textViewTitlText);
            rLayoutFavorite = (RelativeLayout) itemView.findViewById(R.id.rLayoutFavorite);
            rLayoutOthers = (RelativeLayout) itemView.findViewById(R.id.rLayoutOthers);
            textViewNoOfPeople = (TextView) itemView.findViewById(R.id.textViewNoOfPeople);
            llayoutnoOfPeople = (LinearLayout) itemView.findViewById(R.id.llayoutnoOfPeople);
            imageTitleMain = (ImageView) itemView.findViewById(R.id.imageTitleMain);
            imageViewSiteAccess = (ImageView) itemView.findViewById(R.id.imageViewSiteAccess);
            imageViewNoOfpeople = (ImageView) itemView.findViewById(R.id.imageViewNoOfpeople);
            imageViewFavourite = (ImageView) itemView.findViewById(R.id.imageViewFavourite);
            buttonOwner = (TextView) itemView.findViewById(R.id.buttonOwner);

            imageviewPlaceHolder = (ImageView) itemView.findViewById(R.id.imageviewPlaceHolder);
            frameimagePlaceHolder = (FrameLayout) itemView.findViewById(R.id.frameimagePlaceHolder);
        }
    }
    /**
     * Reloads the token from shared preferences and drops any value set by responses, so paging
     * starts again from the stored token.
     */
    public void setNextPageTokenToDefault() {
        SearchSitesLoadMoreCount = SharedPreferencesManager.getNextPageTokenSearchSite();
    }
}
