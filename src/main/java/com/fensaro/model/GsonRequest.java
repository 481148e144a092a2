/*
 * Makes a Volley request whose body is decoded by Gson into the given class and handed to the
 * success listener. parseNetworkResponse decodes the bytes with the charset from the headers. It
 * wraps a top-level JSON array as the value of a "results" key so an object type can hold it,
 * keeps that text in jsonStr, and builds a cache entry from the headers. Encoding and syntax
 * errors come back as ParseError instead of a result. getParams supplies the form fields Volley
 * encodes for body-carrying methods.
 */
package com.fensaro.model;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson;
    private final Class<T> dataClass;
    private final Listener<T> successListener;
    private Map<String, String> params;
    /**
     * Null until a response has been parsed; afterwards it holds the exact text last given to
     * Gson.
     */
    private String jsonStr;

    public GsonRequest(int method, String url, Class<T> dataClass, Listener<T> listener,
            Map<String, String> params, ErrorListener errorListener) {
        super(method, url, errorListener);

        this.dataClass = dataClass;
        this.successListener = listener;
        this.params = params;
        gson = new Gson();
        jsonStr = null;

    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.v("json", json);
            // Example: a body of [{"a":1}] becomes {"results":[{"a":1}]}. A body with whitespace
            // before the bracket is not wrapped.
            if (json.startsWith("["))
                jsonStr = "{\"results\":" + json + "}";
            else
                jsonStr = json;
            Log.v("jsonStr", jsonStr);
            return Response.success(gson.fromJson(jsonStr, dataClass),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this only for a successful parse, on its delivery thread, which is the main
        // thread by default.
        successListener.onResponse(response);
    }

}
