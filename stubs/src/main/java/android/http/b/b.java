/*
 * Stand-in for the video-conference SDK's internal response class android.http.b.b (the SDK keeps
 * some of its classes under android.*): HTTP status and body.
 */
package android.http.b;

import java.nio.ByteBuffer;

public class b {

    private final int code;
    private final ByteBuffer body;

    public b(int code, ByteBuffer body) {
        this.code = code;
        this.body = body;
    }

    /** The body (a ByteBuffer). */
    public Object c() {
        return body;
    }

    /** true for a 2xx answer. */
    public boolean d() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "HTTP " + code;
    }
}
