/*
 * Shows one by-date report entry as a full-screen dialog of text fields. newInstance puts the
 * entry in a static field and in the fragment arguments. onCreateView reads it back from the
 * arguments, fills each TextView and makes the underlined LR number open a web page in a browser.
 * onStart then stretches the window to fill the screen.
 */
package com.lorvotix.shipper.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.model.ReportByDate;
import com.lorvotix.shipper.utils.PrefUtils;

public class ByDateDailog extends DialogFragment{


    /**
     * Shared by all instances of this class, so the click handler reads whichever entry the latest
     * newInstance or onCreateView call stored.
     */
    public static ReportByDate data = null;
    private PrefUtils pref;

    /**
     * onCreateView reads the "data" argument set here, so the dialog has to be built through this
     * method, not the bare constructor.
     */
    public static ByDateDailog newInstance(ReportByDate data1) {
        ByDateDailog dailog = new ByDateDailog();
        data = data1;
        // Kept in the arguments too, which the system hands back to a dialog it recreates.
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", data1);
        dailog.setArguments(arguments);
        return dailog;
    }

    /**
     * Leaves it to whichever installed app handles ACTION_VIEW for the parsed URI to open the
     * page.
     */
    private void openBrowser(String link){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reading from the arguments keeps this dialog on its own entry even after another dialog
        // has overwritten the static field.
        data = (ReportByDate) getArguments().getSerializable("data");
        View view = inflater.inflate(R.layout.bydate_dialog,container,false);
        pref=new PrefUtils(getActivity());
        ((TextView)view.findViewById(R.id.regno)).setText(data.getRegno());
        ((TextView)view.findViewById(R.id.sid)).setText(data.getShipmentId());
        ((TextView)view.findViewById(R.id.inv)).setText(data.getInvoiceNo());
        ((TextView)view.findViewById(R.id.carrier)).setText(data.getCompanyName());
        ((TextView)view.findViewById(R.id.bid)).setText(data.getBookingId());

        // The text is wrapped in u tags and passed through Html.fromHtml so the LR number shows
        // underlined, like a link.
        String LR = "<u>" + data.getLrno() + "</u>";
        ((TextView)view.findViewById(R.id.lr)).setText(Html.fromHtml(LR));
        ((TextView)view.findViewById(R.id.capacity)).setText(data.getCapTon());
        ((TextView)view.findViewById(R.id.material)).setText(data.getMaterial());
        ((TextView)view.findViewById(R.id.distance)).setText(data.getDistance());
        ((TextView)view.findViewById(R.id.cost)).setText(data.getFreight());
        ((TextView)view.findViewById(R.id.from)).setText(data.getFromAdd());

        ((TextView)view.findViewById(R.id.cgname)).setText(data.getConsignorName());
        ((TextView)view.findViewById(R.id.cgphone)).setText(data.getConsignorMobile());
        ((TextView)view.findViewById(R.id.start)).setText(data.getStartDate());
        ((TextView)view.findViewById(R.id.cncompany)).setText(data.getConsignee_company());

        ((TextView)view.findViewById(R.id.cgcompany)).setText(data.getConsignor_compnay());

        ((TextView)view.findViewById(R.id.end)).setText(data.getEndDate());
        ((TextView)view.findViewById(R.id.to)).setText(data.getToAdd());
        ((TextView)view.findViewById(R.id.cnname)).setText(data.getConsigneeName());

        ((TextView)view.findViewById(R.id.cnphone)).setText(data.getConsigneeMobile());

        view.findViewById(R.id.lr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw LR number is appended to the base address, read from the static field at
                // click time.
                openBrowser("https://loads.example/trip/lrcopydetails/" + data.getLrno());
            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // MATCH_PARENT in both directions makes the dialog fill the screen. The size is set
            // after super.onStart so it replaces the window's default dialog size.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
