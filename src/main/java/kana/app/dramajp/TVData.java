/*
 * Holds one drama record: id, two titles, link, description, season id, day, video path and start
 * date. compareTo orders records by id alone. equals compares description, link and both titles,
 * and hashCode mixes those four fields plus the video path and start date.
 */
package kana.app.dramajp;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;

public class TVData implements Comparable<TVData> {

	private int id;
	private String nameTC;
	private String nameJP;
	private URL link;
	private String description;
	private int sId;
	private int day;
	private String videoPath;
	private String startDate;

	/**
	 * Copies every field into a new record; the strings and the URL are shared by both objects.
	 */
	public TVData copy() {
		TVData copy = new TVData();
		copy.id = this.id;
		copy.nameTC = this.nameTC;
		copy.nameJP = this.nameJP;
		copy.link = this.link;
		copy.description = this.description;
		copy.sId = this.sId;
		copy.day = this.day;
		copy.videoPath = this.videoPath;
		copy.startDate = this.startDate;
		return copy;
	}

	public String getNameTC() {
		return nameTC;
	}

	public void setNameTC(String nameTC) {
		// Trims surrounding whitespace, so a null argument throws NullPointerException.
		this.nameTC = nameTC.trim();
	}

	public URL getLink() {
		return link;
	}

	public void setLink(String link) {
		// A null or empty string clears the link. A malformed string is only logged and leaves any
		// earlier link in place.
		if (link != null && link.compareTo("") != 0) {
			try {
				this.link = new URL(link);
			} catch (MalformedURLException e) {
				Log.d("TVData", link);
			}
		} else {
			this.link = null;
		}
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		// Trimmed like nameTC, so null is not accepted.
		this.description = description.trim();
	}

	@Override
	public int compareTo(TVData tvData) {
		// A null argument yields 1, placing this record after it. Otherwise the ids decide: 3
		// against 7 gives a negative value.
		int result = 1;
		if (tvData != null) {
			result = Integer.compare(this.id, tvData.id);
		}
		return result;
	}

	@Override
	public String toString() {
		String ret = "";
		ret += "NameTC: " + nameTC + "\n";
		ret += "Link: " + this.link + "\n";
		ret += "Description: " + this.description;
		return ret;
	}

	@Override
	public int hashCode() {
		// Combines six fields with the usual multiplier 31, counting a null field as 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((link == null) ? 0 : link.hashCode());
		result = prime * result + ((nameTC == null) ? 0 : nameTC.hashCode());
		result = prime * result + ((nameJP == null) ? 0 : nameJP.hashCode());
		result = prime * result + ((videoPath == null) ? 0 : videoPath.hashCode());
		result = prime * result + ((startDate != null) ? startDate.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Null-safe field-by-field comparison of description, link and both titles. The id,
		// season, day, video path and start date are not checked.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TVData other = (TVData) obj;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (link == null) {
			if (other.link != null)
				return false;
		} else if (!link.equals(other.link))
			return false;
		if (nameTC == null) {
			if (other.nameTC != null)
				return false;
		} else if (!nameTC.equals(other.nameTC))
			return false;
		if (nameJP == null) {
			if (other.nameJP != null)
				return false;
		} else if (!nameJP.equals(other.nameJP))
			return false;
		return true;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setNameJP(String nameJP) {
		this.nameJP = nameJP;
	}

	public String getNameJP() {
		return nameJP;
	}

	public void setsId(int sId) {
		this.sId = sId;
	}

	public int getsId() {
		return sId;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getDay() {
		return day;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return startDate;
	}
}
