package com.eltalin.momo.model;


import com.eltalin.momo.TestServer;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.AlbumList;
import com.eltalin.momo.model.entry.AlbumListResult;
import com.eltalin.momo.model.entry.UploadImageResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlbumControllerTest {

    private StubServer server;
    private final AtomicReference<Object> reply = new AtomicReference<Object>();
    private final AlbumController controller = new AlbumController(new UserCenterResultListener() {
        @Override
        public void onUploadResult(UploadImageResult result) {
            reply.set(result);
        }

        @Override
        public void onAlbumList(AlbumListResult result) {
            reply.set(result);
        }
    });

    @Before
    public void start() {
        server = TestServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T> T await(Class<T> type) {
        TestServer.await(() -> type.isInstance(reply.get()));
        return type.cast(reply.getAndSet(null));
    }

    @Test
    public void anUploadedPictureIsInTheOwnAlbum() throws IOException {
        TestServer.login(server, 1);
        File picture = File.createTempFile("album", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});

        controller.uploadAlbumImage(picture);
        UploadImageResult uploaded = await(UploadImageResult.class);
        assertEquals(uploaded.getContent(), 1, uploaded.getStatus());
        assertTrue(uploaded.getFilepath(), uploaded.getFilepath().startsWith(server.url()));

        controller.loadAlbumPage(1, 10);
        AlbumListResult album = await(AlbumListResult.class);
        List<String> paths = new ArrayList<String>();
        for (AlbumList photo : album.getHomeAlbumInfo()) {
            paths.add(photo.getFilePath());
        }
        assertEquals(album.getHomeAlbumTotal(), paths.size());
        assertTrue(paths.toString(), paths.contains(uploaded.getFilepath()));
    }
}
