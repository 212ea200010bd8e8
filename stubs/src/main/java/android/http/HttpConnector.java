/*
 * Stand-in for the video-conference SDK's internal HTTP client android.http.HttpConnector (the
 * SDK keeps some of its classes under android.*): postExecute sends the POST on its own thread
 * and answers the callback there.
 */
package android.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;

public class HttpConnector {

    /** Result of a request: the response, or the exception that stopped it. */
    public interface a {
        void a(android.http.b.b response);

        void a(Exception e);
    }

    public static void postExecute(final android.http.a.b request, final a callback, final String key) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) request.getUri().toURL().openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    String k = request.getKey() != null ? request.getKey() : key;
                    if (k != null) {
                        conn.setRequestProperty("key", k);
                    }
                    conn.getOutputStream().close();
                    int code = conn.getResponseCode();
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                    }
                    callback.a(new android.http.b.b(code, ByteBuffer.wrap(out.toByteArray())));
                } catch (Exception e) {
                    callback.a(e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "content-download").start();
    }
}
