/*
 * Shows a list of QuoteResponseModel entries as rows of the quoteresponse_items layout. The
 * adapter keeps the caller's list itself rather than handing it to ArrayAdapter, so getCount,
 * getItem and getView all read modelArrayList directly. getView builds a row once and caches its
 * six TextViews in a ViewHolder stored as the view's tag. On every call, for a new or recycled
 * row, it writes the booking id, from and to addresses, registration, material and booking date of
 * the item at that position.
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
import com.lorvotix.shipper.model.QuoteResponseModel;

import java.util.List;

public class QuoteResponseAdapter extends ArrayAdapter {

    private Context mContext;
    private List<QuoteResponseModel> modelArrayList;



    public QuoteResponseAdapter(Context context, List<QuoteResponseModel> modelArrayList) {
        // Resource id 0 and no list go to ArrayAdapter, whose own storage stays empty because the
        // counting and lookup methods below are overridden.
        super(context, 0);
        mContext = context;
        this.modelArrayList = modelArrayList;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing instead of failing.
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
            // Inflated with no parent, so the layout's root layout parameters are not resolved
            // against the list at this point.
            convertView = inflater.inflate(R.layout.quoteresponse_items, null);


            holder.bookingId = convertView.findViewById(R.id.bk_id);
            holder.fromAddress = convertView.findViewById(R.id.from);
            holder.toAddress =  convertView.findViewById(R.id.to);
            holder.regno = convertView.findViewById(R.id.regno);
            holder.material = convertView.findViewById(R.id.material);
            holder.bookingDate = convertView.findViewById(R.id.booking_date);



            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All six texts are set on each call because a recycled view still shows the values of the
        // row it last held.
        holder.bookingId.setText(modelArrayList.get(position).getBookingId());
        holder.fromAddress.setText(modelArrayList.get(position).getFromAdd());
        holder.toAddress.setText(modelArrayList.get(position).getToAdd());
        holder.regno.setText(modelArrayList.get(position).getRegno());
        holder.material.setText(modelArrayList.get(position).getMaterial());
        holder.bookingDate.setText(modelArrayList.get(position).getBooking_date());



        return convertView;

    }

    public class ViewHolder {

        TextView bookingId,fromAddress,toAddress,regno,material,bookingDate;

    }
}
