/*
 * A RecyclerView adapter that shows each string of the given list as one drop-point row, and
 * prints each value to standard output as it is bound.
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

public class DropListAdapter extends RecyclerView.Adapter<DropListAdapter.MyViewHolder> {

    private ArrayList<String> returnkey;

    public DropListAdapter(Context context, ArrayList<String> returnkey) {
        this.returnkey = returnkey;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list throws here when the RecyclerView asks for the
        // count.
        return returnkey.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.dropPoints.setText(returnkey.get(position));
        System.out.println("to address 1: "+returnkey.get(position));

    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.drop_items, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches the single TextView so binding a recycled row skips findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView dropPoints;

        MyViewHolder(View view) {
            super(view);
            dropPoints = view.findViewById(R.id.drop_points);
        }
    }


}
