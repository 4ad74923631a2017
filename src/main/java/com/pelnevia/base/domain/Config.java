package com.pelnevia.base.domain;

/**
 * One setting sent by the backend's configs call.
 */
public class Config {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
