/*
 * Loads a text page with a GET request on a path and shows the response's description field as
 * HTML in a TextView. The path is Constant.PRIVACY_NOTICE by default, or one passed in by a
 * subclass. The progress bar is shown before the request and hidden on both success and error. The
 * callback is built before the VolleyService that receives it.
 */
package com.lorvotix.shipper.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.lorvotix.shipper.R;
import com.lorvotix.shipper.utils.Constant;
import com.lorvotix.shipper.utils.IResult;
import com.lorvotix.shipper.utils.VolleyService;

import org.json.JSONObject;

public class PrivacyPolicy extends Fragment {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.progress)
    ProgressBar progress;
    VolleyService volleyService;
    IResult resultCallback = null;
    /**
     * Used as both the request type and the path in getDataVolley.
     */
    private final String path;

    public PrivacyPolicy() {
        this(Constant.PRIVACY_NOTICE);
    }

    /**
     * For the pages that show another text from the server in the same way.
     */
    protected PrivacyPolicy(String path) {
        this.path = path;
    }


    void initVolleyCallback(){
        resultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                Log.d("RESULT", response.toString());
                try {
                    // Html.fromHtml turns the markup into styled text. A missing description key
                    // throws, is caught and printed, and leaves the content empty.
                    content.setText(Html.fromHtml( response.getString("description")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, so the spinner hides even when parsing fails.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                error.printStackTrace();
                progress.setVisibility(View.GONE);
            }
        };
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_aboutus, container, false);
        ButterKnife.bind(this, view);
        initVolleyCallback();
        volleyService = new VolleyService(resultCallback, getActivity());
        // Made visible before the request is sent, so it covers the whole wait.
        progress.setVisibility(View.VISIBLE);
        volleyService.getDataVolley(path, path);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is always the privacy string, whatever path was passed in.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity())
                    .getSupportActionBar().setTitle(R.string.privacy);
        }

    }

}
