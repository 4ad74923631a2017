/*
 * Pairs the search's status string with its list of Place results, each returned as held.
 */
package com.pelnevia.base.dto.places;

import java.util.List;

/**
 * Result of a nearby search.
 */
public class PlacesResponse {
	String status;
	List<Place> results;

	public String getStatus() {
		return status;
	}

	public List<Place> getResults() {
		return results;
	}
}
