/*
 * Supplies custom marker info windows for a map. Each window is inflated from the
 * infowindow_traceroute layout and filled with the address and date carried in the marker's tag.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.InfoWindowData;

public class InfoWindow_TraceRouteAdapter implements GoogleMap.InfoWindowAdapter {

    Context context;

    public InfoWindow_TraceRouteAdapter(Context context) {
        this.context = context;

    }

    /**
     * Maps consults this only when getInfoWindow returns null, which it never does here.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public View getInfoWindow(Marker marker) {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Getting view from the layout file
        View v = inflater.inflate(R.layout.infowindow_traceroute, null);

        TextView address = v.findViewById(R.id.address);
        TextView date = v.findViewById(R.id.date);

        // The marker's tag must be an InfoWindowData; another type throws ClassCastException, and
        // a missing tag makes the setText calls fail.
        InfoWindowData infoWindowData = (InfoWindowData) marker.getTag();

        date.setText(infoWindowData.getDate());
        address.setText(infoWindowData.getAddress());

        return v;

    }
}
