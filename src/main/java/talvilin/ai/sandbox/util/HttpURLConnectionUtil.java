/*
 * Opens an HTTP connection to the URL with the given request method, reads the response body as
 * UTF-8 line by line, and returns it as one StringBuilder. The connection is disconnected whether
 * reading succeeds or throws.
 */
package talvilin.ai.sandbox.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpURLConnectionUtil {
    /**
     * Sends the request and returns the response body.
     */
    public static StringBuilder processRequest(String url, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        StringBuilder response = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a multi-line body
                // comes back joined with no separators.
                response.append(line);
            }
        } finally {
            connection.disconnect();
        }
        return response;
    }
}
