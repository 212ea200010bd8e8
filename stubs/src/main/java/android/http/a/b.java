/*
 * Stand-in for the video-conference SDK's internal request class android.http.a.b (the SDK keeps
 * some of its classes under android.*): a POST to a URI, with the content download key.
 */
package android.http.a;

import java.net.URI;

public class b {

    private final URI uri;
    private String key;

    public b(URI uri) {
        this.uri = uri;
    }

    /** Sets the download key sent with the request. */
    public void b(String key) {
        this.key = key;
    }

    public URI getUri() {
        return uri;
    }

    public String getKey() {
        return key;
    }
}
