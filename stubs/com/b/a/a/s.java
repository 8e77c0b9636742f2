package com.b.a.a;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.b.a.r.b;

import org.json.JSONObject;

/**
 * Stand-in for Volley's JSON object request under its obfuscated name. It is the served
 * JsonObjectRequest, with the response handed to the app's listener {@link b}.
 */
public class s extends JsonObjectRequest {

	public s(int method, String url, JSONObject body, final b<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, body, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				listener.a(response);
			}
		}, errorListener);
	}
}
