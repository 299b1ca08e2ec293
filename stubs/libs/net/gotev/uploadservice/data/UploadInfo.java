// Stands in for net.gotev.uploadservice.data.UploadInfo of Android Upload Service (net.gotev:uploadservice).
package net.gotev.uploadservice.data;

/**
 * How far an upload has got: bytes sent out of the whole request body.
 */
public class UploadInfo {

    public final String uploadId;
    public final long uploadedBytes;
    public final long totalBytes;

    public UploadInfo(String uploadId, long uploadedBytes, long totalBytes) {
        this.uploadId = uploadId;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public int getProgressPercent() {
        return totalBytes == 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
    }
}
