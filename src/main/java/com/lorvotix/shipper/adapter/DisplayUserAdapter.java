/*
 * Shows users as list rows with an edit button and a change button, and hands the row's model to
 * one of two callbacks given to the constructor. Edit calls OnDataChangeListener and change calls
 * OnStatusChange. The two interfaces declare the same method, so the caller can tell the actions
 * apart only by which object receives the call. A null edit listener only prints a message, but
 * the change callback is called with no check.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.DisplayUserModel;

import java.util.List;

public class DisplayUserAdapter extends ArrayAdapter {

    private Context mContext;
    private List<DisplayUserModel> modelArrayList;
    private OnDataChangeListener mOnDataChangeListener;
    private OnStatusChange statusChange;

    /**
     * Receives the user whose edit button was pressed.
     */
    public interface OnDataChangeListener{
        public void onDataChanged(DisplayUserModel cd);
    }

    /**
     * Receives the user whose change button was pressed; it has the same method signature as
     * OnDataChangeListener but is a separate type so each button can go to its own handler.
     */
    public interface OnStatusChange{
        public void onDataChanged(DisplayUserModel cd);
    }

    public DisplayUserAdapter(Context mContext, List<DisplayUserModel> modelArrayList, OnDataChangeListener mOnDataChangeListener, OnStatusChange statusChange) {
        super(mContext,0);
        this.mContext = mContext;
        this.modelArrayList = modelArrayList;
        this.mOnDataChangeListener = mOnDataChangeListener;
        this.statusChange = statusChange;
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

        // A new row is inflated and its widgets found only when there is no recycled view;
        // otherwise the holder in the tag is reused.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.user_item, null);
            holder.firstNameText = convertView.findViewById(R.id.fn);
            holder.lastNameText = convertView.findViewById(R.id.ln);
            holder.emailText = convertView.findViewById(R.id.email);
            holder.mobileText = convertView.findViewById(R.id.mobile);
            holder.editButton = convertView.findViewById(R.id.edit);
            holder.statusText = convertView.findViewById(R.id.status);
            holder.changeButton = convertView.findViewById(R.id.change);
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();


        holder.firstNameText.setText(modelArrayList.get(position).getFirstname());
        holder.lastNameText.setText(modelArrayList.get(position).getLastname());
        holder.emailText.setText(modelArrayList.get(position).getEmailid());
        holder.mobileText.setText(modelArrayList.get(position).getPhoneMobile());
        holder.statusText.setText(modelArrayList.get(position).getStatus());
        // There is no null check here, unlike the edit button, so the statusChange given to the
        // constructor must be non-null for this click to work.
        holder.changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusChange.onDataChanged(modelArrayList.get(position));
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A null edit listener makes the click only print "Null A" to standard output.
                if (mOnDataChangeListener!= null) {
                    mOnDataChangeListener.onDataChanged(modelArrayList.get(position));
                }else {
                    System.out.println("Null A");
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's widgets; the edit and change controls are held as TextView, which covers
     * buttons too.
     */
    public class ViewHolder {
        TextView statusText;
        TextView firstNameText;
        TextView lastNameText;
        TextView emailText;
        TextView mobileText;
        TextView editButton;
        TextView changeButton;
    }
}
