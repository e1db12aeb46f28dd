/*
 * Describes one category tile: an int image, a title, a child title and a category id.
 * setGoodCategoryTheme fills all four fields on the current object. getGoodCategoryTheme ignores
 * the current object and returns a new one-item list built from its arguments.
 */
package com.eltalin.momo.model.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商城分类
 * @类名 GoodCategoryTheme
 */
public class GoodCategoryTheme {
	/**
	 * Stored as an int, not a path or URL string.
	 */
	private int image;
	public int getImage() {
		return image;
	}
	public void setImage(int image) {
		this.image = image;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getChildrentitle() {
		return childrentitle;
	}
	public void setChildrentitle(String childrentitle) {
		this.childrentitle = childrentitle;
	}
	public int getCatId() {
		return catId;
	}
	public void setCatId(int catId) {
		this.catId = catId;
	}
	private String title;
	private String childrentitle;
	private int catId;
	/**
	 * Sets all four fields in one call; categoryId is stored in catId, and earlier values are
	 * overwritten.
	 */
	public void setGoodCategoryTheme(int image,String title,String childrentitle,int categoryId){
		this.image = image;
	    this.title = title;
	    this.childrentitle = childrentitle;
	    this.catId = categoryId; 
	}
	/**
	 * Builds a new instance and a new ArrayList on every call, e.g. (1, "a", "b", 7) returns a
	 * list of size 1 whose item has catId 7. The receiver's own fields are neither read nor
	 * changed.
	 */
	public List<GoodCategoryTheme> getGoodCategoryTheme(int image,String title,String childrentitle,int categoryId){
		List<GoodCategoryTheme> list = new ArrayList<GoodCategoryTheme>();
		GoodCategoryTheme gct = new GoodCategoryTheme();
		gct.setImage(image);
		gct.setTitle(title);
		gct.setChildrentitle(childrentitle);
		gct.setCatId(categoryId);
		list.add(gct);
		return list;
	}
}
