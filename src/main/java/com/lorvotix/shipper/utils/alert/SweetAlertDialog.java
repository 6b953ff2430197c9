/*
 * A plain Dialog whose views are built in code. The setters only store text and the listener, and
 * return this so calls can be chained. onCreate turns the stored values into a vertical layout of
 * title, optional content and one confirm button. onCreate runs once, when the dialog is first
 * created, so setters called after that do not change what is already shown.
 */
package com.lorvotix.shipper.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with a title, a text and one confirm button; its type (1 error, 2 success,
 * 3 warning, else normal) colours the title.
 */
public class SweetAlertDialog extends Dialog {
    /**
     * Index 0 is the fallback colour; indexes 1 to 3 match the types of the same number.
     */
    private static final int[] TYPE_COLOURS = {Color.DKGRAY, Color.rgb(198, 40, 40), Color.rgb(46, 125, 50), Color.rgb(239, 108, 0)};
    private final int type;
    private String titleText, contentText, confirmText = "OK";
    private OnSweetClickListener confirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView title = new TextView(getContext());
        title.setText(titleText);
        title.setTextSize(20);
        // Type 2 uses index 2, the green; type 0 or 7 falls outside 1 to 3 and gets index 0, dark
        // grey.
        title.setTextColor(TYPE_COLOURS[type >= 1 && type <= 3 ? type : 0]);
        TextView content = new TextView(getContext());
        content.setText(contentText);
        // Null or empty content removes the view, so no blank line sits between the title and the
        // button.
        content.setVisibility(contentText == null || contentText.isEmpty() ? View.GONE : View.VISIBLE);
        Button confirm = new Button(getContext());
        confirm.setText(confirmText);
        confirm.setOnClickListener(v -> {
            // With a listener set, the button does not dismiss by itself; the listener gets this
            // dialog so it can do so.
            if (confirmClickListener != null) confirmClickListener.onClick(this);
            else dismiss();
        });
        layout.addView(title);
        layout.addView(content);
        layout.addView(confirm);
        setContentView(layout);
    }
}
