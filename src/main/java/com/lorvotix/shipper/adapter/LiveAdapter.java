/*
 * Shows live shipments in a ListView, one row per Live record with carrier, trip ID, route,
 * vehicle, material, ETA and booking date. getView recycles rows through a ViewHolder kept in the
 * view's tag and rebinds every field and the track listener on each call. Tapping track starts
 * TrackShipment with the record passed as a Serializable extra under the key "data".
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.TrackShipment;
import com.lorvotix.shipper.model.Live;

import java.io.Serializable;
import java.util.List;

public class LiveAdapter extends ArrayAdapter {

    private Context mContext;
    private List<Live> modelArrayList;

    public LiveAdapter(Context context, List<Live> listData) {
        // Resource 0 and no list go to the super class; the overridden getCount, getItem and
        // getView read modelArrayList, and getCount gives 0 when it is null.
        super(context, 0);
        mContext = context;
        modelArrayList = listData;

    }


    @Override
    public int getCount() {
        return modelArrayList == null ? 0 : modelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelArrayList.get(position);
    }

    /**
     * All rows report ID 0, so IDs cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.live_item, null);
            holder.carrierText = convertView.findViewById(R.id.carrier);
            holder.tripIdText = convertView.findViewById(R.id.trip_id);
            holder.fromText = convertView.findViewById(R.id.from);
            holder.toText = convertView.findViewById(R.id.to);
            holder.regNoText = convertView.findViewById(R.id.regno);
            holder.materialText = convertView.findViewById(R.id.material);
            holder.etaText = convertView.findViewById(R.id.eta);
            holder.bookDateText = convertView.findViewById(R.id.bookdate);
            holder.trackButton = convertView.findViewById(R.id.track);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Wrapping the company name in u tags and parsing it with Html.fromHtml underlines it; the
        // name itself is parsed as HTML too.
        holder.carrierText.setText(Html.fromHtml("<u>"+modelArrayList.get(position).getCompany_name()+"</u>"));
        holder.tripIdText.setText(modelArrayList.get(position).getShipmentId());
        holder.fromText.setText(modelArrayList.get(position).getFromAdd());
        holder.toText.setText(modelArrayList.get(position).getToAdd());
        holder.regNoText.setText(modelArrayList.get(position).getRegno());
        holder.materialText.setText(modelArrayList.get(position).getMaterial());
        holder.etaText.setText(modelArrayList.get(position).getCurrentEta());
        holder.bookDateText.setText(modelArrayList.get(position).getStartdate());


        // The listener is replaced on each call, so a recycled row tracks the record at its
        // current position.
        holder.trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TrackShipment.class);
                // The cast needs the Live object to implement Serializable at run time, otherwise
                // the tap throws ClassCastException.
                intent.putExtra("data", (Serializable) modelArrayList.get(position));
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView tripIdText,fromText, toText, carrierText, regNoText, materialText,etaText,bookDateText, trackButton;
    }
}
