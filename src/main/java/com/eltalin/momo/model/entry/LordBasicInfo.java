/*
 * Plain bean of profile attributes with a getter and setter per field and only the default
 * constructor, so every field starts at null or zero until it is set.
 */
package com.eltalin.momo.model.entry;

public class LordBasicInfo
{
	private int gender;
	private String constellation;
	/**
	 * Kept as a String while nowyear below is an int; no code here converts one into the other.
	 */
	private String birthyear;
	private String affectivestatus;
	private String resideprovince;
	private String residecity;
	private String field2; // （未排序时的职业）
	/**
	 * Held independently of resideprovince and residecity; nothing here derives one from the
	 * others.
	 */
	private String nowreside;
	private int nowyear;
	private String honor;
	/**
	 * tariff and attention are plain ints with no range check, so their setters accept negative
	 * values and zero alike.
	 */
	private int tariff;
	private int attention;

	public int getGender()
	{
		return gender;
	}

	public void setGender(int gender)
	{
		this.gender = gender;
	}

	public String getConstellation()
	{
		return constellation;
	}

	public void setConstellation(String constellation)
	{
		this.constellation = constellation;
	}

	public String getBirthyear()
	{
		return birthyear;
	}

	public void setBirthyear(String birthyear)
	{
		this.birthyear = birthyear;
	}

	public String getAffectivestatus()
	{
		return affectivestatus;
	}

	public void setAffectivestatus(String affectivestatus)
	{
		this.affectivestatus = affectivestatus;
	}

	public String getResideprovince()
	{
		return resideprovince;
	}

	public void setResideprovince(String resideprovince)
	{
		this.resideprovince = resideprovince;
	}

	public String getResidecity()
	{
		return residecity;
	}

	public void setResidecity(String residecity)
	{
		this.residecity = residecity;
	}

	public String getField2()
	{
		return field2;
	}

	public void setField2(String field2)
	{
		this.field2 = field2;
	}

	public int getTariff()
	{
		return tariff;
	}

	public void setTariff(int tariff)
	{
		this.tariff = tariff;
	}

	public int getAttention()
	{
		return attention;
	}

	public void setAttention(int attention)
	{
		this.attention = attention;
	}

	public int getNowyear()
	{
		return nowyear;
	}

	public void setNowyear(int nowyear)
	{
		this.nowyear = nowyear;
	}

	public String getHonor()
	{
		return honor;
	}

	public void setHonor(String honor)
	{
		this.honor = honor;
	}

	public String getNowreside()
	{
		return nowreside;
	}

	public void setNowreside(String nowreside)
	{
		this.nowreside = nowreside;
	}
}
