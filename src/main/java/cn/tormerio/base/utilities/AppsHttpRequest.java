/*
 * Sends a form-encoded POST on a new thread per call and reports back on the main thread. On
 * success the listener gets the body as a UTF-8 string; on an IOException it gets the exception's
 * text.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded POST on a background thread; the listener hears of it on the main thread.
 */
public class AppsHttpRequest {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public AppsHttpRequest(Context context) {
	}

	public void post(final AppsHttpRequestListener listener, final String url, final Map<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// postNow blocks until the whole body is read, which is why it runs on this
					// worker thread.
					final String body = postNow(url, params);
					// Posting to the main looper lets the listener update views directly.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.httpRequestDidFinish(AppsHttpRequest.this, url, body);
						}
					});
				} catch (final IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.httpRequestDidFail(AppsHttpRequest.this, e.toString());
						}
					});
				}
			}
		}).start();
	}

	private static String postNow(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		// Keys and values are each URL-encoded as UTF-8 and joined with = and &. For example {q:
		// "a b", n: "1"} becomes q=a+b&n=1, in the map's iteration order.
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Each pass copies only the n bytes just read. read returns -1 at the end of the
			// stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			// In finally, so the connection is released even when writing or reading throws.
			connection.disconnect();
		}
	}
}
