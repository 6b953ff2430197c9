/*
 * Shows VehcileType entries as rows of the horizontal_item layout, each pairing a type label with
 * its value. Holders cache both TextViews, and each bind overwrites them.
 */
package com.lorvotix.shipper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.VehcileType;

import java.util.List;

public class VehicleTypeAdapter extends RecyclerView.Adapter<VehicleTypeAdapter.MyView> {

    private List<VehcileType> list;

    public class MyView extends RecyclerView.ViewHolder {
        public TextView type,value;

        MyView(View view) {
            super(view);
            type = view.findViewById(R.id.type);
            value = view.findViewById(R.id.value);
        }
    }

    /**
     * Keeps the given list itself, so later changes to that list are what the adapter reads.
     */
    public VehicleTypeAdapter(List<VehcileType> horizontalList) {
        this.list = horizontalList;
    }

    @NonNull
    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item, parent, false);

        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(MyView holder, int position) {
        holder.type.setText(list.get(position).getType());
        // %d needs an integral value: a getValue of 3 shows "3", while a non-integral value would
        // make String.format throw.
        holder.value.setText(String.format("%d",list.get(position).getValue()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
