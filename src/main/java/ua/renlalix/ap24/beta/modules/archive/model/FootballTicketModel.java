/*
 * Plain holder for a football ticket's date, match, stadium, start time and places. setPlaces
 * stores the caller's list itself, so the caller's later changes show through getPlaces.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

import java.util.List;

public class FootballTicketModel {
	
	String date;
	String match;
	String stadium;
	String startTime;
	List<String> Places;
	
	public String getDate() {
		return date;
	}
	public String getMatch() {
		return match;
	}
	public List<String> getPlaces() {
		return Places;
	}
	public String getStadium() {
		return stadium;
	}
	public String getStartTime() {
		return startTime;
	}

	public void setDate(String date){this.date = date;}
	public void setMatch(String match){this.match = match;}
	public void setPlaces(List<String> places) {Places = places; }
	public void setStadium(String stadium){this.stadium = stadium;}
	public void setStartTime(String startTime){this.startTime = startTime;}

}
