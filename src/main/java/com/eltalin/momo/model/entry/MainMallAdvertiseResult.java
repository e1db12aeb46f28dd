/*
 * Declares a status, content text and an inner type holding a link type and ad strings.
 */
package com.eltalin.momo.model.entry;

public class MainMallAdvertiseResult {
	private String content;
	private int status;
	public class MainMallAdvertise{
		private int linkType;
		private String  adLink;
		private String  adDepict;
		private String  adCode;
	}
}
