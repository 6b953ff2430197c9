/* Stand-in for Firebase Cloud Messaging (the real library needs play-services-base, whose GoogleApiClient the Places stand-in replaces, and its push service can't be reached here): the base service the app extends, and the message it is handed. */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
