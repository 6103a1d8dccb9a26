/*
 * Fetches a URL over HTTP with the Apache client and returns the response body as a String. The
 * two-argument makeServiceCall checks isOnline first and then delegates to the three-argument form
 * with no parameters; the three-argument form does not check connectivity. Failures are not thrown
 * but returned as text containing "!Error!", so callers must inspect the string to tell an error
 * from a body.
 */
package com.Garbemex.handlers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {
	/**
	 * Method codes accepted by makeServiceCall.
	 */
	public static final int GET = 1;
	public static final int POST = 2;
	private Context mContext;

	public ServiceHandler(Context con) {
		mContext = con;
	}

	public String makeServiceCall(String url, int method) {
		if (isOnline()) {

			return this.makeServiceCall(url, method, null);
		} else {
			return "Network Connection !Error!";
		}
	}

	public String makeServiceCall(String url, int method,
			List<NameValuePair> params) {
		String response = null;
		// The catch clauses run from specific to general: the first three exception types are
		// subclasses of IOException, and Java rejects a subclass catch placed after its
		// superclass, so the IOException clause must stay last.
		try {
			// http client
			DefaultHttpClient httpClient = new DefaultHttpClient();

			final HttpParams httpparams = httpClient.getParams();
			// The same 15000 ms limit applies both to opening the connection and to waiting for
			// data on the socket.
			final int timeoutConnection = 15000; // Time in milliseconds
			HttpConnectionParams.setConnectionTimeout(httpparams,
					timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpparams, timeoutConnection);

			HttpEntity httpEntity = null;
			HttpResponse httpResponse = null;

			// Checking http request method type
			if (method == POST) {
				HttpPost httpPost = new HttpPost(url);

				// adding post params
				if (params != null) {
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}

				httpResponse = httpClient.execute(httpPost);

			} else if (method == GET) {
				// appending params to url
				if (params != null) {
					// For GET the parameters are URL-encoded as UTF-8 and appended to the URL; for
					// example, a=1 and b=2 give url?a=1&b=2.
					String paramString = URLEncodedUtils
							.format(params, "utf-8");
					url += "?" + paramString;
				}
				HttpGet httpGet = new HttpGet(url);

				httpResponse = httpClient.execute(httpGet);

			}
			httpEntity = httpResponse.getEntity();
			response = EntityUtils.toString(httpEntity);

		} catch (UnsupportedEncodingException e) {
			return "unsuporrtedEncoding !Error! " + e.toString();
		} catch (ClientProtocolException e) {
			return "ClientProtocol !Error! " + e.toString();
		} catch (SocketTimeoutException e) {
			return "SocketTimeout !Error! " + e.toString();
		} catch (IOException e) {
			return "I/O !Error! " + e.toString();
		}

		return response;

	}

	/**
	 * Returns true only when the ConnectivityManager reports an active network that is connected;
	 * no active network gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
}
