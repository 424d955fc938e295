/*
 * Turns a coordinate into a short street address by asking the public geocoding service for JSON.
 * getJSONfromURL posts to the URL, reads the body into a string and parses it. It logs and carries
 * on after each failing stage, so its result is null when parsing fails. loadAddressFromWeb builds
 * the query, then walks the first result's address components to join the route with the street
 * number.
 */
package mobi.evvato.tool;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import mobi.evvato.App;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapParser {	
	/**
	 * Blocks on the network. It returns null when the body is not a JSON object, including when
	 * the connection failed: the stream stays null, reading throws, the body stays empty, and
	 * parsing an empty string throws JSONException.
	 */
	private static JSONObject getJSONfromURL(String url){

		//initialize
		InputStream is = null;
		DefaultHttpClient httpclient = null;
		String result = "";
		JSONObject jArray = null;

		//http post
		try{
			httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		}catch(Exception e){
			App.log("log_tag", "Error in http connection "+e.toString());
		}

		//convert response to string
		try{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result=sb.toString();
		 }catch(Exception e){
			  App.log("log_tag", "Error converting result "+e.toString());
		}finally{
			try{
				if (is != null) is.close();
			}catch(Exception e){
				App.log("log_tag", "Error closing stream "+e.toString());
			}
			// Shutting the connection manager down releases the client's connections whether or
			// not reading succeeded.
			if (httpclient != null) httpclient.getConnectionManager().shutdown();
		}

		//Parse to jArray
		try{
			jArray = new JSONObject(result);
		}catch(JSONException e){
			App.log("log_tag", "Error parsing data "+e.toString());
		}

		return jArray;
	}
	
	public static String loadAddressFromWeb(LatLng latLng,String lang) {
		String returnAddress = null;
		try {
			JSONObject jsonObj = getJSONfromURL("http://maps.googleapis.com/maps/api/geocode/json?latlng="+latLng.latitude+","+latLng.longitude+"&sensor=true&language="+lang);

			// A null JSON object throws here and lands in the catch below, so the method returns
			// null.
			String Status = jsonObj.getString("status");
			if (Status.equalsIgnoreCase("OK")) {
				JSONArray Results = jsonObj.getJSONArray("results");
				JSONObject zero = Results.getJSONObject(0);
				JSONArray address_components = zero.getJSONArray("address_components");

				for (int i = 0; i < address_components.length(); i++) {
					JSONObject zero2 = address_components.getJSONObject(i);
					String long_name = zero2.getString("long_name");
					JSONArray mtypes = zero2.getJSONArray("types");
					// Only the first type of each component is checked.
					String Type = mtypes.getString(0);

					if (!TextUtils.isEmpty(long_name) || !long_name.equals(null) || long_name.length() > 0 || long_name != "") {
						if (Type.equalsIgnoreCase("street_number")) {
							returnAddress = long_name;
						} else if (Type.equalsIgnoreCase("route")) {
							// For example, street_number 12 followed by route Main Street gives
							// 12, then Main Street 12; the route goes first and any number found
							// earlier is appended after it.
							String addr1 = returnAddress;
							returnAddress = long_name;
							if (!Tool.isEmptyString(addr1)) {
								returnAddress += " "+addr1;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			App.logException(e);
		}
		return returnAddress;
	}
}
