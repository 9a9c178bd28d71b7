package com.example.car.entity;

/**
 * A position, latitude and longitude in degrees.
 */
public class Gps {

	private double wgLat;
	private double wgLon;

	public Gps(double wgLat, double wgLon) {
		this.wgLat = wgLat;
		this.wgLon = wgLon;
	}
}
