/*
 * Serializable holder for one push_tag string, with a plain getter and setter.
 */
package com.dravanix.entity;

public class JpushTag implements IEntity {
	private static final long serialVersionUID = 1L;
	private String push_tag;

	public String getPush_tag() {
		return push_tag;
	}

	public void setPush_tag(String push_tag) {
		this.push_tag = push_tag;
	}
}
