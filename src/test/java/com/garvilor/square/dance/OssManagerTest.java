package com.garvilor.square.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvilor.square.dance.common.oss.OssFile;
import com.garvilor.square.dance.common.oss.OssManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OssManagerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.oss();
    }

    static Object list(String folder) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>("pending");
        OssManager.getInstance().listFiles(folder, result::set);
        TestSupport.waitUntil(() -> !"pending".equals(result.get()));
        return result.get();
    }

    @Test
    public void listsAFolderAndPresignsItsFiles() throws Exception {
        @SuppressWarnings("unchecked")
        List<OssFile> files = (List<OssFile>) list("video/广场舞/格格广场舞");
        List<String> keys = new ArrayList<>();
        for (OssFile file : files) {
            keys.add(file.getFileId());
        }
        assertEquals(List.of("video/广场舞/格格广场舞/1.mp4", "video/广场舞/格格广场舞/12.mp4",
                "video/广场舞/格格广场舞/3.mp4"), keys);
        assertEquals(List.of(), list("video/广场舞"));

        String url = OssManager.getInstance().getPresignedUrl(files.get(1).getFileId());
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("video 格格广场舞/12.mp4", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aFailedListingGivesNull() throws Exception {
        TestSupport.stopOss();
        try {
            assertNull(list("video/广场舞/格格广场舞"));
        } finally {
            TestSupport.oss();
        }
    }
}
