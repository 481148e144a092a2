/*
 * Holds one app-wide Volley queue that init builds on a HurlStack given a ServerUrlRewriter.
 * getRequestQueue throws IllegalStateException until init has run, and calling init again replaces
 * the queue.
 */
package com.fensaro.model;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private static RequestQueue requestQueue;

    private RequestManager() {
    }

    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context, new HurlStack(new ServerUrlRewriter()));
    }

    /**
     * Returns instance of the queue.
     * 
     * @throws IllegalStateException if {@link #init(Context)} method was not
     *             called.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return requestQueue;
        } else {
            throw new IllegalStateException("Not initialized");
        }
    }
}
