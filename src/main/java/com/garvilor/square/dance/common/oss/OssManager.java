/*
 * Lists and signs the video objects in one OSS bucket. The client is built once from the static
 * settings when getInstance first runs, so those must be set before then; later changes reach
 * nothing. Listings run one at a time, in call order, on a single worker thread, and their
 * callback runs on that thread, so callers move to the main thread themselves. Presigned URLs are
 * made on the caller's own thread.
 */
package com.garvilor.square.dance.common.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.garvilor.square.dance.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The video files in object storage (Aliyun OSS). Endpoint, bucket and keys are settings, read
 * when the first instance is made.
 */
public class OssManager {
    public static String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    public static String bucketName = "YOUR_BUCKET_NAME";
    public static String accessKeyId = "YOUR_ACCESS_KEY_ID";
    public static String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    /** With an IP address for endpoint: the Host that requests name, the bucket's domain. */
    public static String hostHeader = null;
    /** How long a presigned URL stays valid, in seconds. */
    private static final long URL_EXPIRY_SECONDS = 3600;
    private static OssManager instance;

    private final OSS oss;
    /**
     * One thread, so a second listFiles waits until the first has called back.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private OssManager() {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setIpWithHeader(hostHeader);
        oss = new OSSClient(App.getInstance(), endpoint,
                new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret), configuration);
    }

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    /**
     * Lists the files in a folder, off the main thread. The callback gets a List of OssFile, or null
     * when the listing fails.
     */
    public void listFiles(String folder, ResultCallback callback) {
        executor.execute(() -> {
            List<OssFile> files = new ArrayList<>();
            try {
                ListObjectsRequest request = new ListObjectsRequest(bucketName);
                // The trailing slash makes "video/a" list only keys under "video/a/", not also
                // those under "video/ab/".
                request.setPrefix(folder.endsWith("/") ? folder : folder + "/");
                // With this delimiter, keys in sub-folders fold into common prefixes and stay out
                // of the summaries, so only the folder's direct files come back.
                request.setDelimiter("/");
                ListObjectsResult result;
                do {
                    result = oss.listObjects(request);
                    for (OSSObjectSummary summary : result.getObjectSummaries()) {
                        // Keys ending in "/" name folders, not files.
                        if (!summary.getKey().endsWith("/")) {
                            files.add(new OssFile(summary.getKey()));
                        }
                    }
                    // Pages through the listing: each request starts after the previous page's
                    // last key, until a result is no longer truncated.
                    request.setMarker(result.getNextMarker());
                } while (result.isTruncated());
            } catch (ClientException | ServiceException e) {
                Log.e("OssManager", "listing " + folder + " failed", e);
                // A failure drops any pages already read, so the callback gets either the full
                // list or null.
                files = null;
            }
            callback.onResult(files);
        });
    }

    /**
     * A URL that lets anyone read the object for URL_EXPIRY_SECONDS, or null when it can't be signed.
     */
    public String getPresignedUrl(String key) {
        try {
            // The URL is signed for 3600 s, one hour from now.
            return oss.presignConstrainedObjectURL(bucketName, key, URL_EXPIRY_SECONDS);
        } catch (ClientException e) {
            Log.e("OssManager", "signing " + key + " failed", e);
            return null;
        }
    }
}
