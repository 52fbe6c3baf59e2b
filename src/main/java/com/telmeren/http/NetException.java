package com.telmeren.http;

import com.telmeren.event.MapOption;
import com.telmeren.util.O;

import java.io.IOException;

public class NetException {

    /**
     * Turns a failure into options carrying its text under HTTP.KEY_HTTP_ERROR. A ServerException
     * also passes on the options the server returned.
     */
    public static MapOption handleException(Throwable e) {
        MapOption options = MapOption.Create();
        if (e instanceof ServerException) {
            options.addAll(((ServerException) e).options);
        }
        return options.set(HTTP.KEY_HTTP_ERROR, O.Default(e.getMessage(), "网络请求失败"));
    }

    /**
     * A response whose status code counts as a failure.
     */
    public static class ServerHttpCodeException extends IOException {
        public final int code;

        public ServerHttpCodeException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * A response the server marked as an error (kind 4).
     */
    public static class ServerException extends IOException {
        public final MapOption options;

        public ServerException(MapOption options) {
            super(O.Default(options.error(), "服务器返回错误"));
            this.options = options;
        }
    }
}
