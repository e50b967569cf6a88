package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.os.Bundle;
import android.view.View;

import com.oblalin.aurora.Navigationdrawer.Search.SearchDetailFragment;
import com.oblalin.aurora.R;

/**
 * Global search, opened from the toolbar's search icon (contentType "LocalSearch", no term: the
 * recent searches show) or for a term ("searchTerm" extra, e.g. a topic). SearchDetailFragment
 * has its own search box, so the toolbar is hidden as on the detail screens.
 */
public class SearchDetailBase_Activity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setVisibility(View.GONE);
        if (savedInstanceState == null) {
            String term = getIntent().getStringExtra("searchTerm");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_layout, SearchDetailFragment.newInstance(term == null ? "" : term))
                    .commit();
        }
    }
}
