// A plain stand-in for Getui's push Tag (the push service is not rebuilt).
package com.igexin.sdk;

public class Tag {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
