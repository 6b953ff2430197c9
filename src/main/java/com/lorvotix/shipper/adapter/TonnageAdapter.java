/*
 * Shows TonnageModel entries as rows of the tonnage_item layout, each with a capacity and its
 * materials. The adapter reads the caller's list directly through its overridden count and lookup
 * methods. getView reuses a recycled row's ViewHolder tag and only inflates and looks up the two
 * TextViews for a new row.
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
import com.lorvotix.shipper.model.TonnageModel;

import java.util.List;

public class TonnageAdapter extends ArrayAdapter {

    private Context mContext;
    private List<TonnageModel> modelArrayList;




    public TonnageAdapter(Context context, List<TonnageModel> modelArrayList) {
        super(context, 0);
        mContext = context;
        this.modelArrayList = modelArrayList;

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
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
            // Inflated with no parent; the holder's views are found once here and reused on later
            // calls for this row.
            convertView = inflater.inflate(R.layout.tonnage_item, null);


            holder.capacity =  convertView.findViewById(R.id.tonnage);
            holder.materials =  convertView.findViewById(R.id.material);



            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // %s turns the capacity into text whatever its type, so 12 becomes "12"; a null capacity
        // would show as the word null.
        holder.capacity.setText(String.format("%s",modelArrayList.get(position).getCapacity()));
        holder.materials.setText(modelArrayList.get(position).getMaterials());



        return convertView;

    }

    public class ViewHolder {

        TextView capacity,materials;

    }
}
