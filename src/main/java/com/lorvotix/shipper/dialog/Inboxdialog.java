/*
 * Shows the details of one inbox notification in a full-width dialog. newInstance copies the
 * notification's fields into static strings and also stores the notification in the arguments.
 * onCreateView calls newInstance again with that stored notification, so the statics match this
 * dialog, then copies them into TextViews. The shipment id decides whether the booking date or the
 * bid date is shown and whether the reason block can appear.
 */
package com.lorvotix.shipper.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.InboxNotificationModel;

public class Inboxdialog extends DialogFragment{

    /**
     * Static, so each field holds values from whichever notification was last passed to
     * newInstance by any instance. They must be refreshed before they are read.
     */
    private static String vehno, bid,bid_date, booking_date, driver, reject, material, q_price, from_add, to_add,primary_reason,secondary_reason,sid;
    private LinearLayout reason_lyout;
    /**
     * The getter results are stored as they are, so a null value reaches the TextView as null.
     */
    public static Inboxdialog newInstance(InboxNotificationModel data1) {
        Inboxdialog inboxdialog = new Inboxdialog();
        vehno=data1.getRegistrationNo();
        bid=data1.getBookingId();
        bid_date=data1.getDateTime();


        driver=data1.getFirstnameDriver();
        material=data1.getMaterial();
        reject=data1.getCompanyName();
        q_price=data1.getQuotedPrice();
        from_add=data1.getFromAdd();
        to_add=data1.getToAdd();

        primary_reason=data1.getRejectionReason();
        secondary_reason=data1.getOtherRejectionReason();
        booking_date=data1.getBookingDate();
        sid=data1.getShipmentId();
        // Kept in the arguments too, which the system hands back to a dialog it recreates.
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", data1);
        inboxdialog.setArguments(arguments);
        return inboxdialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Fills the fields again from this dialog's own notification.
        newInstance((InboxNotificationModel) getArguments().getSerializable("data"));
        // The dialog that newInstance returned on the line above is discarded; only its side
        // effect on the static fields is used.
        View view=inflater.inflate(R.layout.dialog_inbox_detail,container,false);
        ((TextView)view.findViewById(R.id.reg_no)).setText(vehno);
        ((TextView)view.findViewById(R.id.booking_id)).setText(bid);
        ((TextView)view.findViewById(R.id.driver_name)).setText(driver);
        ((TextView)view.findViewById(R.id.material_type)).setText(material);
        ((TextView)view.findViewById(R.id.rejected_by)).setText(reject);
        ((TextView)view.findViewById(R.id.quoted_price)).setText(q_price);
        ((TextView)view.findViewById(R.id.primary_reason)).setText(primary_reason);
        ((TextView)view.findViewById(R.id.pickup_loc)).setText(from_add);
        ((TextView)view.findViewById(R.id.drop_loc)).setText(to_add);
        ((TextView)view.findViewById(R.id.other_reason)).setText(secondary_reason);
        reason_lyout=view.findViewById(R.id.reason_layout);

        // sid must not be null here. A non-empty shipment id shows the booking date. An empty one
        // shows the bid date and reveals the reason layout, unless the primary reason is the
        // literal text "null".
        if (!sid.equals("")){
            ((TextView)view.findViewById(R.id.booking_date)).setText(booking_date);
        }else {
            ((TextView)view.findViewById(R.id.booking_date)).setText(bid_date);
            if (!primary_reason.equals("null")) {
                reason_lyout.setVisibility(View.VISIBLE);
            }
        }



        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // WRAP_CONTENT height fits the dialog to its fields while it spans the full width.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
