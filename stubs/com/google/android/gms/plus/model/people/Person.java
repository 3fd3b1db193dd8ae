package com.google.android.gms.plus.model.people;

/** Stand-in for Google Play services' Google+ person. */
public record Person(Name getName) {
	public record Name(String getGivenName, String getFamilyName) {
	}
}
