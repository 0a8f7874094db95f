/*
 * Wraps an object key and derives its file name and bare name from it by cutting the string.
 */
package com.garvilor.square.dance.common.oss;

/**
 * One object in the bucket, known by its key.
 */
public class OssFile {
    private final String fileId;

    public OssFile(String fileId) {
        this.fileId = fileId;
    }

    /** The object key, such as "video/a/3.mp4". */
    public String getFileId() {
        return fileId;
    }

    /** The key's last path part, such as "3.mp4". */
    public String getName() {
        // With no slash, lastIndexOf gives -1, so the whole key is the name.
        return fileId.substring(fileId.lastIndexOf('/') + 1);
    }

    /** The name without its extension, such as "3". */
    public String getNameWithoutExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, so "a.tar.gz" gives "a.tar".
        return dot < 0 ? name : name.substring(0, dot);
    }
}
