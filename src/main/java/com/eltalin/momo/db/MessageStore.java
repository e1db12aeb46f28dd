/*
 * Wraps LitePal storage of IMMessage chat records behind a lazily created singleton whose
 * constructor opens the database. Messages are keyed by the other party's uid. Read state lives in
 * an isreaded column that findUnread, findUnreadUids and both count methods test against 0, and
 * setReadStatus writes 1 or 0 for every message of one uid. deleteExpired takes its cutoff from
 * SystemConfig's current server time.
 */
package com.eltalin.momo.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltalin.momo.preference.SystemConfig;
import com.eltalin.momo.entry.IMMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

public class MessageStore {
	
	private static MessageStore instance;
	
	private MessageStore() {
		
		// Getting the database here makes LitePal create its tables before any query runs.
		Connector.getDatabase();
		
	}
	
	public static MessageStore getInstance() {
		if (instance == null) {
			instance = new MessageStore();
		}
		return instance;
	}
	
	/**
	 * 清除所有数据
	 */
	public void deleteAll() {
		
		DataSupport.deleteAll(IMMessage.class);
		
	}
	
	/**
	 * 根据时间清除数据
	 * @param hours 过期小时数
	 */
	public void deleteExpired(int hours) {
		
		// Cutoff in milliseconds: the 3600L literal makes the product long so it cannot overflow
		// int; e.g. 24 hours deletes messages with a sendTime more than 86,400,000 ms before the
		// server time.
		DataSupport.deleteAll(IMMessage.class, "sendTime < ?", String.valueOf(SystemConfig.getInstance().getCurrentServerTime() - hours * 3600L * 1000));
		
	}
	
	/**
	 * 消息送达移除对应的主键
	 * @param id
	 */
	public void deleteById(String id) {
		
		DataSupport.deleteAll(IMMessage.class, "msgId = ?", id);
		
	}
	
	/**
	 * 1.保存所有关于自己的消息记录
	 * @param message
	 */
	public void save(IMMessage message) {
		// A message without an other-party uid is not stored, so every saved row can be found by
		// uid.
		if (message.getOtherUid() != null) {
			message.save();
		}
	}
	
	/**
	 * 通过uid查询所有的消息
	 * @param uid
	 * @return
	 */
	public List<IMMessage> findByOtherUid(String uid) {
		
		return DataSupport.where("otherUid = ?", uid).find(IMMessage.class);
		
	}
	
	/**
	 * 2.查询所有的未读消息
	 * @return
	 */
	public List<IMMessage> findUnread() {
		
		return DataSupport.where("isreaded = ?", "0").find(IMMessage.class);
		
	}
	
	/**
	 * 通过uid查询最后一条消息
	 * @param uid
	 * @return
	 */
	public IMMessage findLatestByUid(int uid) {
		
		// Ordering and limit ride inside the where clause, so at most the newest message comes
		// back; an empty result becomes null.
		List<IMMessage> messages = DataSupport.where("otherUid = ? order by sendTime desc limit 1", String.valueOf(uid)).find(IMMessage.class);
		return messages.isEmpty() ? null : messages.get(0);
		
	}
	
	/**
	 * 3.通过uid设置对应消息记录的已读状态
	 * @param uid
	 */
	public void setReadStatus(String uid, boolean isSend) {
		if (uid != null) {
			ContentValues values = new ContentValues();
			// true marks the conversation read (1); false marks it unread again (0).
			values.put("isreaded", isSend ? 1 : 0);
			DataSupport.updateAll(IMMessage.class, values,"otherUid = ?", uid);
		}
	}
	
	/**
	 * 4.查询所有的未读消息ID:包含自己和别人的
	 * @return
	 */
	public Set<String> findUnreadUids() {
		
		Set<String> uids = new HashSet<String>();
		// The HashSet collapses the many unread rows of one conversation into a single uid; null
		// uids are skipped.
		Cursor cursor = DataSupport.findBySQL("select otherUid from immessage where isreaded = 0");
		while (cursor.moveToNext()) {
			String otherUid = cursor.getString(0);
			if (otherUid != null) {
				uids.add(otherUid);
			}
		}
		return uids;
	}
	
	/**
	 * 5.统计未读消息的数量
	 * @return
	 */
	public int countUnread() {
		Cursor cursor = DataSupport.findBySQL("select count(*) as tnum from immessage where isreaded = 0");
		// count(*) yields one row; the 0 fallback covers a cursor with none.
		return cursor.moveToNext() ? cursor.getInt(0) : 0;
	}
	
	/**
	 * 6.统计指定uid的未读消息数量
	 * @return
	 */
	public int countUnreadByUid(int uid) {
		Cursor cursor = DataSupport.findBySQL("select count(*) as tnum from immessage where otherUid = " + uid + " and isreaded = 0");
		return cursor.moveToNext() ? cursor.getInt(0) : 0;
	}
	
}
