/*
 * OssManager.listFiles calls this once from its worker thread, with a List of OssFile or null.
 */
package com.garvilor.square.dance.common.oss;

public interface ResultCallback {
    void onResult(Object result);
}
