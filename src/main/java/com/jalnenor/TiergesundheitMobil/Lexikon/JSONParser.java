/*
 * Performs one blocking GET per call with a fresh HTTP client, decodes the whole body as UTF-8 and
 * parses it as a single JSON object, so it must run off the main thread.
 */
package com.jalnenor.TiergesundheitMobil.Lexikon;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Fetches a URL of the content API and reads its body as one JSON object. Network and JSON errors
 * are thrown to the caller.
 */
public class JSONParser {

	public JSONObject getJSONFromUrl(String url) throws Exception {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpResponse response = httpclient.execute(new HttpGet(url));
			return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
		} finally {
			// Runs on success and on every exception, so no client outlives the call.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
