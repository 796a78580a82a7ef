package com.ab.network;

import com.ab.network.toolbox.HttpHeaderParser;
import com.ab.network.toolbox.NetworkResponse;
import com.ab.network.toolbox.ParseError;
import com.ab.network.toolbox.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A request for retrieving a {@link JSONArray} response body at a given URL.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {
    /**
     * Creates a new GET request.
     * @param url URL to fetch the JSON at
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        // The 0 is the request method; the null is the request body, so no body is sent.
        super(0, url, null, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers and falls back to "utf-8" only when they
            // name none.
            String jsonString = new String(response.data, 
                	HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Parsing and cache metadata are computed together, so a body that isn't a JSON array
            // never yields cache headers.
            return Response.success(new JSONArray(jsonString), 
            		HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failure kinds surface as a ParseError rather than escaping as exceptions.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
