/*
 * Each inflated custom_sponsor_item row is used directly as the title TextView, with no child
 * lookups. Binding sets the title and a click listener tied to the item at that position.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sc.englishtotamilhindidictionary.R;

import java.util.List;

/**
 * Rows of the house ads: each sponsor item's title, and a tap opens its link.
 */
public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.ItemHolder> {

    private final Activity activity;
    private final List<AdResponse.AdItem> items;

    public SponsorAdapter(Activity activity, List<AdResponse.AdItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(activity.getLayoutInflater().inflate(R.layout.custom_sponsor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The root view is cast straight to TextView below, so custom_sponsor_item's root must be
        // one; any other root throws ClassCastException.
        final AdResponse.AdItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.title);
        // A new listener is set on every bind, so a recycled row opens the link of the item it
        // shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws ActivityNotFoundException when no installed app can view
                // the parsed link.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
