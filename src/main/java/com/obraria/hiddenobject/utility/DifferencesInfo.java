package com.obraria.hiddenobject.utility;

import java.util.ArrayList;

/**
 * One stage: the asset name of its picture and its hidden spots, in the picture's pixels.
 */
public class DifferencesInfo {

	/**
	 * A circle centred at (x, y) with the given radius, in picture pixels.
	 */
	public static class Spot {
		public final int x, y, radius;

		public Spot(int x, int y, int radius) {
			this.x = x;
			this.y = y;
			this.radius = radius;
		}

		public boolean contains(float px, float py) {
			// Squared distances avoid a square root, and a point on the edge counts. E.g. spot
			// (100, 100) r 10: (106, 108) gives 36 + 64 = 100, inside.
			return (px - x) * (px - x) + (py - y) * (py - y) <= radius * radius;
		}
	}

	public final String image;
	public final ArrayList<Spot> spots = new ArrayList<Spot>();

	public DifferencesInfo(String image) {
		this.image = image;
	}
}
