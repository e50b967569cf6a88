/*
 * Each row object is mapped to one of three view types by its runtime class, and every row view is
 * built in code rather than inflated from a layout. setRows swaps the whole list and redraws every
 * row. A carousel row gets a horizontal list with block snapping, and its slide adapter is rebuilt
 * on each bind. A content row gets a padded TextView that shows the title and opens the item on
 * tap. Rows of any other class become MORE and get an empty padded TextView.
 */
package com.oblalin.aurora.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.Navigationdrawer.profile.ContentAdapter;
import com.oblalin.aurora.modelnew.home.CarousalResultStandard;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.Slider.NormalRecyclerAdapter;
import com.oblalin.aurora.utils.Slider.ShowcaseRecyclerAdapter;
import com.oblalin.aurora.utils.Slider.SnapToBlock;
import com.oblalin.aurora.utils.Slider.StandardRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's rows as HomeViewModel lists them: the carousel row (a horizontal list on the
 * slider adapter its type names), the latest content (a tap opens its detail) and the trailing
 * row that stands for the next page.
 */
public class HomeDashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these codes and onCreateViewHolder reads them; CONTENT and MORE both
     * take the TextView branch there.
     */
    private static final int CAROUSEL = 0, CONTENT = 1, MORE = 2;

    private final Context context;
    /**
     * This id is handed unchanged to every slide adapter built in onBindViewHolder.
     */
    private final String siteId;
    private List<Object> rows = new ArrayList<>();

    public HomeDashboardAdapter(Context context, String siteId) {
        this.context = context;
        this.siteId = siteId;
    }

    /**
     * The caller's list is kept as is, not copied, so later edits to it show only after another
     * notify; the full redraw also rebuilds every carousel's slide adapter.
     */
    public void setRows(List<Object> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    public List<Object> getRows() {
        return rows;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Anything that is neither a carousel nor a Latest counts as MORE, such as a trailing page
        // marker object.
        return row instanceof CarousalResultStandard ? CAROUSEL : row instanceof Latest ? CONTENT : MORE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // onBindViewHolder casts itemView back to RecyclerView for carousel rows, so this branch
        // and that cast must stay paired.
        if (viewType == CAROUSEL) {
            RecyclerView slider = new RecyclerView(context);
            slider.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The snapper is attached once per created holder, and recycled holders keep it.
            new SnapToBlock().attachToRecyclerView(slider);
            view = slider;
        } else {
            TextView text = new TextView(context);
            // 16 dp becomes density-scaled pixels, for example 48 px at 3x.
            int padding = MyUtility.convertDpToPixel(16, context);
            text.setPadding(padding, padding, padding, padding);
            view = text;
        }
        // These views have no parent at creation, so RecyclerView.LayoutParams are set here: full
        // width, height to fit the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof CarousalResultStandard) {
            CarousalResultStandard carousel = (CarousalResultStandard) row;
            RecyclerView.Adapter<RecyclerView.ViewHolder> slides;
            // The constant comes first, so a null type does not throw and falls to
            // NormalRecyclerAdapter, as "Mobile" and any unknown type do.
            if ("Showcase".equals(carousel.getType())) {
                slides = new ShowcaseRecyclerAdapter(siteId, carousel.getCarousalData(), context);
            } else if ("Standard".equals(carousel.getType())) {
                // Only the Standard slider receives the row's position in the outer list.
                slides = new StandardRecyclerAdapter(position, siteId, carousel.getCarousalData(), context);
            } else {
                slides = new NormalRecyclerAdapter(siteId, carousel.getCarousalData(), context);
            }
            ((RecyclerView) holder.itemView).setAdapter(slides);
        } else if (row instanceof Latest) {
            Latest latest = (Latest) row;
            ((TextView) holder.itemView).setText(latest.getTitle());
            // The listener captures this row's object, so a recycled holder opens whatever item
            // was bound to it last.
            holder.itemView.setOnClickListener(v -> ContentAdapter.openDetail(context, latest));
        }
    }
}
