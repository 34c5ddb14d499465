// Stand-in for the B4A runtime's HTTP library (served by no registry): sends a request with HttpURLConnection off
// the main thread, then raises <eventName>_responsesuccess or <eventName>_responseerror on the main looper.
// Proxies are the JVM's: -Dhttp.proxyHost and -Dhttp.proxyPort point a host name at another machine.
package anywheresoftware.b4a.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;

public class HttpClientWrapper {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * Returns nothing and accepts a busy taskId; B4A's Execute returns False for a task id that is
     * already running.
     */
    public void Execute(final BA ba, final HttpUriRequestWrapper request, final int taskId) {
        new Thread(() -> {
            HttpResponeWrapper response = new HttpResponeWrapper();
            int status = -1;
            String reason;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.data);
                }
                status = connection.getResponseCode();
                reason = connection.getResponseMessage();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null)
                    try (InputStream body = in) {
                        response.body = body.readAllBytes();
                    }
            } catch (IOException e) {
                // The error sub then gets a response with an empty body; B4A passes Null as
                // Response when no connection was made.
                reason = e.toString();
            }
            final int statusCode = status;
            final String why = reason;
            BA.handler.post(() -> {
                if (statusCode / 100 == 2)
                    ba.raiseEvent(response, eventName + "_responsesuccess", response, taskId);
                else
                    ba.raiseEvent(response, eventName + "_responseerror", response, why, statusCode, taskId);
            });
        }).start();
    }

    public static class HttpUriRequestWrapper {
        String url;
        byte[] data;

        public void InitializePost2(String url, byte[] data) {
            this.url = url;
            this.data = data;
        }
    }

    public static class HttpResponeWrapper {
        byte[] body = new byte[0];

        public String GetString(String charset) throws IOException {
            return new String(body, charset);
        }
    }
}
