package com.lorvotix.shipper.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display formats for the server's prices and dates.
 */
public class Utils {
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";
    private static final String SHOWN_DATE = "dd MMM yyyy hh:mm a";

    /**
     * A price with two decimals and grouping, e.g. "12500" gives "12,500.00"; text that is not a
     * number is returned as it is.
     */
    public static String price(String value) {
        try {
            return new DecimalFormat("#,##0.00").format(Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /**
     * A server date ("2026-12-01 14:05:00", or the date alone) as "01 Dec 2026 02:05 PM", the form
     * the trip lists parse back; text that is not such a date is returned as it is.
     */
    public static String formatedate(String value) {
        if (value == null) return null;
        for (String pattern : new String[]{SERVER_DATE, "yyyy-MM-dd"}) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(value);
                return new SimpleDateFormat(SHOWN_DATE).format(date);
            } catch (ParseException ignored) {
            }
        }
        return value;
    }

    /**
     * A timestamp in milliseconds as date and time, e.g. "01 Dec 2026 02:05 PM"; other text is
     * returned as it is.
     */
    public static String getDate(String timestamp) {
        try {
            return new SimpleDateFormat(SHOWN_DATE).format(new Date(Long.parseLong(timestamp)));
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }
}
