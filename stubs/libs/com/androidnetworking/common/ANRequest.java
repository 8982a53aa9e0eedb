// Stand-in for Fast Android Networking's ANRequest and its POST builder (the library is not on the
// registries here): getAsString posts the body with HttpURLConnection on a background thread and
// calls the listener on the main thread; a non-2xx reply gives an ANError with the code and body.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {
    private final PostRequestBuilder builder;

    ANRequest(PostRequestBuilder builder) {
        this.builder = builder;
    }

    public void getAsString(StringRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (builder.contentType != null) {
                    connection.setRequestProperty("Content-Type", builder.contentType);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(builder.body);
                }
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                connection.disconnect();
                if (code / 100 == 2) {
                    main.post(() -> listener.onResponse(text));
                } else {
                    main.post(() -> listener.onError(new ANError(code, text, "HTTP " + code)));
                }
            } catch (IOException e) {
                main.post(() -> listener.onError(new ANError(0, null, e.toString())));
            }
        }, "ANRequest " + builder.tag);
        // The library queues requests by priority; here each one runs at once on its own thread.
        thread.setPriority(builder.priority == Priority.HIGH ? Thread.MAX_PRIORITY : Thread.NORM_PRIORITY);
        thread.start();
    }

    public static class PostRequestBuilder {
        final String url;
        String contentType;
        byte[] body;
        Object tag;
        Priority priority;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public PostRequestBuilder addByteBody(byte[] body) {
            this.body = body;
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
