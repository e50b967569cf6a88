/*
 * Extends the first page of people results, which the search screen loads, by paging from inside
 * onBindViewHolder. Paging state lives in isLoading and nextPageToken. The token is read from
 * SharedPreferencesManager, where SearchDetailFragment stores the first page's token, and is then
 * advanced by each response. The search term is the static SearchDetailFragment.searchString, so
 * pages always follow the search currently on screen. A null placeholder is appended to the shared
 * list while a request runs, and both callbacks remove it before anything else.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SPeople;

import com.oblalin.aurora.network.PicassoUtility;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.Search.SearchDetailFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem;
import com.oblalin.aurora.modelnew.home.searchListing.site.people.PeopleSearch;
import com.oblalin.aurora.network.RestAPIInterface;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.views.ProgressViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * People results of the global search, a page of 16 at a time: binding the last row of a full
 * page asks for the next one while the stored token says there is one. A null entry is the
 * loading row. A tap opens the person's profile (the user's own as SelfProfile).
 */
public class SearchPeopleFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * PAGE_SIZE is both the size asked for per page and the list length needed before paging
     * starts, so a first page shorter than 16 does not ask for more.
     */
    private static final int PERSON = 0, PROGRESS = 1, PAGE_SIZE = 16;

    private final Context context;
    private final ArrayList<ListOfItem> people;
    private final RecyclerView recyclerView;
    private final RestAPIInterface restInterface;
    private static final Picasso picasso = PicassoUtility.picasso();
    /**
     * Set before a request and cleared in either callback; it stops a second request when the last
     * row is bound again during the same load.
     */
    private boolean isLoading = false;
    /**
     * Only a positive token lets paging continue; 0 or -1 stops it.
     */
    private int nextPageToken;

    public SearchPeopleFragmentAdapter(Context context, ArrayList<ListOfItem> people, RecyclerView recyclerView, RestAPIInterface restInterface) {
        this.context = context;
        this.people = people;
        this.recyclerView = recyclerView;
        this.restInterface = restInterface;
        // Read once here; a token stored later is only picked up through
        // setNextPageTokentodefault.
        nextPageToken = SharedPreferencesManager.getNextPageTokenSearchPeople();
    }

    /** Takes the stored token again, after the first page was loaded anew. */
    public void setNextPageTokentodefault() {
        nextPageToken = SharedPreferencesManager.getNextPageTokenSearchPeople();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return people != null ? people.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are the placeholder that loadMore appends.
        return people.get(position) != null ? PERSON : PROGRESS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PERSON) {
            return new PersonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_others_adapter_row, parent, false));
        }
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_bar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The progress row shows its bar only while isLoading is true.
        if (holder instanceof PersonHolder) {
            ((PersonHolder) holder).bind(people.get(position));
        } else {
            ((ProgressViewHolder) holder).progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
        // For example, with 16 items and token 2, binding position 15 calls loadMore; with 12
        // items nothing happens, because the first page was not full. When the placeholder itself
        // is bound as the new last row, isLoading is still true, so no second load starts.
        if (position >= getItemCount() - 1 && getItemCount() >= PAGE_SIZE && !isLoading && nextPageToken > 0 && MyUtility.isConnected()) {
            loadMore();
        }
    }

    private void loadMore() {
        // Set at once, before the posted insert runs, so later binds in this pass already see a
        // load in progress.
        isLoading = true;
        // Changing the list while the RecyclerView binds is not allowed, so the loading row is posted.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                people.add(null);
                // The placeholder goes at the end, and the callbacks find it again with
                // lastIndexOf(null).
                notifyItemInserted(people.size() - 1);
            }
        });
        // Escapes the term by hand for a JSON string. Backslashes are escaped first and quotes
        // second, so the backslashes added for quotes are not doubled again. For example, a"b
        // becomes "a\"b".
        String term = "\"" + SearchDetailFragment.searchString.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        // Sends the current token as nextPageToken and siteId as JSON null.
        String body = "{\"term\":" + term + ",\"siteId\":null,\"size\":" + PAGE_SIZE + ",\"nextPageToken\":" + nextPageToken + "}";
        restInterface.getGlobalSearchResults_People(body).enqueue(new Callback<PeopleSearch>() {
            @Override
            public void onResponse(Call<PeopleSearch> call, Response<PeopleSearch> response) {
                // Cleared first, so the next bind of the last row can page again even when this
                // answer is an error.
                isLoading = false;
                // Searches for the placeholder from the end; if no null is present, lastIndexOf
                // gives -1 and nothing is removed.
                int loadingRow = people.lastIndexOf(null);
                if (loadingRow >= 0) {
                    people.remove(loadingRow);
                    notifyItemRemoved(loadingRow);
                }
                // Only a successful answer with a non-error status and a list changes the data;
                // otherwise the list and the token stay as they were.
                if (response.isSuccessful() && response.body() != null && !"error".equalsIgnoreCase(response.body().getStatus())
                        && response.body().getResult() != null && response.body().getResult().getListOfItems() != null) {
                    // A token of 0 or less is kept as -1, which stops paging.
                    nextPageToken = response.body().getResult().getNextPageToken() > 0 ? response.body().getResult().getNextPageToken() : -1;
                    // start is taken after the placeholder is removed, so the inserted range is
                    // correct. For example, 16 people followed by 16 more inserts positions 16 to
                    // 31.
                    int start = people.size();
                    people.addAll(response.body().getResult().getListOfItems());
                    notifyItemRangeInserted(start, response.body().getResult().getListOfItems().size());
                }
            }

            @Override
            public void onFailure(Call<PeopleSearch> call, Throwable t) {
                // A failure leaves the token unchanged, so binding the last row again retries the
                // same page.
                isLoading = false;
                int loadingRow = people.lastIndexOf(null);
                if (loadingRow >= 0) {
                    people.remove(loadingRow);
                    notifyItemRemoved(loadingRow);
                }
            }
        });
    }

    class PersonHolder extends RecyclerView.ViewHolder {
        final ImageView image, imageCircular;
        final TextView name, designation;

        PersonHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageTitleMain);
            imageCircular = itemView.findViewById(R.id.imageTitleMain_circular);
            name = itemView.findViewById(R.id.textViewContentTitle);
            designation = itemView.findViewById(R.id.textViewDesignation);
        }

        void bind(final ListOfItem person) {
            // The square image is hidden and the circular one is used for every person.
            image.setVisibility(View.GONE);
            imageCircular.setVisibility(View.VISIBLE);
            if (MyUtility.isValidString(person.getProfileImg())) {
                // fit() makes Picasso wait until the view is measured, and RGB_565 uses 2 bytes
                // per pixel instead of ARGB_8888's 4.
                picasso.load(person.getProfileImg()).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().config(Bitmap.Config.RGB_565).into(imageCircular);
            } else {
                imageCircular.setImageResource(R.drawable.profile_redesign_placeholder);
            }
            name.setText(person.getName());
            // The title is hidden when not valid, but its text is still set, so a recycled row
            // holds no old title.
            designation.setVisibility(MyUtility.isValidString(person.getTitle()) ? View.VISIBLE : View.GONE);
            designation.setText(person.getTitle());
            // A new listener is set on each bind so that it captures this row's person.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when offline or for a person without an id.
                    if (!MyUtility.isConnected() || person.getPeopleId() == null) {
                        return;
                    }
                    Intent profile = new Intent(context, DetailActivity_All.class).putExtra("comingFrom", "contentFeed");
                    // The comparison with the stored own id ignores case. On a match no peopleId
                    // extra is sent.
                    if (person.getPeopleId().equalsIgnoreCase(SharedPreferencesManager.getPeopleId())) {
                        profile.putExtra("contentType", "SelfProfile");
                    } else {
                        profile.putExtra("contentType", "OtherProfile").putExtra("peopleId", person.getPeopleId());
                    }
                    context.startActivity(profile);
                }
            });
        }
    }
}
