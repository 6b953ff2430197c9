/*
 * Shows a Base64-encoded image in a zoomable view inside a full-width dialog, with share and
 * download buttons. The encoded string travels through the fragment arguments to onCreateView.
 * There it is decoded into a Bitmap field, which both button handlers pass on to helper methods.
 * With no image string, the no-data label is made visible and the buttons keep their layout
 * visibility.
 */
package com.lorvotix.shipper.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.ShareImageFile;
import com.lorvotix.shipper.widget.TouchImageView;

public class CompanyImageDailog extends DialogFragment {

    /**
     * Set only when an image string is present. Otherwise it stays null, and the share and
     * download handlers receive it as it is.
     */
    private Bitmap decodedByte;
    private static String imagedata;

    /**
     * This is an instance method, so a caller needs an existing instance to call it on. It returns
     * a new dialog and changes the caller only through the static string.
     */
    public CompanyImageDailog newInstance(String data) {
        CompanyImageDailog dailog = new CompanyImageDailog();
        imagedata = data;
        // Kept in the arguments too, which the system hands back to a dialog it recreates.
        Bundle arguments = new Bundle();
        arguments.putString("data", data);
        dailog.setArguments(arguments);

        return dailog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A missing "data" key gives null here, which leads to the no-data branch below.
        imagedata = getArguments().getString("data");
        View view = inflater.inflate(R.layout.dialog_vehiclemaintenance,container,false);
        TouchImageView imageview=view.findViewById(R.id.image);
        Button shareBtn=view.findViewById(R.id.share);
        Button downloadBtn=view.findViewById(R.id.download);
        TextView nodata=view.findViewById(R.id.nodata);


        if (imagedata == null){
            nodata.setVisibility(View.VISIBLE);
        }else {
            shareBtn.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.VISIBLE);

            // BitmapFactory returns null for bytes it cannot decode into an image, which leaves
            // the image view empty.
            byte[] decodedString = Base64.decode(imagedata, Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            imageview.setImageBitmap(decodedByte);
        }

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareImageFile.getDefaultShareIntent(decodedByte,getActivity());
            }
        });

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.saveImage(decodedByte,getActivity());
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
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // WRAP_CONTENT height fits the dialog to the image and buttons while it spans the full
            // width.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

}
