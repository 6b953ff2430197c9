package com.lorvotix.shipper.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.model.User;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;

import com.lorvotix.shipper.utils.PrefUtils;
import paymentgateway.PaymentGateway;
import com.lorvotix.shipper.utils.VolleyService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app's screens share: the server callback and service, the logged-in user, fonts through
 * ViewPump, Up navigation, a message dialog and invoice payment.
 */
public class BaseActivity extends AppCompatActivity {
    protected IResult volleyCallback;
    protected VolleyService volleyService;
    protected User user;
    protected FragmentManager fragmentManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        user = PrefUtils.getUser();
    }

    /** Up closes the screen, back to the one that opened it. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks the payment gateway for the amount; once it answers paid, the server records the
     * payment of the invoice.
     */
    public void startPayment(double amount, int invoiceId) {
        if (!PaymentGateway.pay(this, amount)) {
            FancyToast.makeText(getApplicationContext(), "Payment not completed", FancyToast.ERROR).show();
            return;
        }
        JSONObject request = PrefUtils.getRequest();
        try {
            request.put("invoice_id", invoiceId);
            request.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyService(new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                FancyToast.makeText(getApplicationContext(), "Payment successful", FancyToast.SUCCESS).show();
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
            }
        }, this).postDataVolley(Constant.invoicePayment, Constant.invoicePayment, request);
    }
}
