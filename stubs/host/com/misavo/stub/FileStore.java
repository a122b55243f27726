/*
 * Stand-in for the cloud file store (Aliyun OSS: not had here). A plain server on 127.0.0.1 that
 * keeps objects by key: GET answers an object, PUT stores one, whatever the signature of the
 * presigned or signed request. The path is the key, after the bucket where the client puts it
 * there. The cloud stand-in fills it with each cloud recording's segment (frames in the camera
 * stand-in's format) and its JPEG picture, and removes them when the app deletes the recording.
 */
package com.misavo.stub;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class FileStore {
    private final MockWebServer server = new MockWebServer();
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    public FileStore start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String key = key(request.getRequestUrl().encodedPath());
                // Every method but PUT is answered as a GET here, so a DELETE keeps the object,
                // unlike OSS, which removes it.
                if ("PUT".equals(request.getMethod())) {
                    objects.put(key, request.getBody().readByteArray());
                    return new MockResponse().setResponseCode(200);
                }
                byte[] object = objects.get(key);
                if (object == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody(new Buffer().write(object));
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    /** The key of a path: the path itself, or what follows the bucket in it. */
    String key(String path) {
        String key = URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8);
        int slash = key.indexOf('/');
        if (!objects.containsKey(key) && slash > 0 && objects.containsKey(key.substring(slash + 1))) {
            return key.substring(slash + 1);
        }
        return key;
    }

    /** The end point the app's OSS client is given. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
