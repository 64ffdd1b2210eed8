/*
 * Mutable holder pairing a name string with an image string, both null until set.
 */
package com.fenlaRel;

public class SelectTheme {
	private String name;
	private String image;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
