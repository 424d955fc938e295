/*
 * Wraps another operation in a "check" request. It copies that operation's action into
 * depositOperation and rewrites "longation" as "autoLongation". For example, an action of
 * "longation" is stored as "autoLongation", while "open" is kept as is.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class DepositUserOperationValidationRequest extends BaseDepositOperation {
	private String depositOperation;


	public DepositUserOperationValidationRequest(BaseDepositOperation deposit) {
		super("check");
		String opereration = deposit.getAction();
		if("longation".equals(opereration)){
			opereration = "autoLongation";
		}
		this.depositOperation = opereration;
	}

	public String getDepositOperation() {
		return this.depositOperation;
	}
}
