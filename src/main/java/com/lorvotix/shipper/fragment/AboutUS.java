package com.lorvotix.shipper.fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;

/**
 * Shows the About us text, fetched as HTML from Constant.ABOUT_US, as PrivacyPolicy does its own.
 */
public class AboutUS extends PrivacyPolicy {
    public AboutUS() {
        super(Constant.ABOUT_US);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.about_us);
        }
    }
}
