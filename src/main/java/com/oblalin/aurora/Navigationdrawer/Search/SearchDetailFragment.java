/*
 * Switches one view between two modes: a suggestion list built by showSuggestions, and result tabs
 * built by search followed by sectionAnswered. searchId is increased on each switch, and each
 * Section callback keeps the id it was created with, so answers from a search that has been
 * replaced are ignored. search sets pendingSections to 3, and the tabs are built only when the
 * count reaches zero, each tab getting a copy of its result list. The static searchString and the
 * tokens saved in SharedPreferencesManager are written before the tabs exist, so the tabs'
 * adapters can keep paging the same term.
 */
package com.oblalin.aurora.Navigationdrawer.Search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.BackendOperations.database_room.Tables.Recent_search;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Search.SContent.Search_Contents_Fragment;
import com.oblalin.aurora.Navigationdrawer.Search.SPeople.SearchPeopleFragment;
import com.oblalin.aurora.Navigationdrawer.Search.SSites.Search_Sites_Fragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem;
import com.oblalin.aurora.modelnew.home.searchListing.site.content.ContentSearch;
import com.oblalin.aurora.modelnew.home.searchListing.site.people.PeopleSearch;
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch;
import com.oblalin.aurora.utils.BaseFragment;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Global search. With an empty term it lists the stored recent searches; while the user types it
 * offers the stored searches that contain the text and a "see results" row; a submitted term is
 * stored as a recent search and searched for in content, sites and people, each in its tab. The
 * first page of each comes from here (with its next-page token stored for the tab's adapter);
 * further pages are loaded by the tabs' adapters.
 */
public class SearchDetailFragment extends BaseFragment {

    /** The term of the search on screen; the tabs and their adapters page with it. */
    public static String searchString = "";
    /** Class name of the tab on screen, for the tabs' screen-view events. */
    public static String currentPageTitle = "";

    /**
     * Upper bound passed to the recent-search query, before any filtering.
     */
    private static final int RECENT_SEARCH_COUNT = 10;

    private EditText searchEditText;
    private RecyclerView recentSearchList;
    private TextView recentSearchTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    /**
     * The last submitted text. Typing only reopens suggestions when the trimmed text differs from
     * it.
     */
    private String term;

    /**
     * Sections of the current search that have not answered yet.
     */
    private int pendingSections;
    /**
     * Increased by each search and each suggestion display; callbacks holding an older value are
     * dropped.
     */
    private int searchId;
    private final ArrayList<Latest> contentResults = new ArrayList<>();
    private final ArrayList<com.oblalin.aurora.modelnew.home.siteListing.Latest> siteResults = new ArrayList<>();
    private final ArrayList<ListOfItem> peopleResults = new ArrayList<>();
    /**
     * Response codes of the content and people answers, handed to their tabs; the sites tab gets
     * none.
     */
    private int contentCode, peopleCode;

    public static SearchDetailFragment newInstance(String term) {
        SearchDetailFragment fragment = new SearchDetailFragment();
        Bundle args = new Bundle();
        args.putString("term", term);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_detail, container, false);
        searchEditText = root.findViewById(R.id.searchEditText);
        recentSearchList = root.findViewById(R.id.recentSearchList);
        recentSearchTitle = root.findViewById(R.id.recentSearchTitle);
        tabLayout = root.findViewById(R.id.searchTabs);
        viewPager = root.findViewById(R.id.searchViewPager);
        progressBar = root.findViewById(R.id.searchProgress);
        recentSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Indexes tabClasses, whose order matches the tabs array in sectionAnswered.
                currentPageTitle = tabClasses()[position].getName();
            }
        });

        // A missing argument or term becomes an empty string, which opens the screen on the full
        // recent list.
        term = getArguments() != null && getArguments().getString("term") != null ? getArguments().getString("term").trim() : "";
        // The text is set before the TextWatcher is added, so this initial text does not trigger
        // suggestions.
        searchEditText.setText(term);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action with non-blank text submits; returning false
                // for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !v.getText().toString().trim().isEmpty()) {
                    term = v.getText().toString().trim();
                    // Stored before the search runs, so the next recent list includes it.
                    saveSearchedTerm(term);
                    search(term);
                    return true;
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to the submitted term does not reopen suggestions. Any other change
                // does, and clearing the field lists all stored searches.
                if (!s.toString().trim().equals(term)) {
                    showSuggestions(s.toString().trim());
                }
            }
        });

        // The first display picks the mode from the argument.
        if (term.isEmpty()) {
            showSuggestions("");
        } else {
            search(term);
        }
        return root;
    }

    /**
     * The stored searches (all of them for an empty text), and for a text the "see results" row
     * after those that contain it.
     */
    private void showSuggestions(String text) {
        // Increasing the id makes the callbacks of any running search stale, so their answers
        // cannot bring the tabs back over the suggestions.
        searchId++;
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recentSearchList.setVisibility(View.VISIBLE);
        ArrayList<Recent_search> rows = new ArrayList<>();
        // At most RECENT_SEARCH_COUNT rows are fetched and then filtered here, so a match beyond
        // those rows is not offered.
        for (Recent_search stored : DatabaseManager_room.getInstance().getRecentSearches(RECENT_SEARCH_COUNT)) {
            // Matching is a case-insensitive substring test, so "ann" matches "Joanna"; rows
            // without a name are skipped.
            if (text.isEmpty()) {
                rows.add(stored);
            } else if (stored.getName() != null && stored.getName().toLowerCase().contains(text.toLowerCase())) {
                // Only matched rows and the see-results row get the flag set to true; the full
                // list for empty text keeps the stored values.
                stored.setRecent_orlocal(true);
                rows.add(stored);
            }
        }
        if (!text.isEmpty()) {
            // The typed text itself goes last, as a row of type "nothing", the same type saved
            // searches use.
            Recent_search seeResults = new Recent_search();
            seeResults.setName(text);
            seeResults.setType("nothing");
            seeResults.setRecent_orlocal(true);
            rows.add(seeResults);
        }
        // The title shows only for the full recent list, and only when it has rows.
        recentSearchTitle.setVisibility(text.isEmpty() && !rows.isEmpty() ? View.VISIBLE : View.GONE);
        recentSearchList.setAdapter(new RecentSearchAdapter(rows, getActivity()));
    }

    private void saveSearchedTerm(String searched) {
        Recent_search search = new Recent_search();
        search.setName(searched);
        search.setType("nothing");
        search.setDate(new Date());
        // Joins the term and its type; for example, "budget" gives "budgetnothing".
        search.setName_type(searched + "nothing");
        DatabaseManager_room.getInstance().insertOrUpdateRecentSearch(search);
    }

    /** Asks for the first page of each section; the tabs are shown once all three have answered. */
    private void search(String searched) {
        // Written before the requests so that the tabs and their adapters page with this term.
        searchString = searched;
        recentSearchList.setVisibility(View.GONE);
        recentSearchTitle.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Set before the requests are sent; each answering section lowers it once.
        pendingSections = 3;
        // Increased before the Section objects are built, so they capture this search's id.
        searchId++;
        // Uses the same JSON escaping as the people adapter: backslashes first, then quotes.
        String quotedTerm = "\"" + searched.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        // The REST interface comes from the host, which must be a BaseActivity for this cast to
        // succeed.
        BaseActivity activity = (BaseActivity) getActivity();

        // Content also sends section "Content" and a null siteId. All three sections ask for 16
        // items, the same as the people adapter's PAGE_SIZE.
        activity.restInterface.getGlobalSearchResults_Content("{\"term\":" + quotedTerm + ",\"siteId\":null,\"section\":\"Content\",\"size\":16}").enqueue(new Section<ContentSearch>(searched) {
            @Override
            void take(ContentSearch page, int code) {
                contentCode = code;
                // The list is cleared whatever the answer, so a failed section shows an empty tab
                // rather than results from an earlier search.
                contentResults.clear();
                if (page != null && page.getResult() != null && page.getResult().getListOfItems() != null) {
                    SharedPreferencesManager.getInstance().setNextPageTokenSearchContent(tokenOrNone(page.getResult().getNextPageToken()));
                    contentResults.addAll(page.getResult().getListOfItems());
                }
            }
        });
        activity.restInterface.getGlobalSearchResults_Site("{\"term\":" + quotedTerm + ",\"size\":16}").enqueue(new Section<SiteSearch>(searched) {
            @Override
            void take(SiteSearch page, int code) {
                siteResults.clear();
                if (page != null && page.getResult() != null && page.getResult().getListOfItems() != null) {
                    Integer token = page.getResult().getNextPageToken();
                    // The site token is a nullable Integer; null becomes 0 and then -1.
                    SharedPreferencesManager.getInstance().setNextPageTokenSearchSite(tokenOrNone(token == null ? 0 : token));
                    siteResults.addAll(page.getResult().getListOfItems());
                }
            }
        });
        activity.restInterface.getGlobalSearchResults_People("{\"term\":" + quotedTerm + ",\"siteId\":null,\"size\":16}").enqueue(new Section<PeopleSearch>(searched) {
            @Override
            void take(PeopleSearch page, int code) {
                peopleCode = code;
                peopleResults.clear();
                if (page != null && page.getResult() != null && page.getResult().getListOfItems() != null) {
                    SharedPreferencesManager.getInstance().setNextPageTokenSearchPeople(tokenOrNone(page.getResult().getNextPageToken()));
                    peopleResults.addAll(page.getResult().getListOfItems());
                }
            }
        });
    }

    /**
     * The answer of one section; answers of a search that another one or new typing has replaced
     * are dropped. The tabs are shown once the last section has answered.
     */
    private abstract class Section<T> implements Callback<T> {
        private final String searched;
        private final int id;

        Section(String searched) {
            this.searched = searched;
            // Created in search after searchId was increased, so this id names that search.
            this.id = searchId;
        }

        /** Takes the first page (null when the request failed) and the response code (0 without one). */
        abstract void take(T page, int code);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Answers from replaced searches are ignored entirely, including for the pending
            // count.
            if (id == searchId) {
                // A non-2xx answer passes a null page with its real code, for example 500; a
                // network failure (onFailure) passes 0.
                take(response.isSuccessful() ? response.body() : null, response.code());
                sectionAnswered(searched);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (id == searchId) {
                take(null, 0);
                sectionAnswered(searched);
            }
        }
    }

    /** A token of 0 or less means there is no next page, stored as -1. */
    private static int tokenOrNone(int token) {
        // For example, 0 gives -1 and 3 stays 3.
        return token > 0 ? token : -1;
    }

    /** Shows the tabs when the last section of the search on screen has answered. */
    private void sectionAnswered(String searched) {
        // Returns while the fragment is detached or other sections are still pending. The count is
        // lowered only while attached, so three answers take it to 2, then 1, then 0, and the tabs
        // are built on the third.
        if (!isAdded() || --pendingSections > 0) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // Each tab gets a copy of its list, so the next search's clear() leaves the lists the tabs
        // hold unchanged.
        final Fragment[] tabs = {
                new Search_Contents_Fragment(new ArrayList<>(contentResults), contentCode),
                new Search_Sites_Fragment(new ArrayList<>(siteResults)),
                new SearchPeopleFragment(new ArrayList<>(peopleResults), peopleCode)};
        final int[] titles = {R.string.search_tab_content, R.string.search_tab_sites, R.string.search_tab_people};
        // Set here for the first tab, which the new adapter opens on.
        currentPageTitle = tabClasses()[0].getName();
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the pager calling setUserVisibleHint on the tab
        // fragments as pages change.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            // For the term "a" (hashCode 97) the ids are 291, 292 and 293.
            @Override
            public long getItemId(int position) {
                // A new search brings new tab fragments, so ids change with each search.
                return searched.hashCode() * 3L + position;
            }
        });
    }

    private static Class<?>[] tabClasses() {
        // The order must match the tabs array in sectionAnswered, because page positions index
        // both.
        return new Class<?>[]{Search_Contents_Fragment.class, Search_Sites_Fragment.class, SearchPeopleFragment.class};
    }
}
