package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 广告
 * ImageUrl is a path on the media host; ContentUrl, if any, is opened on click.
 */
public class AdItemResult implements Serializable {
	/**
	 * A fixed serialVersionUID keeps copies serialized earlier readable after compatible changes
	 * to the fields.
	 */
	private static final long serialVersionUID = 1L;
	private int Id;// int 广告ID
	private String Title;// string 标题
	private String ImageUrl;// string 图片路径
	private String ContentUrl;// string 链接

	public String getTitle() {
		return Title;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getContentUrl() {
		return ContentUrl;
	}

	@Override
	public String toString() {
		// Id has no getter; it shows only here.
		return "AdItemResult [Id=" + Id + ", Title=" + Title + ", ImageUrl=" + ImageUrl
				+ ", ContentUrl=" + ContentUrl + "]";
	}
}
