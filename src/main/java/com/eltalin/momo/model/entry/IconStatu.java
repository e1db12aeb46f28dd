/*
 * Carries five integer status fields as a serializable bean, each read and written only through
 * its plain getter and setter.
 */
package com.eltalin.momo.model.entry;

import java.io.Serializable;

public class IconStatu implements Serializable
{

	/**
	 * Java serialization checks this fixed serial version against previously written instances.
	 * Changing it makes those streams fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2222088464433018107L;

	private int goodseiyuu;

	private int haoLv;

	private int newUser;

	private int userLv;

	private int voiceLv;

	public int getGoodseiyuu()
	{
		return goodseiyuu;
	}

	public void setGoodseiyuu(int goodseiyuu)
	{
		this.goodseiyuu = goodseiyuu;
	}

	public int getHaoLv()
	{
		return haoLv;
	}

	public void setHaoLv(int haoLv)
	{
		this.haoLv = haoLv;
	}

	public int getNewUser()
	{
		return newUser;
	}

	public void setNewUser(int newUser)
	{
		this.newUser = newUser;
	}

	public int getUserLv()
	{
		return userLv;
	}

	public void setUserLv(int userLv)
	{
		this.userLv = userLv;
	}

	public int getVoiceLv()
	{
		return voiceLv;
	}

	public void setVoiceLv(int voiceLv)
	{
		this.voiceLv = voiceLv;
	}
}
