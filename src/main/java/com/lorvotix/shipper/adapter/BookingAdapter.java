/*
 * Shows a list of bookings as rows that read from the caller's list each time a row is drawn. Each
 * row's reject button opens a YES/NO dialog. On YES, the adapter starts from the JSON object
 * returned by PrefUtils.getRequest, adds the booking's id under vehicle_booking_id, and sends the
 * JSON text as a local broadcast with action "custom-message" and extra "data". The adapter makes
 * no network call itself; any cancelling is done by a receiver listening for that action.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.BookingModel;
import com.lorvotix.shipper.utils.PrefUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingAdapter extends ArrayAdapter {

    private Context mContext;
    private List<BookingModel> modelArrayList;
    private PrefUtils pref;

    public BookingAdapter(Context mContext, List<BookingModel> modelArrayList) {
        // Passes resource 0 and no items to ArrayAdapter, because counting, item lookup and row
        // building are all overridden to use modelArrayList instead of ArrayAdapter's own storage.
        super(mContext, 0);
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be set up before any data arrives.
        return modelArrayList == null ? 0 : modelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // A new row is inflated and its widgets found only when there is no recycled view;
        // otherwise the holder stored in the tag is reused, which saves the findViewById calls on
        // every scroll.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.booking_items, null);
            holder.bookingIdText = convertView.findViewById(R.id.bk_id);
            holder.fromText = convertView.findViewById(R.id.from);
            holder.toText = convertView.findViewById(R.id.to);
            holder.regNoText = convertView.findViewById(R.id.regno);
            holder.materialText = convertView.findViewById(R.id.material);
            holder.costText = convertView.findViewById(R.id.cost);
            holder.statusText = convertView.findViewById(R.id.status);
            holder.dateText = convertView.findViewById(R.id.date);
            holder.rejectButton = convertView.findViewById(R.id.reject);
            holder.capacityText = convertView.findViewById(R.id.capacity);
            pref = new PrefUtils(mContext);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        holder.bookingIdText.setText(modelArrayList.get(position).getBookingId());
        holder.fromText.setText(modelArrayList.get(position).getFromAdd());
        holder.toText.setText(modelArrayList.get(position).getToAdd());
        holder.regNoText.setText(modelArrayList.get(position).getRegno());
        holder.materialText.setText(modelArrayList.get(position).getMaterial());
        // Formatting with %s turns a non-text value into a string before it is set; a null
        // timestamp shows as the text null.
        holder.dateText.setText(String.format("%s",modelArrayList.get(position).getTimeStamp()));
        holder.costText.setText(modelArrayList.get(position).getShipperQuote());
        holder.statusText.setText(modelArrayList.get(position).getStatus());
        holder.capacityText.setText(String.format("%s",modelArrayList.get(position).getCapTon()));
        // A new listener is set on every bind, so a recycled row's button always acts on the
        // position it currently shows and not the one it was first built for.
        holder.rejectButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(@NonNull View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                builder.setMessage("Do you want to Cancel this Booking ?");
                // NO has an empty handler; the dialog button just closes the dialog and nothing is
                // sent.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            JSONObject map = PrefUtils.getRequest();
                            // The request carries getId, which is a different getter from the
                            // getBookingId shown in the row's id text.
                            map.put("vehicle_booking_id",modelArrayList.get(position).getId());
                            // The action string must match the receiver's filter exactly, or the
                            // broadcast reaches no one and the booking stays as it is.
                            Intent intent = new Intent("custom-message");
                            intent.putExtra("data",map.toString());
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.show();
            }
        });
        return convertView;
    }

    /**
     * Holds the widgets of one row, stored as the row's tag so a recycled row skips the lookups.
     */
    public class ViewHolder {
        TextView bookingIdText;
        TextView fromText;
        TextView toText;
        TextView regNoText;
        TextView materialText;
        TextView costText;
        TextView statusText;
        TextView dateText;
        TextView capacityText;
        Button rejectButton;
    }
}
