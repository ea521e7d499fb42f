/*
 * Stand-in for the shop's backend (the gateway behind both Retrofit APIs and the helper library's
 * requests), which can't be had here. It runs on 127.0.0.1, answers each request with the JSON that
 * the run gave for its path, and records every request it got so a run can check what the app sent.
 * It holds no answers of its own.
 */
package backend;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ShopBackend {

    /** The setting that points the app's base URLs at this server. */
    public static final String SETTING = "jade.server.url";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /** Starts the server and points the app at it. */
    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getRequestUrl().encodedPath();
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (path.endsWith(answer.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json")
                                .setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(SETTING, "http://127.0.0.1:" + server.getPort());
    }

    /** The JSON body answered to every request whose path ends with pathEnd. */
    public void answer(String pathEnd, String json) {
        answers.put(pathEnd, json);
    }

    /** The full address of a path on this server. */
    public String url(String path) {
        return server.url(path).toString();
    }

    /** The requests received so far, oldest first. */
    public List<RecordedRequest> requests() {
        return requests;
    }

    /** The last request whose path ends with pathEnd, or null. */
    public RecordedRequest lastRequest(String pathEnd) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getRequestUrl().encodedPath().endsWith(pathEnd)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Forgets every answer and recorded request (a new run on the same server). */
    public void reset() {
        answers.clear();
        requests.clear();
    }

    public void shutdown() throws IOException {
        server.shutdown();
        System.clearProperty(SETTING);
    }
}
