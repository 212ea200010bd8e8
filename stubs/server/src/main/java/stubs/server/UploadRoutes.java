/*
 * Part of the backend stand-in (see BackendServer): the object store that the COS upload stand-in
 * (com.tencent.cos.xml) writes to. PUT/POST cos/object?key=BUCKET/PATH stores the bytes in the
 * "cosObjects" collection; GET at the same URL serves them back (the upload's accessUrl).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

public final class UploadRoutes {

    private UploadRoutes() {
    }

    static void register(final BackendServer s) {
        s.route("cos/object", r -> {
            String key = r.query.get("key");
            if (key == null || key.isEmpty()) {
                return BackendServer.fail("400", "key missing");
            }
            JSONArray objects = s.table("cosObjects");
            JSONObject found = null;
            for (int i = 0; i < objects.size(); i++) {
                if (key.equals(objects.getJSONObject(i).getString("key"))) {
                    found = objects.getJSONObject(i);
                }
            }
            if ("GET".equals(r.method)) {
                return found == null ? BackendServer.fail("404", "no such object: " + key)
                        : Base64.getDecoder().decode(found.getString("bytes"));
            }
            if (found == null) {
                found = new JSONObject(true);
                found.put("key", key);
                objects.add(found);
            }
            found.put("contentType", r.header("Content-Type"));
            found.put("size", r.raw.length);
            found.put("bytes", Base64.getEncoder().encodeToString(r.raw));
            JSONObject out = new JSONObject(true);
            out.put("key", key);
            out.put("size", r.raw.length);
            return BackendServer.ok(out);
        });
    }
}
