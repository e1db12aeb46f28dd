package com.eltalin.momo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.eltalin.momo.entry.IMMessage;
import com.eltalin.momo.preference.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {
    private final MessageStore store = MessageStore.getInstance();

    private void save(String uid, String msgId, long sendTime, int isReaded) {
        IMMessage message = new IMMessage();
        message.setOtherUid(uid);
        message.setMsgId(msgId);
        message.setSendTime(sendTime);
        message.setIsReaded(isReaded);
        store.save(message);
    }

    @Test
    public void messagesAreKeptByContactAndThoseWithoutOneAreNotKept() {
        save("7", "a", 1000, 0);
        save("8", "b", 1000, 0);
        save(null, "c", 1000, 0);
        assertEquals("a", store.findByOtherUid("7").get(0).getMsgId());
        assertEquals(1, store.findByOtherUid("7").size());
        assertEquals(2, store.findUnread().size());
    }

    @Test
    public void latestMessageOfAContactIsItsNewest() {
        save("7", "a", 1000, 1);
        save("7", "b", 3000, 1);
        save("7", "c", 2000, 1);
        save("8", "d", 5000, 1);
        assertEquals("b", store.findLatestByUid(7).getMsgId());
        assertNull(store.findLatestByUid(9));
    }

    @Test
    public void unreadCountsAndContactsLeaveOutReadMessages() {
        save("7", "a", 1000, 0);
        save("7", "b", 1000, 0);
        save("8", "c", 1000, 1);
        save("9", "d", 1000, 0);
        assertEquals(3, store.countUnread());
        assertEquals(2, store.countUnreadByUid(7));
        assertEquals(0, store.countUnreadByUid(8));
        assertEquals(new HashSet<String>(Arrays.asList("7", "9")), store.findUnreadUids());
    }

    @Test
    public void readingAContactMarksOnlyItsMessagesRead() {
        save("7", "a", 1000, 0);
        save("8", "b", 1000, 0);
        store.setReadStatus("7", true);
        assertEquals(0, store.countUnreadByUid(7));
        assertEquals(1, store.countUnreadByUid(8));
    }

    @Test
    public void messagesAreDeletedByAgeByIdAndAll() {
        long now = SystemConfig.getInstance().getCurrentServerTime();
        save("7", "old", now - 8 * 24 * 3600 * 1000L, 0);
        save("7", "hour", now - 3600 * 1000L, 0);
        save("7", "new", now, 0);
        store.deleteExpired(7 * 24);
        assertEquals(2, store.countUnread());
        store.deleteById("hour");
        assertEquals("new", store.findByOtherUid("7").get(0).getMsgId());
        assertEquals(1, store.countUnread());
        store.deleteAll();
        assertEquals(0, store.countUnread());
    }

    @Test
    public void aThirtyDayExpiryKeepsADayOldMessage() {
        save("7", "day", SystemConfig.getInstance().getCurrentServerTime() - 24 * 3600 * 1000L, 0);
        store.deleteExpired(30 * 24);
        assertEquals(1, store.countUnread());
    }
}
