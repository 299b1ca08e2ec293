// Stands in for net.gotev.uploadservice.data.UploadNotificationStatusConfig of Android Upload Service (net.gotev:uploadservice).
package net.gotev.uploadservice.data;

/**
 * Title, text and small icon of the upload notification in one state of the upload.
 */
public class UploadNotificationStatusConfig {

    public final String title;
    public final String message;
    public final int iconResId;

    public UploadNotificationStatusConfig(String title, String message, int iconResId) {
        this.title = title;
        this.message = message;
        this.iconResId = iconResId;
    }
}
