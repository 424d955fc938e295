/*
 * Pairs an action with a deposit reference. The action can be replaced later through its setter;
 * the reference is fixed once the object is built.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositAllowedActionsRequest {

	private String action;
	private String depositRef;
	public DepositAllowedActionsRequest(String action, String depositRef){
		this.action = action;
		this.depositRef = depositRef;
	}

	public String getAction() {
		return this.action;
	}

	public String getDepositRef() {
		return this.depositRef;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
