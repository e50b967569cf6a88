/*
 * Binds each alert's message into a platform one-line list row and gives the row a tap handler.
 * The list, the sheet that holds it and the activity that opens links are passed in and kept for
 * the adapter's life. Rows read the list by position on each bind, so a change to the list shows
 * only after the owner notifies the adapter.
 */
package com.oblalin.aurora.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.oblalin.aurora.modelnew.home.alertListing.ListOfItem;

import java.util.List;

/**
 * Rows of the alerts bottom sheet. Tapping an alert that carries a link closes the sheet and
 * opens the link.
 */
public class AlertsRecyclerViewAdapter extends RecyclerView.Adapter<AlertsRecyclerViewAdapter.AlertViewHolder> {

    private final BottomSheetDialog dialog;
    private final List<ListOfItem> alertList;
    private final Activity activity;

    public AlertsRecyclerViewAdapter(BottomSheetDialog dialog, List<ListOfItem> alertList, Activity activity) {
        this.dialog = dialog;
        this.alertList = alertList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
        final ListOfItem alert = alertList.get(position);
        holder.message.setText(alert.getMessage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An alert without a link ignores the tap and leaves the sheet open.
                if (TextUtils.isEmpty(alert.getUrl())) {
                    return;
                }
                // The sheet is dismissed before the link starts, so it is gone even when no app
                // can open the link.
                dialog.dismiss();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alert.getUrl())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return alertList.size();
    }

    static class AlertViewHolder extends RecyclerView.ViewHolder {
        final TextView message;

        AlertViewHolder(View itemView) {
            super(itemView);
            // text1 is the only TextView in android.R.layout.simple_list_item_1.
            message = itemView.findViewById(android.R.id.text1);
        }
    }
}
