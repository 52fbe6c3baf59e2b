/*
 * A stand-in for the web services the app calls (IP location, weather, horoscope, history today),
 * which cannot be reached from here; it is not the real service. A small server on this machine
 * answers the requests that com.api.* send, computed from each request and the data files beside
 * this source: cities.txt, ips.txt, signs.txt, sayings.txt and history.txt.
 * Point the app at it with the system property service.host (see HttpConfig).
 */
package com.solverio.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ServiceStub {
    // Where the data files are when they are not on the class path: the source tree under the
    // working directory, which is the project root for mvn.
    private static final String DIR = "stubs/com/solverio/stub/";
    // Weather names the app has icons for (com.enums.WeatherIcons).
    private static final String[] WEATHERS = {"晴", "多云", "少云", "阴", "小雨", "阵雨", "中雨", "雷阵雨"};
    private static final String[] WEEKS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] SEASONS = {"冬季", "冬季", "春季", "春季", "春季", "夏季", "夏季", "夏季", "秋季", "秋季", "秋季", "冬季"};
    // Days in futureDay, counted from tomorrow.
    private static final int FUTURE_DAYS = 7;
    private static final Gson gson = new Gson();

    private final List<String[]> cities = rows("cities.txt");
    private final List<String[]> ips = rows("ips.txt");
    private final List<String[]> signs = rows("signs.txt");
    private final List<String[]> sayings = rows("sayings.txt");
    private final List<String[]> history = rows("history.txt");
    private HttpServer server;

    // The data files are read by the field initialisers above.
    public ServiceStub() throws IOException {
    }

    /**
     * Listens on 127.0.0.1; port 0 takes any free port. Returns the port bound.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new ServiceStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            switch (path) {
                case "/ip":
                    text(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress());
                    break;
                case "/ip/area":
                    json(exchange, 200, success(weather(cityOfIp(query.get("ip")))));
                    break;
                case "/weather": {
                    String[] city = find(cities, query.get("cityid"));
                    if (city == null) json(exchange, 404, failure("未知城市"));
                    else json(exchange, 200, success(weather(city)));
                    break;
                }
                case "/xingzuo/day":
                case "/xingzuo/week":
                case "/xingzuo/month": {
                    String[] sign = find(signs, query.get("name"));
                    if (sign == null) json(exchange, 404, failure("未知星座"));
                    else json(exchange, 200, fortune(path.substring("/xingzuo/".length()), sign, query.get("date")));
                    break;
                }
                case "/history":
                    text(exchange, 200, history(Integer.parseInt(query.get("month")), Integer.parseInt(query.get("day"))));
                    break;
                default:
                    text(exchange, 404, "no such service: " + path);
            }
        } catch (RuntimeException e) {
            // A missing or malformed parameter (a number, a date, an IP).
            text(exchange, 400, "bad request: " + e.getMessage());
        }
    }

    // ---- weather ----

    // 127.* and any IP without a prefix in ips.txt give the first city.
    private String[] cityOfIp(String ip) {
        for (String[] row : ips) {
            if (ip.startsWith(row[0])) return find(cities, row[1]);
        }
        return cities.get(0);
    }

    private Map<String, Object> weather(String[] city) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cityid", city[0]);
        result.put("area_1", city[1]);
        result.put("area_2", city[2]);
        result.put("area_3", city[3]);
        LocalDate today = LocalDate.now();
        result.put("today", day(city, today));
        List<Object> future = new ArrayList<>();
        for (int i = 1; i <= FUTURE_DAYS; i++) {
            future.add(day(city, today.plusDays(i)));
        }
        result.put("futureDay", future);
        return result;
    }

    // The city's seasonal mean (coldest in mid January) plus a wobble hashed from city and date.
    private Map<String, Object> day(String[] city, LocalDate date) {
        int h = hash(city[0] + date);
        double mean = Integer.parseInt(city[4]) - Integer.parseInt(city[5]) * Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.0);
        int range = 6 + h % 5;
        int high = (int) Math.round(mean + range / 2.0 + (h / 5) % 7 - 3);
        int low = high - range;
        String name1 = WEATHERS[(h / 35) % WEATHERS.length];
        String name2 = (h / 280) % 2 == 0 ? name1 : WEATHERS[(h / 560) % WEATHERS.length];
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("dateYmd", date.toString());
        day.put("week", WEEKS[date.getDayOfWeek().getValue() - 1]);
        day.put("wtNm1", snow(name1, low));
        day.put("wtNm2", snow(name2, low));
        day.put("wtTemp1", String.valueOf(high));
        day.put("wtTemp2", String.valueOf(low));
        return day;
    }

    // Rain on a day that freezes falls as snow.
    private static String snow(String name, int low) {
        return low <= 0 && name.contains("雨") ? "小雪" : name;
    }

    // ---- horoscope ----

    // kind is day, week or month. A day is the date asked for; a week runs from this Monday and a
    // month is this month. The numbers come from the sign and that date, so they stay put for it.
    private Map<String, Object> fortune(String kind, String[] sign, String date) {
        Map<String, Object> record = new LinkedHashMap<>();
        switch (kind) {
            case "day": {
                LocalDate day = LocalDate.parse(date);
                Random random = new Random(hash(sign[0] + day));
                int love = score(random), money = score(random), health = score(random), work = score(random);
                int all = (love + money + health + work) / 4;
                record.put("day", day.format(DateTimeFormatter.BASIC_ISO_DATE));
                record.put("love", String.valueOf(love));
                record.put("money", String.valueOf(money));
                record.put("health", String.valueOf(health));
                record.put("work", String.valueOf(work));
                record.put("synthetical", String.valueOf(all));
                record.put("number", String.valueOf(1 + random.nextInt(9)));
                record.put("color", pick(sign[1], random));
                record.put("match", pick(sign[2], random));
                record.put("desc", sign[0] + (day.equals(LocalDate.now().plusDays(1)) ? "明天" : "今天") + saying("总体运势", all) + "。" + sign[3] + "的你，工作方面，"
                        + saying("工作", work) + "；爱情方面，" + saying("爱情", love) + "；健康方面，" + saying("健康", health) + "。");
                break;
            }
            case "week": {
                Random random = new Random(hash(sign[0] + LocalDate.now().with(DayOfWeek.MONDAY)));
                StringBuilder desc = new StringBuilder();
                for (String aspect : new String[]{"工作", "爱情", "财运", "学业"}) {
                    int score = score(random);
                    desc.append(aspect).append("：指数").append(score).append("，").append(saying(aspect, score)).append("。\n");
                }
                record.put("desc", desc.toString().trim());
                break;
            }
            default: {
                Random random = new Random(hash(sign[0] + YearMonth.now()));
                StringBuilder desc = new StringBuilder();
                for (String aspect : new String[]{"总体运势", "工作", "爱情", "财运", "健康"}) {
                    int score = score(random);
                    desc.append(aspect).append("：").append(saying(aspect, score)).append("（指数").append(score).append("）。\n");
                }
                record.put("desc", desc.toString().trim());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("astrology_" + kind, Collections.singletonList(record));
        return Collections.singletonMap("data", data);
    }

    private static int score(Random random) {
        return 40 + random.nextInt(60);
    }

    private static String pick(String choices, Random random) {
        String[] all = choices.split(",");
        return all[random.nextInt(all.length)];
    }

    private String saying(String aspect, int score) {
        String[] row = find(sayings, aspect);
        return score >= 80 ? row[1] : score >= 60 ? row[2] : row[3];
    }

    // ---- history today ----

    // "大事记\n<year>年 <event>\n...出生\n<year>年 <person>\n..."; a day without events gets a line
    // computed from the date, and the births part only when there are births.
    private String history(int month, int day) {
        // 2000 is a leap year, so this accepts 2-29 and rejects days no year has.
        int n = LocalDate.of(2000, month, day).getDayOfYear();
        StringBuilder events = new StringBuilder(), births = new StringBuilder();
        for (String[] row : history) {
            if (row[0].equals(month + "-" + day)) {
                (row[1].equals("出生") ? births : events).append(row[2]).append("年 ").append(row[3]).append("\n");
            }
        }
        if (events.length() == 0) {
            events.append(month).append("月").append(day).append("日是一年中的第")
                    .append(month > 2 ? (n - 1) + "天（闰年第" + n + "天）" : n + "天")
                    .append("，时值").append(SEASONS[month - 1]).append("，暂无收录的大事。\n");
        }
        return ("大事记\n" + events + (births.length() > 0 ? "出生\n" + births : "")).trim();
    }

    // ---- plumbing ----

    // A non-negative hash of the text, mixed so that neighbouring dates give unrelated values.
    private static int hash(String text) {
        int h = text.hashCode();
        h = (h ^ (h >>> 16)) * 0x45d9f3b;
        h = (h ^ (h >>> 16)) * 0x45d9f3b;
        return (h ^ (h >>> 16)) & 0x7fffffff;
    }

    private static String[] find(List<String[]> rows, String key) {
        for (String[] row : rows) {
            if (row[0].equals(key)) return row;
        }
        return null;
    }

    private static Map<String, Object> success(Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "1");
        reply.put("result", result);
        return reply;
    }

    private static Map<String, Object> failure(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "0");
        reply.put("msg", msg);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                query.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void json(HttpExchange exchange, int code, Object reply) throws IOException {
        send(exchange, code, "application/json", gson.toJson(reply));
    }

    private static void text(HttpExchange exchange, int code, String reply) throws IOException {
        send(exchange, code, "text/plain", reply);
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Rows of a data file split at "|", without blank lines and "#" comments. Read from the class
    // path when the build copies the files there, otherwise from DIR.
    private static List<String[]> rows(String name) throws IOException {
        InputStream in = ServiceStub.class.getResourceAsStream(name);
        if (in == null) in = new FileInputStream(DIR + name);
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|"));
            }
        }
        return rows;
    }
}
