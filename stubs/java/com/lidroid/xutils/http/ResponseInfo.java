// Stand-in for xUtils 2 (not served): the outcome of a successful HttpUtils request (for a download,
// the written file).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;
    public final int statusCode;

    public ResponseInfo(T result, int statusCode) {
        this.result = result;
        this.statusCode = statusCode;
    }
}
