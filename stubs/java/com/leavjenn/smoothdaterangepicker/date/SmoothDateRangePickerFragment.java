/*
 * Stand-in for the SmoothDateRangePicker library (not served): a platform dialog fragment with two
 * date pickers, start and end, that hands the chosen range to its listener.
 */
package com.leavjenn.smoothdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class SmoothDateRangePickerFragment extends DialogFragment {
    private OnDateRangeSetListener listener;
    private Calendar maxDate;
    private int accentColor;
    private DatePicker start, end;

    public interface OnDateRangeSetListener {
        void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart,
                            int yearEnd, int monthEnd, int dayEnd);
    }

    public static SmoothDateRangePickerFragment newInstance(OnDateRangeSetListener listener) {
        SmoothDateRangePickerFragment fragment = new SmoothDateRangePickerFragment();
        fragment.listener = listener;
        return fragment;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    public void setAccentColor(int color) {
        // The color is stored but never used in this stub, so the dialog keeps the platform's
        // default colors, whereas the library draws its picker in this accent color.
        accentColor = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        start = new DatePicker(getActivity());
        end = new DatePicker(getActivity());
        if (maxDate != null) {
            start.setMaxDate(maxDate.getTimeInMillis());
            end.setMaxDate(maxDate.getTimeInMillis());
        }
        layout.addView(start);
        layout.addView(end);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton("OK", (dialog, which) -> listener.onDateRangeSet(this,
                        start.getYear(), start.getMonth(), start.getDayOfMonth(),
                        end.getYear(), end.getMonth(), end.getDayOfMonth()))
                .setNegativeButton("Cancel", null)
                .create();
    }
}
