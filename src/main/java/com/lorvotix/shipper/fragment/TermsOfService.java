package com.lorvotix.shipper.fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;

/**
 * Shows the Terms of service text, fetched as HTML from Constant.TERMS_OF_SERVICE, as PrivacyPolicy does its own.
 */
public class TermsOfService extends PrivacyPolicy {
    public TermsOfService() {
        super(Constant.TERMS_OF_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.terms);
        }
    }
}
