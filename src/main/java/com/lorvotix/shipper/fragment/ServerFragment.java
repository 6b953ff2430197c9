/*
 * Base for pages that post requests through a shared VolleyService and receive answers through the
 * IResult callbacks. notifySuccess hands a successful answer to the subclass's onAnswer together
 * with the request type that was posted. A failed answer shows the server's message, and a
 * transport error shows a fixed text. Answers that arrive after the page has left its activity are
 * dropped.
 */
package com.lorvotix.shipper.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.utils.FancyToast;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.VolleyService;

import org.json.JSONObject;

/**
 * A drawer page that talks to the server: its answers go to onAnswer when "success" is "true",
 * else the server's message shows as an error.
 */
public abstract class ServerFragment extends Fragment implements IResult {
    protected VolleyService volleyService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate with this page as the callback, so subclasses can post from
        // onCreateView onward, but not before.
        volleyService = new VolleyService(this, getActivity());
    }

    protected abstract void onAnswer(String requestType, JSONObject response) throws Exception;

    @Override
    public void notifySuccess(String requestType, JSONObject response) {
        if (getActivity() == null) return;
        try {
            // optString turns a boolean true into "true", so both a JSON true and the string pass;
            // any exception from onAnswer is printed and nothing is shown.
            if ("true".equals(response.optString("success"))) onAnswer(requestType, response);
            else FancyToast.makeText(getActivity(), response.optString("message"), FancyToast.ERROR).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(String requestType, VolleyError error) {
        if (getActivity() != null) FancyToast.makeText(getActivity(), "Server not reachable", FancyToast.ERROR).show();
    }

    protected void setTitle(String title) {
        // Does nothing when the page is detached or the activity has no action bar.
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }
}
