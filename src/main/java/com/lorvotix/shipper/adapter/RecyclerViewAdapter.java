/*
 * Binds Vehicle entries to selectable rows of the vehicle_item layout, each showing vehicle
 * details, a checkbox and an editable cost field. Each ViewHolder owns one
 * MyCustomEditTextListener on its cost field. onBindViewHolder points that listener at the bound
 * position, so typing writes the price into that item of the list. Checking or unchecking a row
 * changes a selection count that the adapter holds and all rows share, and each counted change is
 * passed to VehicleSelectedCount.Trigger.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.CreateBooking;
import com.lorvotix.shipper.model.Vehicle;
import com.lorvotix.shipper.utils.VehicleSelectedCount;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>{
    private List<Vehicle> item;
    private Context context;
    private VehicleSelectedCount vehicleSelectedCount;
    /**
     * Running number of rows checked through the checkbox listeners. It starts at zero and is not
     * recomputed from the items' stored flags.
     */
    private int vehicle_count = 0;


    public RecyclerViewAdapter(Context context, List<Vehicle> item, VehicleSelectedCount vehicleSelectedCount) {
        this.item = item;
        this.context = context;
        this.vehicleSelectedCount = vehicleSelectedCount;
    }


    /**
     * Keeps one position per holder, so a recycled holder's watcher follows whichever row was
     * bound to it last.
     */
    public class MyCustomEditTextListener implements TextWatcher {
        private int position;

        void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on each keystroke, and also when onBindViewHolder sets the cost text, so the
            // stored price is rewritten with the text being shown.
            item.get(position).setPrice(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int position1 = position;
        holder.reg_no.setText(item.get(position).getRegno());
        // %s turns the capacity into text followed by a space; a null capacity would show as the
        // word null.
        holder.unit.setText(String.format("%s ",item.get(position).getCapTon()));
        holder.distance.setText(String.format("%s km",item.get(position).getDistance()));
        holder.carrier.setText(item.get(position).getCompanyName());
        // The listener of the row's earlier item must not hear this row being rebound.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.get(position).isCheckboxChecked());
        holder.v_types.setText(item.get(position).getType());
        holder.model.setText(String.format("%s %s", item.get(position).getManufacturer_name(), item.get(position).getModel()));
        holder.vclass.setText(item.get(position).getClass_());
        // Set before the cost text is filled below, so the watcher's write-back from that setText
        // lands on this row's item.
        holder.textWatcher.setPosition(position);



        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written into CreateBooking.vehicles at the index captured when this
                // row was bound.
                CreateBooking.vehicles.get(position1).setCheckboxChecked(isChecked);
                if(isChecked){
                    vehicle_count++;
                }
                else{
                    // Unchecking when the count is already zero leaves it at zero and skips
                    // Trigger, so it never goes negative. With a count of 0, an uncheck returns at
                    // once; with a count of 2, it gives 1 and Trigger(1).
                    if(vehicle_count<= 0){
                        return;
                    }
                    vehicle_count--;
                }
                vehicleSelectedCount.Trigger(vehicle_count);
            }
        });
        // A null or empty price skips setText, so the field is written only when the item holds a
        // price.
        if(item.get(position).getPrice() != null){
            if(!item.get(position).getPrice().equals("")){
                holder.cost.setText(item.get(position).getPrice());

            }
        }



    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_item, parent, false);
        // Each new holder gets its own watcher, which the holder attaches to its cost field.
        ViewHolder holder = new ViewHolder(view, new MyCustomEditTextListener());

        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView vclass, reg_no, unit, distance, carrier, v_types, model;
        CheckBox  checkBox;
        EditText cost;
        MyCustomEditTextListener textWatcher;

        public ViewHolder(View itemView,MyCustomEditTextListener textWatcher) {
            super(itemView);
            vclass = itemView.findViewById(R.id.vclass);
            reg_no = itemView.findViewById(R.id.reg_no);
            unit = itemView.findViewById(R.id.unit);
            distance = itemView.findViewById(R.id.distance);
            carrier = itemView.findViewById(R.id.carrier);
            checkBox = itemView.findViewById(R.id.chkSelected);
            v_types = itemView.findViewById(R.id.type);
            cost = itemView.findViewById(R.id.cost);
            model = itemView.findViewById(R.id.model);
            this.textWatcher = textWatcher;
            cost.addTextChangedListener(textWatcher);

        }

    }



}
