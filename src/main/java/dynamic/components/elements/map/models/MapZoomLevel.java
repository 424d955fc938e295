package dynamic.components.elements.map.models;

@SuppressWarnings("unused")
public enum MapZoomLevel {
	/**
	 * Buildings level, 100 m
	 */
	buildings(100),
	/**
	 * Streets level, 300 m
	 */
	streets(300),
	/**
	 * Districts level, 1 km
	 */
	districts(1000),
	/**
	 * City level, 3 km
	 */
	cities(3000),
	/**
	 * Regional level, 100 km
	 */
	regions(100000),
	/**
	 * Country level, 500 km
	 */
	countries(500000),
	/**
	 * Continent level, 1500 km
	 */
	continents(1500000);

	final int distance;

	MapZoomLevel(int distanceInMeters) {
		this.distance = distanceInMeters;
	}

	public int getZoomLevel() {
		// Integer division runs before the log. For streets: 300/100 = 3, 16 - log2(3) = 14.42,
		// truncated to 14, plus 2 gives 16. For buildings the result is 18, and for continents it
		// is 4.
		int zoomStepWidth = 100; //в 100 метрах в гугле 16 масштаб
		return (int) (16 - Math.log(distance / zoomStepWidth) / Math.log(2)) + 2;
	}
}
