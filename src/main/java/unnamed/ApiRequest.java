/*
 * Decodes a Volley response body into a Gson JsonObject and hands it to an optional listener.
 * Volley calls parseNetworkResponse on its worker thread. That method decodes the bytes with the
 * charset named in the headers, or UTF-8 when none is given, records the body and status code as
 * ACRA custom data, and parses the JSON. deliverResponse then casts the parsed object and passes
 * it to onJsonResponse, which subclasses may override.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

import org.acra.ACRA;

public class ApiRequest extends BaseApiRequest {
    private Response.Listener listener;

    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only builds a successful Response around a
        // JsonObject; error responses do not reach this method.
        onJsonResponse((JsonObject) response);
    }

    public ApiRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }


    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response jsonResponse;
        try {
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Recorded before parsing, so a later crash report carries the raw body even when the
            // parse below fails.
            ACRA.getErrorReporter().putCustomData("response_content", json);
            ACRA.getErrorReporter().putCustomData("response_status_code", ""+response.statusCode);
            JsonObject parsedResult = new JsonParser().parse(json).getAsJsonObject();
            // parseCacheHeaders turns the response headers into the cache entry Volley stores for
            // this request.
            jsonResponse = Response.success(parsedResult, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            jsonResponse = Response.error(new ParseError(e));
        } catch (JsonParseException je) {
            jsonResponse = Response.error(new ParseError(je));
        }
        return jsonResponse;
    }

    /**
     * A null listener turns a delivered response into a no-op.
     */
    protected void onJsonResponse(JsonObject response) {
        if (listener != null)
            listener.onResponse(response);
    }
}
