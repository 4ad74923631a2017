/*
 * Place plus formatted and international phone numbers, with no accessors.
 */
package com.pelnevia.base.dto.places;

public class PlaceDetails extends Place {
	private String formatted_phone_number;
	private String international_phone_number;

}
