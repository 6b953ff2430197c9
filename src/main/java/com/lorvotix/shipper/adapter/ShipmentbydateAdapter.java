/*
 * Shows ReportByDate entries as rows of the shipmentbydate_item layout, each with a shipment id,
 * end date, registration and company name. The adapter keeps the caller's list itself and
 * overrides count and lookup. getView inflates a row only when no recycled view is given, keeping
 * that row's TextViews in a ViewHolder tag. All four texts are filled on every call.
 */
package com.lorvotix.shipper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.ReportByDate;
import com.lorvotix.shipper.utils.PrefUtils;

import java.util.List;

public class ShipmentbydateAdapter extends ArrayAdapter {
    private Context mContext;
    private List<ReportByDate> modelArrayList;
    private PrefUtils pref;

    public ShipmentbydateAdapter(Context context, List<ReportByDate> modelArrayList) {
        super(context, 0);
        mContext = context;
        this.modelArrayList = modelArrayList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return (modelArrayList == null) ? 0 : modelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        @SuppressLint("ViewHolder") LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shipmentbydate_item, null);


            holder.tripId = convertView.findViewById(R.id.trip_id);
            holder.date = convertView.findViewById(R.id.date);
            holder.regno = convertView.findViewById(R.id.regno);
            holder.carrier = convertView.findViewById(R.id.carrier);
            pref = new PrefUtils(mContext);



            convertView.setTag(holder);

        } else {
            // A recycled view carries the holder set when it was inflated, so the view lookups are
            // not repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tripId.setText(modelArrayList.get(position).getShipmentId());
        holder.date.setText(modelArrayList.get(position).getEndDate());
        // %s turns the value into text; a null registration or company name shows as the word
        // null, not as empty text.
        holder.regno.setText(String.format("%s",modelArrayList.get(position).getRegno()));
        holder.carrier.setText(String.format("%s",modelArrayList.get(position).getCompanyName()));







        return convertView;

    }

    public class ViewHolder {

        TextView tripId,date,regno,carrier;


    }

}
