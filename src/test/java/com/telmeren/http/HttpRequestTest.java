/*
 * Drives Get requests and the HTTP event hub against a local HttpServer that echoes the query in
 * JSON and answers 403 when the query contains "deny". listen stores each event's MapOption in
 * got, and await polls and idles the main looper until the event arrives. The test covers a
 * success carrying Sign values, an HTTP error that fires only the Error event and
 * EVENT_HTTP_ERROR, int array parameters, a receiver that removes itself while running, and a
 * connection failure after the server stops.
 */
package com.telmeren.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Holds the latest options per event name, so a repeated event overwrites the earlier entry.
     */
    private final Map<String, MapOption> got = new HashMap<>();

    // Listens like the models do: the reply is handed to the main thread.
    private void listen(String... events) {
        for (String event : events) {
            HTTP.On(event, new EventReceiver() {
                @Override
                protected void runWithOptions(MapOption options) {
                    got.put(event, options);
                }
            });
        }
    }

    private MapOption await(String event) throws InterruptedException {
        for (int i = 0; i < 250 && !got.containsKey(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(event, got.containsKey(event));
        return got.get(event);
    }

    @Test
    public void emitsReplyHttpErrorAndConnectionFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Every reply carries a list with a null entry, so each successful parse must accept
            // it.
            byte[] body = ("{\"query\":\"" + query + "\",\"list\":[\"a\",null]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(query.contains("deny") ? 403 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        listen("OK", "OK_ERROR", "DENIED", "DENIED_ERROR", HTTP.EVENT_HTTP_ERROR);

        // The query comes back as "q=b" alone, so Sign values reach the receiver's options without
        // being sent.
        new Get(host, "/a").Query("q", "b").Sign("is_today", true).Error("OK_ERROR").Emit("OK");
        MapOption ok = await("OK");
        assertEquals("q=b", ok.str("query"));
        assertTrue(ok.is("is_today") && ok.isSuccessful());
        assertEquals(200, ok.code());

        new Get(host, "/a").Query("q", "deny").Error("DENIED_ERROR").Emit("DENIED");
        // A 403 reply yields the message 当前不允许访问 under KEY_HTTP_ERROR.
        assertEquals("当前不允许访问", await("DENIED_ERROR").str(HTTP.KEY_HTTP_ERROR));
        assertFalse(await(HTTP.EVENT_HTTP_ERROR).isSuccessful());
        // An HTTP error fires neither this request's success event nor the Error event named by
        // the first request.
        assertFalse(got.containsKey("DENIED") || got.containsKey("OK_ERROR"));

        // An int array goes out as repeated q[] pairs, and a receiver may leave the event while the
        // event runs it; the ones after it still run.
        HTTP.On("INTS", new EventReceiver(true) {
            @Override
            protected void runWithOptions(MapOption options) {
                HTTP.Off("INTS", this);
            }
        });
        // These receivers are added after the self-removing one, so a stored INTS result shows
        // that later receivers still run after an earlier one leaves.
        listen("INTS");
        new Get(host, "/a").Param("q", new int[]{1, 2}).Emit("INTS");
        assertEquals("q[]=1&q[]=2", await("INTS").str("query"));

        server.stop(0);
        // Clearing got keeps the earlier OK and EVENT_HTTP_ERROR entries from satisfying the waits
        // below.
        got.clear();
        new Get(host, "/a").Query("q", "b").Sign("month", 7).Error("OK_ERROR").Emit("OK");
        MapOption failed = await("OK_ERROR");
        assertFalse(failed.isSuccessful());
        // The Signed month 7 comes back with the failure, read through num.
        assertEquals(7, failed.num("month"));
        assertTrue(failed.str(HTTP.KEY_HTTP_ERROR).length() > 0);
        await(HTTP.EVENT_HTTP_ERROR);
        assertFalse(got.containsKey("OK"));
    }
}
