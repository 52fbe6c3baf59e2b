/*
 * Base of a fluent request builder: setters record state on the object and return it, then Sync,
 * SyncData or Emit builds an OkHttp call and runs it. buildCall merges hook headers, flattens
 * bodies into key/value pairs and picks URL, query or body encoding from the method name. SyncData
 * and Emit parse the reply into a MapOption, apply the error mapping, turn error results into
 * failures, apply the success mapping, add signs and status fields, then return or emit it. A
 * timeout runnable reports an error unless finished is set first.
 */
package com.telmeren.http;

import com.util.TimeUtil;
import com.telmeren.closure.Hook;
import com.telmeren.event.IntMap;
import com.telmeren.event.MapOption;
import com.telmeren.util.GsonUtil;
import com.telmeren.util.L;
import com.telmeren.util.NetUtils;
import com.telmeren.util.O;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

@SuppressWarnings({"unused", "unchecked", "ConstantConditions"})
public abstract class HttpRequest<T extends HttpRequest> {
    // Status codes that Emit treats as failures even when a body arrives; only 403 is listed, and
    // its text becomes the exception message.
    private final static IntMap<String> errorDescribe = new IntMap<String>().set_(403, "当前不允许访问");
    private String method;
    // Copied from HTTP at construction, so the base URL must be configured first; the
    // three-argument constructor overrides it.
    protected String host = HTTP.getHostBaseUrl();
    protected String path;
    protected Map<String, String> headers = new HashMap<>();
    // bodies holds the request parameters, sent as query or body depending on method; signs are
    // never sent and are only copied into result and error maps.
    Map<String, Object> bodies = new HashMap<>(), signs = new HashMap<>();
    Map<String, File> uploadBody = new HashMap<>();
    Map<String, String> errors = new HashMap<>();
    protected String error;
    // Filled by buildCall from bodies and read by the form body and GET query builders.
    private final List<HttpPair> pairs = new ArrayList<>();
    // loading is set only through EmitWithLoading and gates LOADING and FINISH events; finished is
    // set when SyncData or Emit completes and silences the timeout.
    private boolean loading = false, format2json = false, resultString = false, finished = false;
    protected HTTP.Mapping mapping;
    protected HTTP.Mapping errorMapping;
    private static final int TIME_OUT_LIMIT = 20000;
    // Scheduled by SyncData and Emit with TIME_OUT_LIMIT; if finished is still false when it runs,
    // it reports like an Emit failure: FINISH when loading, then the custom error event if set,
    // then EVENT_HTTP_ERROR, with errors and signs merged in.
    private final Runnable checkTimeOut = new Runnable() {
        @Override
        public void run() {
            if (finished) return;
            ConnectTimeoutException e = new ConnectTimeoutException("网络太久没响应");
            if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_FINISH);
            MapOption err = NetException.handleException(e).addAll(HttpRequest.this.errors).set(HTTP.K_RESPONSE_SUCCESSFUL, false);
            if (O.iNE(signs)) err.addAll(signs);
            if (O.iNN(HttpRequest.this.error))
                HTTP.getInstance().emit(HttpRequest.this.error, err);
            HTTP.getInstance().emit(HTTP.EVENT_HTTP_ERROR, err);
        }
    };

    HttpRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    HttpRequest(String method, String host, String path) {
        this.method = method;
        this.host = host;
        this.path = path;
    }

    // Get and Delete route this to bodies under their own method names.
    public abstract T Param(String key, Object value);

    // The value is stored as String.valueOf(value), so null becomes the text "null".
    public T Header(String key, Object value) {
        headers.put(key, String.valueOf(value));
        return (T) this;
    }

    public T Header(Map<String, String> headers) {
        this.headers.putAll(headers);
        return (T) this;
    }

    public T Path(String name, Object value) {
        // name is placed inside a regex and every {name} occurrence is replaced, e.g. Path("id",
        // 7) turns "/u/{id}" into "/u/7". The value is quoted, so '$' and '\' stay literal.
        this.path = this.path.replaceAll(String.format("\\{%s\\}", name), Matcher.quoteReplacement(String.valueOf(value)));
        return (T) this;
    }

    // Signs are not sent; they are added to the result map and to most error maps returned or
    // emitted for this request.
    public T Sign(String key, Object value) {
        signs.put(key, value);
        return (T) this;
    }

    public T Sign(Map<String, Object> signs) {
        this.signs.putAll(signs);
        return (T) this;
    }

    /**
     * 统一覆盖请求时的错误返回值为errors的内容
     */
    public T Error(String key, Object value) {
        errors.put(key, String.valueOf(value));
        return (T) this;
    }

    /**
     * 统一覆盖请求时的错误返回值为errors的内容
     */
    public T Error(Map<String, String> errors) {
        this.errors.putAll(errors);
        return (T) this;
    }

    /**
     * 请求出错时发射失败通知的事件, 并传递err参数(请求中错误的相关信息)
     */
    public T Error(String event) {
        this.error = event;
        return (T) this;
    }

    // Per-request success mapping; when null, SyncData and Emit fetch the global one and store it
    // here.
    public T Map(HTTP.Mapping mapping) {
        this.mapping = mapping;
        return (T) this;
    }

    public T JsonString() {
        format2json = true;
        return (T) this;
    }

    // Only Emit reads this flag; SyncData always parses the response as JSON.
    public T StringResult() {
        resultString = true;
        return (T) this;
    }

    // Returns true, after emitting EVENT_HTTP_UNCONNECT, when NetUtils reports no connection;
    // callers then return without sending.
    private boolean unconnected() {
        boolean b = !NetUtils.isConnected();
        if (b) {
            HTTP.getInstance().emit(HTTP.EVENT_HTTP_UNCONNECT);
        }
        return b;
    }

    // Must run after buildCall has filled pairs. JSON mode serializes bodies directly, so arrays
    // and lists stay JSON arrays; form mode uses the flattened pairs, e.g. ids=[1,2] becomes
    // ids[]=1 and ids[]=2.
    private RequestBody getRequestBody() {
        if (format2json) {
            String str = GsonUtil.toJson(bodies);
            L.e(str);
            return RequestBody.create(MediaType.parse("application/json"), str);
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (HttpPair pair : pairs) {
                builder.add(pair.key, String.valueOf(pair.value));
            }
            return builder.build();
        }
    }

    private Call buildCall() {
        {
            // 返回的call做统一处理
            Hook<Map<String, String>> headerHook = HTTP.getHeaderHook();
            // Runs on every build; a key from the hook replaces a Header() value of the same name.
            if (headerHook != null) headers.putAll(headerHook.call());
        }
        {
            Request.Builder builder = new Request.Builder();
            //根据头域设置
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
            // Flatten bodies into pairs: null values are logged and skipped, arrays and Lists
            // expand to one key[] pair per element, and other values keep their key.
            for (String key : bodies.keySet()) {
                final Object value = bodies.get(key);
                if (value == null)
                    L.e("\nbodies=", bodies, "\nkey=", key, "\nvalue=", value);
                if (value == null) continue;
                if (value.getClass().isArray()) {
                    for (int i = 0; i < Array.getLength(value); i++) {
                        pairs.add(HttpPair.Create(key + "[]", Array.get(value, i)));
                    }
                } else if (value instanceof List) {
                    for (Object param : (List) value) {
                        pairs.add(HttpPair.Create(key + "[]", param));
                    }
                } else pairs.add(HttpPair.Create(key, value));
            }
            // 根据请求方式创建请求
            switch (method) {
                case HTTP.POST://Post方式提交
                    builder.url(host + path).post(getRequestBody());
                    break;
                case HTTP.GET://拼接请求参数
                    // GET puts every pair into the URL query; HttpUrl.parse returns null for text
                    // it cannot parse, so host plus path must form a valid absolute http or https
                    // URL.
                    HttpUrl.Builder httpBuilder = HttpUrl.parse(host + path).newBuilder();
                    for (HttpPair pair : pairs) {
                        httpBuilder.addQueryParameter(pair.key, String.valueOf(pair.value));
                    }
                    builder.url(httpBuilder.build()).get();
                    break;
                case HTTP.PATCH://Patch方式提交, 修改数据
                    builder.url(host + path).patch(getRequestBody());
                    break;
                case HTTP.PUT://Put方式提交, 更新数据
                    builder.url(host + path).put(getRequestBody());
                    break;
                case HTTP.DELETE://Delete方式提交, 删除数据
                    builder.url(host + path).delete(getRequestBody());
                    break;
                // Multipart form: each file gets a part typed by TypeDict, then each bodies entry
                // is added as a plain text part without pair flattening, and the whole is sent
                // with POST and a random Client-ID Authorization header.
                case HTTP.UPLOAD: {
                    MultipartBody.Builder ub = new MultipartBody.Builder();
                    ub.setType(MultipartBody.FORM);//设置类型
                    for (String key : uploadBody.keySet()) {
                        File file = uploadBody.get(key);
                        RequestBody body = RequestBody.create(MediaType.parse(TypeDict.getType(file)), file);
                        L.e("\nkey=", key, "\n mediaType=", body.contentType(), "\n fileName=", file.getName());
                        ub.addFormDataPart(key, file.getName(), body);
                    }
                    for (String key : bodies.keySet()) {
                        ub.addFormDataPart(key, String.valueOf(bodies.get(key)));
                    }
                    builder.header("Authorization", "Client-ID " + UUID.randomUUID())
                            .url(host + path).post(ub.build());
                }
                break;
            }
            // Any other method string leaves the builder without a URL, and OkHttp's build then
            // throws.
            return HTTP.getOkHttpClient().newCall(builder.build());
        }
    }

    // Blocking call returning the raw Response, or null when offline or on an IOException; the
    // error goes to the request's error event, with EVENT_HTTP_ERROR passed to O.Default as the
    // fallback. No timeout is scheduled and finished is not set.
    public final Response Sync() {
        if (unconnected()) return null;
        if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_LOADING);
        Response response = null;
        try {
            response = buildCall().execute();
            L.e("\nonResponse.code=", response.code(), "\nonResponse.method=", response.request().method(), "\nonResponse.body=", response.request().body(), "\nonResponse.url=", response.request().url());
        } catch (IOException e) {
            HTTP.getInstance().emit(O.Default(error, HTTP.EVENT_HTTP_ERROR),
                    NetException.handleException(e).addAll(errors).set(HTTP.K_RESPONSE_SUCCESSFUL, false));
        }
        if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_FINISH);
        return response;
    }

    // Blocking call that returns null when offline, otherwise a MapOption; failures come back as
    // maps with K_RESPONSE_SUCCESSFUL false, and only the timeout runnable emits error events.
    public final MapOption SyncData() {
        if (unconnected()) return null;
        if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_LOADING);
        MapOption info = MapOption.Create();
        TimeUtil.setTimeout(checkTimeOut, TIME_OUT_LIMIT);
        try {
            Response response = buildCall().execute();
            final String result = response.body().string();
            L.e("\nmethod=", response.request().method(), "\tcode=", response.code(), "\nurl=", response.request().url(), "\nresult=", result);
            info = GsonUtil.toOptions(result);
            // A request without its own error mapping adopts the global one here, so the lookup
            // happens once per request object.
            if (errorMapping != null || (errorMapping = HTTP.getGlobalErrorMapping()) != null) {
                info = errorMapping.map(info);
            }
            if (MapOption.kind(info) == MapOption.kindError) {
                // An empty error result becomes a 401 exception; otherwise the server's map is
                // wrapped. This path returns before signs, status code and the success mapping are
                // applied.
                MapOption errInfo = NetException.handleException(O.iE(info) ? new NetException.ServerHttpCodeException(401, "访问权限不足") : new NetException.ServerException(info)).addAll(errors).set(HTTP.K_RESPONSE_SUCCESSFUL, false);
                L.e("ErrorOptions=", info);
                if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_FINISH);
                finished = true;
                return errInfo;
            }
            // The success mapping applies only to plain map results; the global one is cached into
            // mapping as with the error mapping.
            if (MapOption.kind(info) == MapOption.kindMap && (mapping != null || (mapping = HTTP.getGlobalMapping()) != null)) {
                info = mapping.map(info);
            }
            // 添加签名(传递参数)
            if (O.iNE(signs)) {
                info.addAll(signs);
            }
            // Added after mapping so a Mapping cannot remove them; K_RESPONSE_SUCCESSFUL mirrors
            // OkHttp's 2xx check, so a 500 with a non-error body still arrives here as a result
            // with the flag false.
            info.put(HTTP.K_RESPONSE_CODE, response.code());
            info.put(HTTP.K_RESPONSE_SUCCESSFUL, response.isSuccessful());

        } catch (IOException e) {
            // Network failures merge both errors and signs, unlike the error-result path above.
            info = NetException.handleException(e).addAll(errors).addAll(signs).set(HTTP.K_RESPONSE_SUCCESSFUL, false);
        }
        if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_FINISH);
        finished = true;
        return info;
    }

    // Asynchronous send: the reply is handled on OkHttp's callback thread, and the result map is
    // emitted once for each given event name in order.
    public final void Emit(final String... events) {
        if (unconnected()) return;
        if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_LOADING);
        TimeUtil.setTimeout(checkTimeOut, TIME_OUT_LIMIT);
        buildCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_FINISH);
                MapOption err = NetException.handleException(e).addAll(errors).set(HTTP.K_RESPONSE_SUCCESSFUL, false);
                if (O.iNE(signs)) err.addAll(signs);
                if (O.iNN(HttpRequest.this.error))
                    HTTP.getInstance().emit(HttpRequest.this.error, err);
                HTTP.getInstance().emit(HTTP.EVENT_HTTP_ERROR, err);
                L.e("\ne=", e, "\nerr=", err);
                L.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\ne=", e,
                        "\nerr=", err, "\n url=", call.request().url(), "\n method=", call.request().method(),
                        "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
                finished = true;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status listed in errorDescribe becomes a failure before the body is read; the
                // response is closed because it will not be consumed.
                String s = errorDescribe.get(response.code());
                if (O.iNE(s)) {
                    L.e(response.request().url());
                    response.close();
                    onFailure(call, new NetException.ServerHttpCodeException(response.code(), s));
                    return;
                }
                if (loading) HTTP.getInstance().emit(HTTP.EVENT_HTTP_FINISH);
                String result = response.body().string();
                MapOption mapOption = resultString ? MapOption.By(result) : GsonUtil.toOptions(result);
                if (errorMapping != null || (errorMapping = HTTP.getGlobalErrorMapping()) != null) {
                    mapOption = errorMapping.map(mapOption);
                }
                if (MapOption.kind(mapOption) == MapOption.kindError) {
                    // Error results are reported through onFailure, so they reach the request's
                    // error event and EVENT_HTTP_ERROR; an empty result becomes a 401 exception.
                    onFailure(call, O.iE(mapOption) ? new NetException.ServerHttpCodeException(401, "访问权限不足") : new NetException.ServerException(mapOption));
                    L.e("ErrorOptions=", mapOption);
                    return;
                }
                if (MapOption.kind(mapOption) == MapOption.kindMap && (mapping != null || (mapping = HTTP.getGlobalMapping()) != null)) {
                    mapOption = mapping.map(mapOption);
                }
                // 添加签名(传递参数)
                if (O.iNE(signs)) {
                    mapOption.addAll(signs);
                }
                mapOption.put(HTTP.K_RESPONSE_CODE, response.code());
                mapOption.put(HTTP.K_RESPONSE_SUCCESSFUL, response.isSuccessful());
                // Every event receives the same mapOption instance; a null event name is logged
                // with the URL but still emitted.
                for (String event : events) {
                    if (event == null) {
                        L.e(response.request().url());
                    }
                    HTTP.getInstance().emit(event, mapOption);
                }
                finished = true;
            }
        });
    }

    public void EmitWithLoading(String... events) {
        EmitWithLoading(true, events);
    }

    // Sets loading before sending so LOADING and FINISH events surround this call; the flag stays
    // on for later calls on the same object.
    public void EmitWithLoading(boolean loading, String... events) {
        this.loading = loading;
        Emit(events);
    }

    // Builds form fields from a query string and a map: a leading '?' is dropped and empty
    // segments are skipped, e.g. "?a=1&&b=2" adds a=1 and b=2, then each map entry is added with
    // toString().
    public static FormBody.Builder addParamToBuilder(String urlParam, Map<String, Object> paramsMap) {
        FormBody.Builder builder = new FormBody.Builder();
        //建立请求表单, 添加上传服务器的参数
        if (O.iNE(urlParam)) {
            if (urlParam.startsWith("?")) urlParam = urlParam.substring(1);
            String[] vs = urlParam.split("&");
            for (int i = 0; i < vs.length; i++) {
                if (vs[i].equals("")) continue;
                String[] v = vs[i].split("=");
                // Each segment needs an '=' followed by a value; "a" or "a=" leaves v with one
                // element and v[1] throws.
                builder.add(v[0], v[1]);
            }
        }
        if (paramsMap != null) {
            for (Map.Entry<String, Object> stringObjectEntry : paramsMap.entrySet()) {
                String key = stringObjectEntry.getKey();
                Object o = stringObjectEntry.getValue();
                // Map values must be non-null, since toString is called on each.
                builder.add(key, o.toString());
            }
        }
        return builder;
    }
}
