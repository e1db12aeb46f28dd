/*
 * Holds a name and a status code, exposed through getters only.
 */
package com.eltalin.momo.model.entry;

/**
 * 商城活动
 * @类名 ActivitiesResult
 */
public class ActivitiesResult {
	private String name;
	private int status;
	public String getName() {
		return name;
	}
	public int getStatus() {
		return status;
	}
}
