/*
 * Holds running per-category sums of chosen and shuffle-inclusion counts, built and raised by the
 * shuffle.
 */
package com.pelnevia.base.database;

final class CategoryStats {
	long chosenTotal;
	long shuffledTotal;
}
