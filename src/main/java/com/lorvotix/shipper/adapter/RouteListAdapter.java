/*
 * Lists the addresses of GeofenceModel entries, one item_layout row per entry, with the text put
 * into the view found by iv_photo.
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
import com.lorvotix.shipper.model.GeofenceModel;

import java.util.ArrayList;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.FileViewHolder> {
    private final Context context;
    private ArrayList<GeofenceModel> routeListData;
    private int imageSize;


     /**
      * Static, so holders keep no reference to the adapter; each holder only caches the address
      * TextView.
      */
     static class FileViewHolder extends RecyclerView.ViewHolder {

         TextView address;

         FileViewHolder(View view) {
            super(view);

            address = view.findViewById(R.id.iv_photo);

        }
    }

    public RouteListAdapter(Context context, ArrayList<GeofenceModel> routeListData) {
        this.context = context;
        this.routeListData = routeListData;
    }

    @Override
    public int getItemCount() {

        // Read on every call, so the row count follows the current size of the list that was
        // passed in.
        return routeListData.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        String m_address = routeListData.get(position).getAddress();
        // Each bind replaces the text, since a recycled holder still shows its earlier address.
        holder.address.setText(m_address);
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new FileViewHolder(view);
    }

}
