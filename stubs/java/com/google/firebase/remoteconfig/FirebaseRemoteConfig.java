/*
 * Stand-in for Firebase Remote Config (not served, and its service can't be reached here): a fetch
 * reads the served values from remote_config.properties (stubs/resources), activateFetched makes
 * them current, and keys they lack fall back to the defaults the app sets.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Object> defaults = new HashMap<>();
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    public Task<Void> fetch() {
        try (InputStream served = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (served == null) throw new IOException("No served values");
            Properties values = new Properties();
            values.load(served);
            fetched = values;
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the last fetched values current; false when there was nothing new to activate. */
    public boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    private Object value(String key) {
        return active.containsKey(key) ? active.getProperty(key) : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        Object value = value(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : value.toString();
    }
}
