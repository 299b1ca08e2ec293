/*
 * Holds one file part for a multipart upload; the byte array is stored as given, not copied, so
 * the caller must not change it afterwards.
 */
package it.qualebex.network.rest.multipart;

/**
 * One file part of a multipart request: the file name, its bytes and its content type (which may
 * be null or blank, in which case no Content-Type line is written).
 */
public class FileData {

    private final String fileName;
    private final byte[] content;
    private final String type;

    public FileData(String fileName, byte[] content, String type) {
        this.fileName = fileName;
        this.content = content;
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
