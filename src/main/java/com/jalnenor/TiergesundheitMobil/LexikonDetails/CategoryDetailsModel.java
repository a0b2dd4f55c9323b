/*
 * Holds the fields of one lexicon child node as parsed from the listing JSON; each setter stores
 * its argument unchanged except the image setter, which turns a relative path into a full URL.
 */
package com.jalnenor.TiergesundheitMobil.LexikonDetails;

public class CategoryDetailsModel {

	String objectName,nodeId,link,cat_value,bild_value,typ_value,beschreibung_value;

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getCat_value() {
		return cat_value;
	}

	public void setCat_value(String cat_value) {
		this.cat_value = cat_value;
	}

	public String getBild_value() {
		return bild_value;
	}

	public void setBild_value(String bild_value) {
		
		// The prefix is applied to the argument, so calling the setter again replaces rather than
		// stacks it; a null argument becomes the base URL followed by "null".
		this.bild_value =  "http://lexikon.example/" + bild_value;
	}

	public String getTyp_value() {
		return typ_value;
	}

	public void setTyp_value(String typ_value) {
		this.typ_value = typ_value;
	}

	public String getBeschreibung_value() {
		return beschreibung_value;
	}

	public void setBeschreibung_value(String beschreibung_value) {
		this.beschreibung_value = beschreibung_value;
	}
	
}
