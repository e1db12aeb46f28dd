package com.eltalin.momo.model;


import com.eltalin.momo.TestServer;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.entry.CircleDetailHeadResult.PollData;
import com.eltalin.momo.model.entry.CircleDetailListResult;
import com.eltalin.momo.model.entry.CirclePostListResult;
import com.eltalin.momo.model.entry.DetailVoteResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiModelTest {

    private StubServer server;
    private final AtomicReference<Object> reply = new AtomicReference<Object>();
    private final ApiModel model = new ApiModel(new CircleResultListener() {
        @Override
        public void onVote(DetailVoteResult result) {
            reply.set(result);
        }

        @Override
        public void onUploadImage(UploadImageResult result) {
            reply.set(result);
        }

        @Override
        public void onStatusE(StatusResult result) {
            reply.set(result);
        }

        @Override
        public void onReplyResult(StatusResult result) {
            reply.set(result);
        }

        @Override
        public void onPostList(CirclePostListResult result) {
            reply.set(result);
        }

        @Override
        public void onDetailList(CircleDetailListResult result) {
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
    public void aVoteCountsOnceAndComesBackInThePoll() {
        TestServer.login(server, 4);
        model.votePoll(Arrays.asList(1), 2);
        DetailVoteResult voted = await(DetailVoteResult.class);
        assertEquals(voted.getContent(), 1, voted.getStatus());
        PollData poll = voted.getPollData();
        assertEquals(1, poll.getIsPoll());
        assertEquals(2, poll.getTotalPoll());
        assertEquals(1, poll.getPollList().get(0).getVotes());
        assertEquals(1, poll.getPollList().get(0).getIsPolls());

        model.votePoll(Arrays.asList(3), 2);
        DetailVoteResult again = await(DetailVoteResult.class);
        assertEquals(0, again.getStatus());
        assertEquals("您已经投过票了", again.getContent());
    }

    @Test
    public void aNewThreadWithItsPhotoComesBackFirstInItsCircle() throws IOException {
        TestServer.login(server, 4);
        File photo = File.createTempFile("post", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 7, 8});
        model.uploadPhoto(photo);
        UploadImageResult uploaded = await(UploadImageResult.class);
        assertEquals(uploaded.getContent(), 1, uploaded.getStatus());

        model.publishThread(68, true, false, null, "1", "大家好，我是阿杰，深夜电台见");
        StatusResult published = await(StatusResult.class);
        assertEquals(published.getContent(), 1, published.getStatus());

        model.loadThreadList(68, "dateline", 1, 720, 360, 10);
        CirclePostListResult list = await(CirclePostListResult.class);
        CirclePostListResult.PostList first = list.getThreadLists().get(0);
        assertEquals("大家好，我是阿杰，深夜电台见", first.getMessage());
        assertEquals(4, first.getAuthorid());
        assertEquals(Arrays.asList(uploaded.getFilepath()), first.getAttachmentL());
    }

    @Test
    public void aReplyComesBackAsTheNewestFloor() {
        TestServer.login(server, 4);
        model.replyPost(67, 2, 0, 0, "我一般十一点前就睡了");
        StatusResult replied = await(StatusResult.class);
        assertEquals(replied.getContent(), 1, replied.getStatus());

        model.loadPostList(2, false, "desc", 1, 10);
        CircleDetailListResult floors = await(CircleDetailListResult.class);
        CircleDetailListResult.FthreadInfo newest = floors.getFthreadInfo().get(0);
        assertEquals("我一般十一点前就睡了", newest.getMessage());
        assertEquals("阿杰", newest.getAuthor());
        assertEquals(2, newest.getLcnumber());
    }
}
