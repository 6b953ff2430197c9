/*
 * Shows completed trips as list rows, with carrier, trip id, route, vehicle, material and start
 * and end dates. Each row has three links. The trace link opens TraceActivity with the start and
 * end dates converted from the "dd MMM yyyy hh:mm a" pattern to "yyyy-MM-dd hh:mm a", plus the
 * vehicle id and registration number. The LR and POD links open a browser on a web page keyed by
 * the trip id. The LR link is shown unless lrno is "NA", and the POD link only when pod_status is
 * "Completed".
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.TraceActivity;
import com.lorvotix.shipper.model.CompletedModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompletedAdapter extends ArrayAdapter {

    private Context mContext;
    private List<CompletedModel> modelArrayList;
    /**
     * The two patterns differ only in the date part: a day, short month name and year become a
     * four-digit year, a two-digit month and a day joined by dashes, while the 12-hour time and
     * AM/PM marker carry over unchanged.
     */
    private SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a");
    private SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");

    public CompletedAdapter(Context mContext, List<CompletedModel> modelArrayList) {
        super(mContext, 0);
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
    }

    /**
     * Sends a VIEW intent for the URL to whatever app handles it; NEW_TASK allows starting from
     * the adapter's context, and together with MULTIPLE_TASK each click opens in its own task.
     */
    private void openBrowser(String s){
        System.out.println("url :"+s);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        browserIntent.setData(Uri.parse(s));
        mContext.startActivity(browserIntent);
    }

    @Override
    public int getCount() {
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

        // Inflates and looks up the row's widgets only for a new row; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.completed_items, null);
            holder.carrierText = convertView.findViewById(R.id.carrier);
            holder.tripIdText = convertView.findViewById(R.id.trip_id);
            holder.fromText = convertView.findViewById(R.id.from);
            holder.toText = convertView.findViewById(R.id.to);
            holder.regNoText = convertView.findViewById(R.id.regno);
            holder.materialText = convertView.findViewById(R.id.material);
            holder.startText = convertView.findViewById(R.id.start);
            holder.endText = convertView.findViewById(R.id.end);
            holder.traceRouteLink = convertView.findViewById(R.id.traceroute);
            holder.lrLink = convertView.findViewById(R.id.lr);
            holder.podLink = convertView.findViewById(R.id.pod);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();


        // Wrapping the name in u tags and passing it through Html.fromHtml shows the carrier name
        // underlined.
        holder.carrierText.setText(Html.fromHtml("<u>" + modelArrayList.get(position).getCompanyName() + "</u>"));
        holder.tripIdText.setText(modelArrayList.get(position).getShipmentId());
        holder.fromText.setText(modelArrayList.get(position).getFromAdd());
        holder.toText.setText(modelArrayList.get(position).getToAdd());
        holder.regNoText.setText(modelArrayList.get(position).getRegno());
        holder.materialText.setText(modelArrayList.get(position).getMaterial());
        holder.startText.setText(modelArrayList.get(position).getStartDate());
        holder.endText.setText(modelArrayList.get(position).getEndDate());
        // If either string does not match originalFormat, the error is only logged and the string
        // is passed on as it came.
        Date date=null,date1=null;
        try {
            date = originalFormat.parse(modelArrayList.get(position).getStartDate());
            // This runs only if the start date parsed; when the start fails, date1 stays null and
            // the end string is passed on raw even if it would have parsed.
            date1 = originalFormat.parse(modelArrayList.get(position).getEndDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both strings are fixed when the row is bound and captured by the listener, so the intent
        // carries the values from this row's latest bind.
        String formatedTime = date == null ? modelArrayList.get(position).getStartDate() : targetFormat.format(date);
        String formatedTime1 = date1 == null ? modelArrayList.get(position).getEndDate() : targetFormat.format(date1);
        holder.traceRouteLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                Intent intent = new Intent(mContext, TraceActivity.class);
                intent.putExtra("start_date", formatedTime);
                intent.putExtra("end_date", formatedTime1);
                intent.putExtra("vehicleId", modelArrayList.get(position).getVehicle_id());
                intent.putExtra("regno", modelArrayList.get(position).getRegno());
                // NEW_TASK is needed to start an activity from a context that may not be an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // Hides the LR link when lrno is "NA"; visibility is set in both branches so a recycled
        // row does not keep the last row's state.
        if(modelArrayList.get(position).getLrno().equals("NA")){
            holder.lrLink.setVisibility(View.GONE);
        }else{
            holder.lrLink.setVisibility(View.VISIBLE);
        }

        // Putting the constant first means a null pod_status simply hides the link instead of
        // throwing.
        if("Completed".equals(modelArrayList.get(position).getPod_status())) {
            holder.podLink.setVisibility(View.VISIBLE);
        }else{
            holder.podLink.setVisibility(View.GONE);
        }
        // Listeners are set even on hidden links; a GONE view cannot be clicked, so they fire only
        // when the link is shown.
        holder.lrLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page is keyed by getTripId, not by the shipment id shown in the row.
                        openBrowser("https://portal.example/trip/lrcopydetails/"+modelArrayList.get(position).getTripId());
                    }
                });

        holder.podLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser("https://portal.example/trip/podcopydetails/"+modelArrayList.get(position).getTripId());
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView traceRouteLink;
        TextView lrLink;
        TextView podLink;
        TextView tripIdText;
        TextView fromText;
        TextView toText;
        TextView carrierText;
        TextView regNoText;
        TextView materialText;
        TextView startText;
        TextView endText;
    }
}
