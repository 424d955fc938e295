/*
 * Holds the parameters of a new-deposit operation and passes the operation name to
 * BaseDepositOperation. The constructor is package-private, so only code in this package, such as
 * OpenDeposit, can create one. The fields are set once in the constructor and exposed only through
 * getters.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class BaseNewDeposit extends BaseDepositOperation{
	private String depositProgram;
	private String depositName ;
	private String depositAmount;
	private String depositCurrency;
	private String depositDuration;
	private String depositCardPercentsId;
	private String depositIsCapital;
	private String depositDate;
	/**
	 * Parameter order puts isCapital before cardPercentsId although the fields are declared the
	 * other way round. Callers must follow the parameter order, as OpenDeposit does when it passes
	 * depositIsCapital and then depositCardPercentsId.
	 */
	BaseNewDeposit(String depositOperation, String depositProgram, String depositName,
								  String depositAmount, String depositCurrency, String depositDuration, String depositIsCapital, String depositCardPercentsId,
								  String depositDate) {
		super(depositOperation);
		this.depositName = depositName;
		this.depositAmount = depositAmount;
		this.depositCurrency = depositCurrency;
		this.depositProgram = depositProgram;
		this.depositDuration = depositDuration;
		this.depositCardPercentsId = depositCardPercentsId;
		this.depositIsCapital = depositIsCapital;
		this.depositDate = depositDate;
	}
	public String getDepositAmount() {
		return this.depositAmount;
	}
	public String getDepositCardPercentsId() {
		return this.depositCardPercentsId;
	}
	public String getDepositCurrency() {
		return this.depositCurrency;
	}
	public String getDepositDate() {
		return this.depositDate;
	}
	public String getDepositDuration() {
		return this.depositDuration;
	}
	public String getDepositIsCapital() {
		return this.depositIsCapital;
	}
	public String getDepositName() {
		return this.depositName;
	}
	public String getDepositProgram() {
		return this.depositProgram;
	}

}
