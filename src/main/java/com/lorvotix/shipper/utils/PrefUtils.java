package com.lorvotix.shipper.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvotix.shipper.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's stored settings. The static methods reach the application context themselves, so they
 * work before any instance is made.
 */
public class PrefUtils {
    private static final String NAME = "shipper";

    public PrefUtils(Context context) {
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * The logged-in user, read from the JSON stored under "user"; null when nobody is logged in.
     */
    public static User getUser() {
        return new Gson().fromJson(getString("user", null), User.class);
    }

    /**
     * A new request body naming the logged-in user, which the server reads to know who asks.
     */
    public static JSONObject getRequest() {
        JSONObject request = new JSONObject();
        User user = getUser();
        if (user != null) {
            try {
                request.put("user_id", user.getId());
                request.put("company_id", getString("company_id", null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return request;
    }
}
