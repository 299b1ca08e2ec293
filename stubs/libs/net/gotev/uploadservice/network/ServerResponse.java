// Stands in for net.gotev.uploadservice.network.ServerResponse of Android Upload Service (net.gotev:uploadservice).
package net.gotev.uploadservice.network;

import java.nio.charset.StandardCharsets;

/**
 * The HTTP status code and body the server answered an upload with.
 */
public class ServerResponse {

    public final int code;
    public final byte[] body;

    public ServerResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public String getBodyString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
