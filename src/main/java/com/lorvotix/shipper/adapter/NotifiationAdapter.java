/*
 * Binds a list of Message objects to RecyclerView rows that show each message's text and
 * timestamp. The adapter keeps the list it is given and reads it on every count and bind, so the
 * caller must notify it after changing the list.
 */
package com.lorvotix.shipper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.Message;

import java.util.List;

public class NotifiationAdapter extends RecyclerView.Adapter<NotifiationAdapter.MyViewHolder> {
    private List<Message> notificationlist;

    public NotifiationAdapter(List<Message> notificationList) {
        this.notificationlist = notificationList;
    }

    @Override
    public int getItemCount() {
        return notificationlist.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both texts are set on every bind, so a recycled row never keeps the previous message's
        // values.
        final Message s = notificationlist.get(position);
        holder.notificationText.setText(s.getMsg());
        holder.dateText.setText(s.getTimestamp());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView notificationText, dateText;

        MyViewHolder(View itemView) {
            super(itemView);
            notificationText = itemView.findViewById(R.id.notification);
            dateText = itemView.findViewById(R.id.date);


        }
    }
}
