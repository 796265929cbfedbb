/*
 * Callback pair for AppsHttpRequest.post. At most one method is called per request, and always on
 * the main thread.
 */
package cn.tormerio.base.utilities;

/**
 * Receives the answer of an AppsHttpRequest on the main thread.
 */
public interface AppsHttpRequestListener {

	void httpRequestDidFinish(AppsHttpRequest request, String url, String response);

	void httpRequestDidFail(AppsHttpRequest request, String error);
}
