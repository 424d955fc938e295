/*
 * Data block of a food response: a list of ItemFood entries plus a ref string.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

import java.util.List;

public class FoodData {
	private List<ItemFood> array;
	/**
	 * The default "" stays in place when ref is absent, since the implicit no-arg constructor runs
	 * before fields are filled in. array has no default and stays null if missing.
	 */
	private String ref = "";

	public List<ItemFood> getArray() {
		return array;
	}

	public String getRef() {
		return ref;
	}

}
