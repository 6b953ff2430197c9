/*
 * Turns inbox rejection notifications into RecyclerView rows whose wording depends both on the
 * notification and on the signed-in user read from PrefUtils. onBindViewHolder picks one of three
 * message texts and its date. Tapping the underlined ID opens an Inboxdialog for that notification
 * through the hosting activity's fragment manager. The adapter reads the caller's list directly.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.BaseActivity;
import com.lorvotix.shipper.dialog.Inboxdialog;
import com.lorvotix.shipper.model.InboxNotificationModel;
import com.lorvotix.shipper.model.User;
import com.lorvotix.shipper.utils.PrefUtils;

import java.util.List;

public class InboxAlertsAdapter extends RecyclerView.Adapter<InboxAlertsAdapter.MyViewHolder> {
    Context context;
    private List<InboxNotificationModel> simpleList;

    public InboxAlertsAdapter(Context applicationContext, List<InboxNotificationModel> simpleList) {
        this.context = applicationContext;
        this.simpleList = simpleList;
    }

    @Override
    public int getItemCount() {
        return simpleList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final InboxNotificationModel notification = simpleList.get(position);
        // OR-ing in the underline flag keeps the view's other paint flags, so repeating it on a
        // reused row changes nothing.
        holder.idText.setPaintFlags(holder.idText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        final User user = PrefUtils.getUser();

        System.out.println("getRejecttionByUserid :" + notification.getRejecttionByUserid());
        System.out.println("getId :" + user.getId());
        System.out.println("getresg :" + notification.getRegistrationNo());

        // With an empty shipment ID the text depends on who rejected the booking, and otherwise
        // the shipment-rejection text is used. These getters must return non-null strings, since
        // equals is called on them.
        if (notification.getShipmentId().equals("")) {
            // When the rejecting user is the signed-in user, only the exact reason "Automatic
            // rejection" gives the cancellation text. Any other reason gives the own-rejection
            // text, so booking B12 with truck TN01 reads "You have rejected Booking ID : B12  .For
            // truck :TN01".
            if (notification.getRejecttionByUserid().equals(user.getId())) {
                if (notification.getRejectionReason().equals("Automatic rejection")) {

                    holder.idText.setText(notification.getBookingId());
                    holder.messageText.setText(String.format("Your Booking ID : %s is cancelled due to non availability of vehicle.We request you to do a new booking for your shipment.", notification.getBookingId()));

                } else {

                    holder.idText.setText(notification.getBookingId());
                    holder.messageText.setText(String.format("You have rejected Booking ID : %s  .For truck :%s", notification.getBookingId(), notification.getRegistrationNo()));

                }

                holder.dateTimeText.setText(notification.getDateTime());
            }
            // This test negates the one above, so exactly one of the two blocks runs; this one
            // takes its date from getRejectedDate instead of getDateTime.
            if (!notification.getRejecttionByUserid().equals(user.getId())) {

                holder.idText.setText(notification.getBookingId());
                holder.messageText.setText(String.format("%s has rejected Booking ID : %s .For truck :%s", notification.getCompanyName(), notification.getBookingId(), notification.getRegistrationNo()));
                holder.dateTimeText.setText(notification.getRejectedDate());
            }
        } else {
            holder.idText.setText(notification.getBookingId());
            holder.messageText.setText(String.format("Your Shipment ID: %s request has been rejected by %s .Please make a fresh booking .", notification.getShipmentId(), notification.getCompanyName()));
            holder.dateTimeText.setText(notification.getDateTime());
        }

        // The listener captures this row's notification and is replaced on every bind, so a reused
        // row opens the dialog for its current item.
        holder.idText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast needs the constructor's context to be a BaseActivity; any other context
                // throws ClassCastException on tap.
                FragmentManager fm = ((BaseActivity) context).getSupportFragmentManager();
                Inboxdialog alertDialog = Inboxdialog.newInstance(notification);
                alertDialog.show(fm, "DialogFragment");


            }
        });

    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving each position its own view type means a ViewHolder is only ever reused for the same
     * position; onCreateViewHolder ignores the value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_alerts, parent, false);
        return new MyViewHolder(view);

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView idText, messageText, dateTimeText;

        MyViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.id);
            messageText = itemView.findViewById(R.id.message);
            dateTimeText = itemView.findViewById(R.id.date_time);

        }
    }


}
