package com.oblalin.aurora.Navigationdrawer.Sites.SitesDashBoard.SitesDashBoardAbout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem;

import java.util.List;

/**
 * A site's people (its owner and managers on the About tab, its members or followers on their
 * list): name, and the owner's role or the person's title. The row count is set by the caller and
 * may be fewer than the list holds.
 */
public class SiteAboutPeopleAdapter extends RecyclerView.Adapter<SiteAboutPeopleAdapter.Holder> {

    private final Context context;
    private final List<ListOfItem> people;
    private int itemCount;

    public SiteAboutPeopleAdapter(Context context, List<ListOfItem> people) {
        this.context = context;
        this.people = people;
        this.itemCount = people.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.site_about_people_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ListOfItem person = people.get(position);
        holder.name.setText(person.getName());
        holder.title.setText("owner".equals(person.getOwner_member()) ? context.getString(R.string.site_owner) : person.getTitle());
    }

    @Override
    public int getItemCount() {
        return Math.min(itemCount, people.size());
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView title;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.siteAboutPeopleName);
            title = view.findViewById(R.id.siteAboutPeopleTitle);
        }
    }
}
