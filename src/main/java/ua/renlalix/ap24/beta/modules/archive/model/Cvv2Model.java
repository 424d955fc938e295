/*
 * Mutable holder for a state, a cvv2 value and a demand flag, set through setters. Only state and
 * cvv2 have getters.
 */
package ua.renlalix.ap24.beta.modules.archive.model;

public class Cvv2Model
{
	String state;
	String cvv2;
	Boolean demand;

	public String getCvv2()
	{
		return cvv2;
	}

	public String getState()
	{
		return state;
	}

	public void setCvv2(String cvv2){this.cvv2 = cvv2;}
	public void setDemand(Boolean demand){this.demand = demand;}
	public void setState(String state){this.state = state;}
}
