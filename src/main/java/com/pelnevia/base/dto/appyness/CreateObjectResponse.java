package com.pelnevia.base.dto.appyness;

/**
 * Response body of a create call: the server's id of the new object.
 */
public class CreateObjectResponse {
	private Long id;

	public Long getId() {
		return id;
	}
}
