package com.pelnevia.base.domain;

import java.io.Serializable;

/**
 * A named place with its coordinates. Serializable, since a ToDo that holds one travels in an
 * Intent extra.
 */
public class Location implements Serializable {
	private double lat;
	private double lng;
	private String name;
	private String placesReference;

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public String getPlacesReference() {
		return placesReference;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlacesReference(String placesReference) {
		this.placesReference = placesReference;
	}
}
