/*
 * Holds only the package-private open_now flag, with no accessors.
 */
package com.pelnevia.base.dto.places;

public class OpeningHours {
	boolean open_now;
}
