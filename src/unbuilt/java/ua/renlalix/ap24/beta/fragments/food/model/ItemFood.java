/*
 * Serializable food entry: ids, name, price, a list of ItemPrice variants, a list of Extra
 * options, an image URL and a quantity. The quantity is stored as text and returned as an int.
 */
package ua.renlalix.ap24.beta.fragments.food.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemFood implements Serializable {
    /**
     * Kept as a String under the JSON key "qty"; getCount converts it on each call.
     */
    @SerializedName("qty")
    private String count;
    private List<Extra> extra;
    private String id;
    /**
     * Read from the JSON key "catId".
     */
    @SerializedName("catId")
    private String idCategory;
	private String idRest;
    private String name;
    private int price;
    private ArrayList<ItemPrice> prices;
	private String productId;
	private String url;

    /**
     * Parses the stored text on each call, so "3" returns 3. A null or non-numeric value throws
     * NumberFormatException.
     */
    public int getCount() {
        return Integer.parseInt(count);
    }

    public List<Extra> getExtra() {
        return extra;
    }

	public String getId() {
		return id;
	}

    public String getIdCategory() {
		return idCategory;
	}

	public String getIdRest() {
		return idRest;
	}

	public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public ArrayList<ItemPrice> getPrices() {
        return prices;
    }

	public String getProductId() {
		return productId;
	}

	/**
	 * Returns the url field.
	 */
	public String getSrcImage() {
		return url;
	}

    /**
     * Takes text so that it matches the stored form; it must be parseable as an int for getCount
     * to succeed.
     */
    public void setCount(String count) {
        this.count = count;
    }
}
