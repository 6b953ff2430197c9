/*
 * Fills a ListView with invoice rows, each showing invoice fields plus a view button and a pay
 * button. getView reuses row views through a ViewHolder kept in the view's tag, then rebinds
 * texts, visibility and both listeners for the current position. The view button opens the invoice
 * image in a browser, built from a base URL stored in PrefUtils. The pay button hands the amount
 * and invoice ID to the hosting BaseActivity's startPayment.
 */
package com.lorvotix.shipper.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.activity.BaseActivity;
import com.lorvotix.shipper.model.InvoiceModel;
import com.lorvotix.shipper.utils.PrefUtils;

import java.util.List;

public class InvoiceAdapter extends ArrayAdapter {

    private Context mContext;
    private List<InvoiceModel> modelArrayList;
    private PrefUtils prefUtils;

    public InvoiceAdapter(Context context, List<InvoiceModel> listData) {
        // Resource 0 and no list go to the super class because getCount, getItem and getView are
        // overridden to use modelArrayList; getCount reports 0 when it is null.
        super(context, 0);
        mContext = context;
        modelArrayList = listData;

    }

    /**
     * ACTION_VIEW on the parsed URL lets the system pick the app that opens it; the context must
     * be able to start activities.
     */
    private void openBrowser(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        mContext.startActivity(i);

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
     * Every row reports ID 0, so IDs cannot tell rows apart.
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

        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views looked up once; a recycled row gets them back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.invoice_item, null);
            holder.paymentLayout = convertView.findViewById(R.id.payment_layout);
            holder.invoiceNoText = convertView.findViewById(R.id.invoice_no);
            holder.dateText = convertView.findViewById(R.id.date);
            holder.shipmentIdText = convertView.findViewById(R.id.sid);
            holder.amountText = convertView.findViewById(R.id.amount);
            holder.paymentStatusText = convertView.findViewById(R.id.payment_status);
            holder.carrierText = convertView.findViewById(R.id.carrier);
            holder.viewButton = convertView.findViewById(R.id.view);
            holder.payButton = convertView.findViewById(R.id.pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.invoiceNoText.setText(modelArrayList.get(position).getInvoiceNumber());
        holder.dateText.setText(modelArrayList.get(position).getDatetime());
        holder.shipmentIdText.setText(modelArrayList.get(position).getShipmentId());
        // The total is formatted with %s, so a value such as 1500.0 shows as "1500.0".
        holder.amountText.setText(String.format("%s", modelArrayList.get(position).getTotalInvoiceValue()));
        holder.carrierText.setText(modelArrayList.get(position).getCompanyName());

        // The pay button shows for every status except exactly "Paid", including a null status,
        // since "Paid".equals(null) is false.
        if ("null".equals(modelArrayList.get(position).getPayment_status()) || !"Paid".equals(modelArrayList.get(position).getPayment_status())) {
            holder.payButton.setVisibility(View.VISIBLE);
        } else {
            holder.payButton.setVisibility(View.GONE);
        }
        // Only "Paid" reveals the payment layout, so it and the pay button are never visible
        // together.
        if ("Paid".equals(modelArrayList.get(position).getPayment_status())) {
            holder.paymentLayout.setVisibility(View.VISIBLE);
            holder.paymentStatusText.setText(modelArrayList.get(position).getPayment_status());
        } else {
            holder.paymentLayout.setVisibility(View.GONE);
        }


        holder.viewButton.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             String url = PrefUtils.getString("invoiceimageurl", "");
                             // For example, invoice number INV7 yields the stored base followed by
                             // "/invoice_image/INV7.jpg".
                             openBrowser(url + "/invoice_image/" + modelArrayList.get(position).getInvoiceNumber() + ".jpg");
                         }
                     }
        );

        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                double amount = modelArrayList.get(position).getTotalInvoiceValue();
                int id = modelArrayList.get(position).getId();

                // The cast requires the adapter's context to be a BaseActivity, or the tap throws
                // ClassCastException.
                BaseActivity activity = (BaseActivity) mContext;
                activity.startPayment(amount, id);

            }
        });


        return convertView;
    }


    public class ViewHolder {
        LinearLayout paymentLayout;
        TextView invoiceNoText, dateText, shipmentIdText, amountText, carrierText, paymentStatusText;
        Button viewButton, payButton;
    }

}
