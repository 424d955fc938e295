/*
 * Asks for commission details of a deposit operation with a given card, deposit type and program,
 * under action "commission". The four-argument constructor sets the deposit reference to null; the
 * five-argument one stores the given reference.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositCommissionInfoRequest {
	private String action = "commission";
	private String depositOperation;
	private String cardId;
	private String  depositType;
	private String  depositProgram;
	private String  depositRef;

	public DepositCommissionInfoRequest(String depositOperation, String cardId, String depositType,
										String depositProgram) {
		this.depositOperation = depositOperation;
		this.cardId = cardId;
		this.depositType = depositType;
		this.depositProgram = depositProgram;
		// Null marks that no particular deposit is referenced.
		this.depositRef = null;
	}

	/**
	 * Same as the four-argument form plus the deposit reference; there is no getter for it.
	 */
	public DepositCommissionInfoRequest(String depositOperation, String cardId, String depositType,
										String depositProgram, String reference) {
		this.cardId = cardId;
		this.depositType = depositType;
		this.depositProgram = depositProgram;
		this.depositOperation = depositOperation;
		this.depositRef = reference;
	}

	public String getAction() {
		return this.action;
	}

	public String getCardId() {
		return this.cardId;
	}

	public String getDepositOperation() {
		return this.depositOperation;
	}

	public String getDepositProgram() {
		return this.depositProgram;
	}

	public String getDepositType() {
		return this.depositType;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setDepositProgram(String depositProgram) {
		this.depositProgram = depositProgram;
	}

	public void setDepositType(String depositType) {
		this.depositType = depositType;
	}
}
