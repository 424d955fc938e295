/*
 * Sends a train hash, and handleJSON fills three results from the reply's info object: a
 * Gson-parsed PromoTrain, each car's price string and the Car objects built from the same array. A
 * missing info or cars key throws. A missing or malformed promotional info is only logged and
 * leaves promoTrain null.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.requests;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.requests.ActionRequest;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.Car;
import ua.renlalix.ap24.beta.fragments.tickets.train.model.PromoTrain;
import ua.renlalix.ap24.beta.utils.TextUtils2;

/**
 * Requests the cars, their prices and the promotional info of a train by its hash.
 */
public final class TrainInfoAR extends ActionRequest {
	private static final String ACTION = "train_info";
	
	private List<Car> cars;
	private final HashMap<String, String> params;
	private List<String> prices;
	private PromoTrain promoTrain;
	
	public TrainInfoAR(String trainHash) {
		super(ACTION);
		
		if(TextUtils2.isEmpty(trainHash)) {
			throw new IllegalArgumentException();
		}
		this.params = new HashMap<String, String>(1);
		this.params.put("hash", trainHash);
	}

	public List<Car> getCars() {
		return cars;
	}

	@Override
	public HashMap<String, String> getParams() {
		return this.params;
	}
	
	public List<String> getPrices() {
		return prices;
	}

	public PromoTrain getPromoTrain() {
		return promoTrain;
	}

	@Override
	protected void handleJSON(JSONObject jResp) throws JSONException {
		JSONArray jCars = jResp.getJSONObject("info").getJSONArray("cars");

		Gson gson = new Gson();
		try {
			// Failures in this block are caught and logged, so the car lists below are still
			// built.
			promoTrain = gson.fromJson(jResp.getJSONObject("info").getJSONObject("train").getJSONObject("promotionalInfo").toString(), PromoTrain.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.cars = new ArrayList<Car>(jCars.length());
		this.prices = new ArrayList<String>(jCars.length());

		// prices and cars run in parallel, index i in each coming from car i. A car without a
		// price throws after prices is partly filled and before any car is added.
		for (int i = 0; i < jCars.length(); i++) {
			String price = jCars.getJSONObject(i).getString("price");
			prices.add(price);
		}

		for(int i = 0; i < jCars.length(); i++)
			cars.add(Car.buildFromJson(jCars.getJSONObject(i)));
		
	}
}
