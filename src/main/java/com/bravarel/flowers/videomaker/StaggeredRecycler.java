/*
 * Grid adapter built from three parallel lists: tile i takes image i and name i, and a tap opens
 * link i through an ACTION_VIEW intent. The constructor keeps the lists by reference, so later
 * changes to them show after the next rebind.
 */
package com.bravarel.flowers.videomaker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The more-apps grid: tile i shows image i and name i, and a tap opens link i.
 */
public class StaggeredRecycler extends RecyclerView.Adapter<StaggeredRecycler.ViewHolder> {
    private final Context mContext;
    /**
     * The item count comes from this list, so links and images must hold at least as many entries.
     * Otherwise binding or tapping throws IndexOutOfBoundsException.
     */
    private final ArrayList<String> mNames;
    private final ArrayList<String> mLinks;
    private final ArrayList<Integer> mImages;

    public StaggeredRecycler(Context context, ArrayList<String> names, ArrayList<String> links, ArrayList<Integer> images) {
        mContext = context;
        mNames = names;
        mLinks = links;
        mImages = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.image.setImageResource(mImages.get(position));
        holder.name.setText(mNames.get(position));
        // The listener captures the bound position. Each rebind installs a new listener, so a
        // recycled tile opens the link of the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mLinks.get(position))));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNames.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_widget);
            name = itemView.findViewById(R.id.name_widget);
        }
    }
}
