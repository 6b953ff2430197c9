package com.lorvotix.shipper.activity;

import com.google.gson.Gson;
import com.lorvotix.shipper.adapter.QuoteResponseAdapter;
import com.lorvotix.shipper.dialog.QuoteResponseDailog;
import com.lorvotix.shipper.interfaces.MyDialogCloseListener;
import com.lorvotix.shipper.model.QuoteResponseModel;
import com.lorvotix.shipper.utils.Constant;

import java.util.Arrays;
import java.util.List;

/**
 * The carriers' quotes on the shipper's bookings; a tap opens the quote to accept or reject it,
 * after which the list loads again.
 */
public class QuoteResponses extends ListActivity implements MyDialogCloseListener {

    public QuoteResponses() {
        super(Constant.getquoteresponse, "No Quote Responses.");
    }

    @Override
    protected void show(String data) {
        List<QuoteResponseModel> quotes = Arrays.asList(new Gson().fromJson(data, QuoteResponseModel[].class));
        items.setAdapter(new QuoteResponseAdapter(this, quotes));
        items.setOnItemClickListener((parent, view, position, id) ->
                QuoteResponseDailog.newInstance(quotes.get(position)).show(getSupportFragmentManager(), "quote"));
    }

    @Override
    public void handleDialogClose() {
        load();
    }
}
