/*
 * Redirects request URLs to an override server chosen at run time, both for Volley through
 * rewriteUrl and for direct callers of rewrite.
 */
package com.fensaro.model;

import com.android.volley.toolbox.HurlStack;

import java.net.URI;

/**
 * Points requests at another server: when the system property zkx.server (for example
 * http://127.0.0.1:8100) is set, its scheme, host and port take the place of those of the URL.
 * The property is read at each call, so it may change after the queue is made.
 */
public class ServerUrlRewriter implements HurlStack.UrlRewriter {

	@Override
	public String rewriteUrl(String originalUrl) {
		return rewrite(originalUrl);
	}

	public static String rewrite(String url) {
		String server = System.getProperty("zkx.server");
		if (server == null || server.trim().length() == 0) {
			return url;
		}
		// URI.create throws IllegalArgumentException if the property is not a valid URI.
		URI uri = URI.create(server.trim());
		// the path, query and fragment of the URL start at the first '/' after "scheme://host:port"
		int start = url.indexOf("://") + 3;
		int end = start;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		return uri.getScheme() + "://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort())
				+ url.substring(end);
	}
}
