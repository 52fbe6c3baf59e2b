/*
 * Serves /history from an HttpServer on loopback that records each query and answers day=31 with a
 * 500 and any other day with one fixed body. The test counts EventDayHistoryLoaded events in
 * loaded and waits for counts 1, 2 and 3 in turn. This checks three things: bracketed marks are
 * cut from events, a repeated day is answered without a new request, and a failed request still
 * fires the event but leaves no text.
 */
package com.solverio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TheHistoryDayTest {
    private static HttpServer server;
    /**
     * Queries are kept in arrival order, so the size and index checks in the test rely on that
     * order.
     */
    private static final List<String> asked = new ArrayList<>();
    /**
     * Bumped by the receiver, which runs when await idles the main looper.
     */
    private int loaded;

    // Answers month 2 day 31 with a server error and any other day with a reply in the service's form.
    @BeforeClass
    public static void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/history", x -> {
            String q = x.getRequestURI().getQuery();
            asked.add(q);
            boolean bad = q.contains("day=31");
            // The body has a heading, two events, a births heading and one birth. The expected
            // text keeps only the two events. 甲事[来源请求] loses its bracketed part, while 未来能源请求会议
            // keeps the same words because they are not in brackets.
            byte[] b = "大事记\n1990年 甲事[来源请求]\n2000年 未来能源请求会议\n出生\n1900年 某人".getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body with the 500.
            x.sendResponseHeaders(bad ? 500 : 200, bad ? -1 : b.length);
            if (!bad) x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        System.setProperty("service.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /**
     * Stops once loaded reaches n and then asserts equality, so an extra event fails just like a
     * missing one.
     */
    private void await(int n) throws InterruptedException {
        for (int i = 0; i < 250 && loaded < n; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, loaded);
    }

    // 2-30 and 2-31 are days no calendar shows, so no other test has cached them.
    @Test
    public void keepsEventsWithoutMarksCachesThemAndStoresNothingOnError() throws Exception {
        TheHistoryDay.On(TheHistoryDay.EventDayHistoryLoaded, new EventReceiver() {
            @Override
            protected void runWithOptions(MapOption options) {
                loaded++;
            }
        });
        TheHistoryDay.LoadTheDayHistory(2, 30);
        await(1);
        assertEquals("1990年 甲事\n2000年 未来能源请求会议", TheHistoryDay.GetTheDayHistory(2, 30));
        TheHistoryDay.LoadTheDayHistory(2, 30);
        // The second load still fires the event, yet asked stays at one query, so the text came
        // from the first reply.
        await(2);
        assertEquals(1, asked.size());
        TheHistoryDay.LoadTheDayHistory(2, 31);
        await(3);
        assertNull(TheHistoryDay.GetTheDayHistory(2, 31));
        // Index 1 is the day-31 request, the second one the server saw.
        assertTrue(asked.get(1).contains("month=2&day=31"));
    }
}
