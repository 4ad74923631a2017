/*
 * Holds one nearby-search result; only its name is read through a getter.
 */
package com.pelnevia.base.dto.places;

public class Place {
	String name;
	String reference;
	String vicinity;
	OpeningHours opening_hours;

	public String getName() {
		return name;
	}
}
