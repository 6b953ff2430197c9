/*
 * Shows a list of path strings in a RecyclerView, one text row per string, using the drop_items
 * layout. The adapter keeps the caller's list itself, not a copy, so getItemCount and
 * onBindViewHolder read whatever it holds at that moment. After changing the list, the caller must
 * notify the adapter before rows refresh.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.R;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.FileViewHolder>
{
    private final ArrayList<String> paths;

    public ImageAdapter(final Context context, final ArrayList<String> paths)
    {
        this.paths = paths;
    }

    @Override
    public int getItemCount()
    {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position)
    {
        final String path = paths.get(position);
        holder.pathView.setText(path);

    }


    @Override
    @NonNull
    public FileViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        // Passing the parent with attachToRoot false gives the row layout params sized for the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_items, parent, false);
        return new FileViewHolder(view);
    }

    static class FileViewHolder extends RecyclerView.ViewHolder
    {
        TextView pathView;


        FileViewHolder(final View view)
        {
            super(view);
            pathView = view.findViewById(R.id.drop_points);

        }
    }
}
