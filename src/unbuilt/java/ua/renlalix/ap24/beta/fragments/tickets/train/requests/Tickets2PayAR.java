/*
 * Carries the parameters for paying an existing order: card, pass, email and order hash. card,
 * pass and orderHash must be non-empty, while email is stored as given.
 */
package ua.renlalix.ap24.beta.fragments.tickets.train.requests;

import java.util.HashMap;

import ua.renlalix.ap24.beta.apcore.api.ApiRequest;
import ua.renlalix.ap24.beta.utils.TextUtils2;

public final class Tickets2PayAR extends ApiRequest {
	private static final String ACTION = "tickets2_pay";
	
	private final HashMap<String, String> params;
	
	public Tickets2PayAR(String card, String pass, String email, String orderHash) {
		super(ACTION);
		
		if(TextUtils2.isEmpty(card) || TextUtils2.isEmpty(pass) || TextUtils2.isEmpty(orderHash))
			throw new IllegalArgumentException();
		
		this.params = new HashMap<String, String>(3);
		this.params.put("card", card);
		this.params.put("pass", pass);
		this.params.put("email", email);
		this.params.put("orderHash", orderHash);
	}

	@Override
	public HashMap<String, String> getParams() {
		return params;
	}
}
