/*
 * Mutable bean holding one location's city, country, zone, zone identifier, time and date as plain
 * strings, with getters and setters that neither check nor parse them.
 */
package com.fenlaRel;

public class TimeZoneInfo {
	private String city;
	private String country;
	private String timezone;
	/**
	 * Separate from timezone, and each setter writes only its own field, so nothing keeps the two
	 * consistent.
	 */
	private String timeZone_id;
	/**
	 * Time and date are stored as given; nothing here derives them from the zone.
	 */
	private String time;
	private String date;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getTimeZone_id() {
		return timeZone_id;
	}

	public void setTimeZone_id(String timeZone_id) {
		this.timeZone_id = timeZone_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
