/*
 * Holds a category's name, image and node id as three strings, set and read through plain
 * accessors; each field stays null until its setter is called.
 */
package com.jalnenor.TiergesundheitMobil.Lexikon;

/**
 * One lexicon category from the "childrenNodes" list of node 62, as LexiconMain lists it.
 */
public class Category {

	String categoryName,categoryImage,nodeId;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryImage() {
		return categoryImage;
	}

	public void setCategoryImage(String categoryImage) {
		this.categoryImage = categoryImage;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

}
