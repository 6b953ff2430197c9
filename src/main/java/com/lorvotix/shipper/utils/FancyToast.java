/*
 * Builds styled toasts from one layout: the message goes into toast_text, and an integer type
 * picks the background drawable of toast_type and the icon of toast_icon. The three-argument
 * makeText uses a fixed icon per type and a long duration. The five-argument one lets the caller
 * choose the duration and the icon. Callers must call show on the returned toast.
 */
package com.lorvotix.shipper.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotix.shipper.R;

/**
 * Custom-styled toast. Both makeText methods return a plain Toast built on the fancytoast_layout
 * layout, not a FancyToast.
 */
public class FancyToast extends Toast {

    /**
     * These match the type codes in makeText; codes 2, 4, 5 and 6 have no named constant.
     */
    public static int SUCCESS = 1;
    public static int ERROR = 3;

    /**
     * makeText does not use this constructor; it builds plain Toast objects.
     */
    public FancyToast(Context context) {
        super(context);
            }
    /**
     * Always long duration with imageView4 hidden; a type outside 1 to 6 keeps the layout's own
     * background and icon.
     */
    public static Toast makeText(Context context, String text, int type) {
        Toast toast = new Toast(context);
        toast.setDuration(FancyToast.LENGTH_LONG);
        // Inflated without a parent, so the layout stands alone as the toast's view.
        View view = LayoutInflater.from(context).inflate(R.layout.fancytoast_layout, null, false);
        TextView toastMessage = view.findViewById(R.id.toast_text);
        LinearLayout toastType = view.findViewById(R.id.toast_type);
        ImageView toastIcon = view.findViewById(R.id.toast_icon);
        ImageView image = view.findViewById(R.id.imageView4);
        toastMessage.setText(text);
        image.setVisibility(View.GONE);
        // The type table is 1 success, 2 warning, 3 error, 4 info, 5 default, 6 confusing, each
        // with its own shape drawable; for example, FancyToast.ERROR (3) gives error_shape with
        // the clear icon.
        if (type == SUCCESS) {
            toastType.setBackgroundResource(R.drawable.success_shape);
            toastIcon.setImageResource(R.drawable.ic_check_black_24dp);
        } else if (type == 2) {
            toastType.setBackgroundResource(R.drawable.warning_shape);
            toastIcon.setImageResource(R.drawable.ic_pan_tool_black_24dp);
        } else if (type == ERROR) {
            toastType.setBackgroundResource(R.drawable.error_shape);
            toastIcon.setImageResource(R.drawable.ic_clear_black_24dp);
        } else if (type == 4) {
            toastType.setBackgroundResource(R.drawable.info_shape);
            toastIcon.setImageResource(R.drawable.ic_info_outline_black_24dp);
        } else if (type == 5) {
            toastType.setBackgroundResource(R.drawable.default_shape);
            // Type 5 is the only style shown without an icon.
            toastIcon.setVisibility(View.GONE);
        } else if (type == 6) {
            toastType.setBackgroundResource(R.drawable.confusing_shape);
            toastIcon.setImageResource(R.drawable.ic_refresh_black_24dp);
        }
        // The custom view replaces the standard toast text, so only the inflated layout appears.
        toast.setView(view);
        return toast;

    }
    /**
     * The image resource becomes the icon for every type except 5, which hides it; imageView4 is
     * left as the layout defines it.
     */
    public static Toast makeText(Context context, String text, int duration, int type, int image) {
        Toast toast = new Toast(context);
        // The caller's duration is passed on unchanged, so it should be Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        toast.setDuration(duration);
        View view = LayoutInflater.from(context).inflate(R.layout.fancytoast_layout, null, false);
        TextView toastMessage = view.findViewById(R.id.toast_text);
        LinearLayout toastType = view.findViewById(R.id.toast_type);
        ImageView toastIcon = view.findViewById(R.id.toast_icon);
        toastMessage.setText(text);
        // Backgrounds follow the same type table as the three-argument makeText.
        if (type == SUCCESS) {
            toastType.setBackgroundResource(R.drawable.success_shape);
            toastIcon.setImageResource(image);
        } else if (type == 2) {
            toastType.setBackgroundResource(R.drawable.warning_shape);
            toastIcon.setImageResource(image);
        } else if (type == ERROR) {
            toastType.setBackgroundResource(R.drawable.error_shape);
            toastIcon.setImageResource(image);
        } else if (type == 4) {
            toastType.setBackgroundResource(R.drawable.info_shape);
            toastIcon.setImageResource(image);
        } else if (type == 5) {
            toastType.setBackgroundResource(R.drawable.default_shape);
            toastIcon.setVisibility(View.GONE);
        } else if (type == 6) {
            toastType.setBackgroundResource(R.drawable.confusing_shape);
            toastIcon.setImageResource(image);
        }
        toast.setView(view);
        return toast;
    }
}
