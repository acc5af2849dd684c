// Stand-in for Firebase Cloud Messaging's RemoteMessage (push SDK, not served at this API).
// A message is its data entries; its notification is the title and body of the data's
// "notification" entry (a JSON object), or null when there is none.
package com.google.firebase.messaging;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        String json = data.get("notification");
        if (json == null) return null;
        try {
            JSONObject notification = new JSONObject(json);
            return new Notification(notification.optString("title", null), notification.optString("body", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }
}
