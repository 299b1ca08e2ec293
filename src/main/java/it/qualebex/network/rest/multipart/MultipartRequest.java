/*
 * Builds a multipart/form-data body for Volley from text params and in-memory file parts,
 * separated by one boundary that getBodyContentType also reports. getBody writes every text part,
 * then every file part, then the closing delimiter. The response is parsed as a JSON object only
 * to check for an expired guest token. The raw NetworkResponse is what reaches deliverResponse,
 * which subclasses supply.
 */
package it.qualebex.network.rest.multipart;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import it.qualebex.network.uielements.CoreActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MultipartRequest extends Request<NetworkResponse> {

    /**
     * The same value appears in the Content-Type header and in every part delimiter, so it must
     * stay fixed per instance; it is built from the current time in milliseconds.
     */
    public final String boundary = "apiclient-" + System.currentTimeMillis();

    public final Response.ErrorListener errorListener;
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final Map<String, FileData> byteData;
    public final CoreActivity.OnRefreshToken refreshCallback;


    /**
     * For example, name "a" with value "1" becomes --boundary CRLF, Content-Disposition:
     * form-data; name="a" CRLF, a blank line, then 1 CRLF. The header and value use
     * getParamsEncoding, while the delimiter and blank line use writeBytes.
     */
    public final void writeTextPart(DataOutputStream outputStream, String param, String value) throws IOException {

        outputStream.writeBytes("--" + boundary + "\r\n");
        outputStream.write(("Content-Disposition: form-data; name=\"" + param + "\"\r\n").getBytes(getParamsEncoding()));
        outputStream.writeBytes("\r\n");
        // Names and values are encoded with the params encoding.
        outputStream.write((value + "\r\n").getBytes(getParamsEncoding()));
    }


    public final void writeFileParts(DataOutputStream outputStream, Map<String, FileData> fileMap) throws IOException {

        for (Map.Entry<String, FileData> entry : fileMap.entrySet()) {
            FileData value = entry.getValue();
            String paramName = entry.getKey();

            outputStream.writeBytes("--" + boundary + "\r\n");
            // writeBytes keeps only the low byte of each char, so the part name and filename go
            // out one byte per char; a null or blank type omits the Content-Type line.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\""
                    + value.getFileName() + "\"" + "\r\n");
            if (value.getType() != null && !value.getType().trim().isEmpty()) {
                outputStream.writeBytes("Content-Type: " + value.getType() + "\r\n");
            }
            outputStream.writeBytes("\r\n");

            //Sending byte array in group of 1MB.
            ByteArrayInputStream fileInputStream = new ByteArrayInputStream(value.getContent());
            // Copies the content in chunks of at most 1 MB: 2.5 MB is written as 1 MB, 1 MB and
            // 0.5 MB. The loop stops when available() is 0, because a read of length 0 returns 0,
            // so empty content writes nothing before the trailing CRLF.
            int bytesAvailable = fileInputStream.available();

            final int maxBufferSize = 1024 * 1024;
            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            outputStream.writeBytes("\r\n");
        }
    }

    /**
     * The encoding argument only names the charset in the error message, since writeTextPart
     * encodes with getParamsEncoding. The RuntimeException is not an IOException, so it escapes
     * getBody's catch.
     */
    public final void writeTextParts(DataOutputStream dos, Map<String, String> params, String encoding) throws IOException {
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                writeTextPart(dos, entry.getKey(), entry.getValue());
            }
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + encoding, uee);
        }
    }


    public MultipartRequest(int method, String url, Map<String, String> headers, Map<String, String> params, Map<String, FileData> byteData, Response.ErrorListener errorListener, CoreActivity.OnRefreshToken refreshCallback) {
        super(method, url, errorListener);
        this.errorListener = errorListener;
        this.headers = headers;
        this.params = params;
        this.byteData = byteData;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void deliverError(VolleyError error) {
        this.errorListener.onErrorResponse(error);
    }

    @Override
    public abstract void deliverResponse(NetworkResponse response);


    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            // populate text payload
            Map<String, String> params = getParams();
            // Null or empty maps are skipped, so a request with no params and no files has a body
            // that is only the closing delimiter.
            if (params != null && params.size() > 0) {
                writeTextParts(dos, params, getParamsEncoding());
            }

            // populate data byte payload
            Map<String, FileData> data = getByteData();
            if (data != null && data.size() > 0) {
                writeFileParts(dos, data);
            }

            // close multipart form data after text and file data
            dos.writeBytes("--" + boundary + "--" + "\r\n");

            return bos.toByteArray();
        } catch (IOException ioe) {
            // Any other I/O failure while writing yields a null body.
            return null;
        }
    }


    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }


    public Map<String, FileData> getByteData() {
        return byteData ;
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }


    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {


        try {

            // A missing charset defaults to UTF-8 here. Any body that is not a JSON object, such
            // as an array or empty text, fails with a ParseError.
            String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

            JSONObject jsonObject = new JSONObject(parsed);

            if(refreshCallback.isGuestTokenExpired(jsonObject)){
                refreshCallback.onRefreshToken(this);
                VolleyError error = new ParseError(new Exception("LOGIN_ERROR"));
                return Response.error(error);
            }

            // On success the raw NetworkResponse is delivered, not the parsed text, with cache
            // headers taken from it.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

}
