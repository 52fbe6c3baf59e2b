/*
 * Holds process-wide HTTP settings and serves as the event hub for requests. Settings sit in
 * static fields: base URL, the shared OkHttpClient, global success and error mappings, and a
 * header hook, which HttpRequest reads when constructed, when building a call, or when handling a
 * reply. The lazily created singleton carries the event methods, so results, errors and loading
 * notices are emitted on it and listeners register through the static On, Once and Off wrappers.
 * The protected factories create one request object per verb, optionally for a host other than the
 * base URL.
 */
package com.telmeren.http;

import com.telmeren.closure.Hook;
import com.telmeren.event.EventReceiver;
import com.telmeren.event.MapOption;
import com.telmeren.model.BasicModel;

import java.util.Map;

import okhttp3.OkHttpClient;

@SuppressWarnings("unused")
public class HTTP extends BasicModel {
    /**
     * Event names emitted on the singleton: FINISH and LOADING bracket a request when loading is
     * on, UNCONNECT when the network check fails, ERROR for failures.
     */
    public final static String EVENT_HTTP_FINISH = "EVENT_HTTP_FINISH";
    public final static String EVENT_HTTP_LOADING = "EVENT_HTTP_LOADING";
    public final static String EVENT_HTTP_UNCONNECT = "EVENT_HTTP_UNCONNECT";
    public final static String EVENT_HTTP_ERROR = "EVENT_HTTP_ERROR";
    public static final String KEY_HTTP_ERROR = "errorMsg";
    /**
     * Keys added to result maps: the success flag, set false on every error map, and the HTTP
     * status code.
     */
    public static final String K_RESPONSE_SUCCESSFUL = "K_RESPONSE_SUCCESSFUL";
    public static final String K_RESPONSE_CODE = "K_RESPONSE_CODE";
    /**
     * Map the response on success, in order to unify some data processing before receiving the data
     */
    private static Mapping GlobalMapping;
    private static Mapping GlobalErrorMapping;
    private static String HOST_BASE_URL;
    /**
     * Shared client used by every call; setHeader replaces it, and a request picks up whichever
     * client is current only when buildCall runs.
     */
    private static OkHttpClient okHttpClient = new OkHttpBuilder().setCache(false).build();
    private static final String UTF8 = "UTF-8";
    private static final String GBK = "GBK";
    private static final String DEFAULT_CHARSET = UTF8;
    private static final String DEFAULT_METHOD = "GET";
    private static final boolean DEFAULT_LOG = false;
    private static Hook<Map<String, String>> headerHook;
    /**
     * Method names matched by HttpRequest.buildCall; UPLOAD is not a wire method but selects a
     * multipart POST.
     */
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String PATCH = "PATCH";
    public static final String DELETE = "DELETE";
    public static final String UPLOAD = "UPLOAD";
    private static HTTP instance;

    public static HTTP getInstance() {
        if (instance == null) {
            synchronized (HTTP.class) {
                if (instance == null) instance = new HTTP();
            }
        }
        return instance;
    }

    /**
     * Set this before creating requests: HttpRequest copies the base URL into its host field at
     * construction, so a later change does not reach existing request objects.
     */
    public static HTTP setHostBaseUrl(String baseUrl) {
        HOST_BASE_URL = baseUrl;
        return getInstance();
    }

    public static String getHostBaseUrl() {
        return HOST_BASE_URL;
    }

    /**
     * Builds a fresh client with these default headers instead of altering the current one; only
     * calls built afterwards use it.
     */
    public static HTTP setHeader(Map<String, Object> headers) {
        okHttpClient = new OkHttpBuilder().setHeaders(headers).build();
        return getInstance();
    }

    public static Mapping getGlobalMapping() {
        return GlobalMapping;
    }

    public static HTTP setGlobalMapping(Mapping mapping) {
        HTTP.GlobalMapping = mapping;
        return getInstance();
    }

    public static HTTP setGlobalErrorMapping(Mapping mapping) {
        HTTP.GlobalErrorMapping = mapping;
        return getInstance();
    }

    public static Mapping getGlobalErrorMapping() {
        return GlobalErrorMapping;
    }

    /**
     * The hook's map is merged into each request's headers at buildCall time, after Header()
     * values, so it wins on a key clash.
     */
    public static void setHeaderHook(Hook<Map<String, String>> headerHook) {
        HTTP.headerHook = headerHook;
    }

    public static Hook<Map<String, String>> getHeaderHook() {
        return headerHook;
    }

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    protected static Get Get(String path) {
        return new Get(path);
    }

    protected static Get HostGet(String host, String path) {
        return new Get(host, path);
    }

    protected static Post Post(String path) {
        return new Post(path);
    }

    protected static Post HostPost(String host, String path) {
        return new Post(host, path);
    }

    protected static Delete Delete(String path) {
        return new Delete(path);
    }

    protected static Delete HostDelete(String host, String path) {
        return new Delete(host, path);
    }

    protected static Put Put(String path) {
        return new Put(path);
    }

    protected static Put HostPut(String host, String path) {
        return new Put(host, path);
    }

    protected static Patch Patch(String path) {
        return new Patch(path);
    }

    protected static Patch HostPatch(String host, String path) {
        return new Patch(host, path);
    }

    protected static Upload Upload(String path) {
        return new Upload(path);
    }

    protected static Upload HostUpload(String host, String path) {
        return new Upload(host, path);
    }

    /**
     * Rewrites a parsed response; the error mapping runs before the error check, the success
     * mapping only when the result is a plain map.
     */
    public interface Mapping {
        MapOption map(MapOption options);
    }

    public static void Once(String event, EventReceiver eventReceiver) {
        getInstance().once(event, eventReceiver);
    }

    public static void On(String event, EventReceiver eventReceiver) {
        getInstance().on(event, eventReceiver);
    }

    public static void Off(String event, EventReceiver eventReceiver) {
        getInstance().off(event, eventReceiver);
    }
}
