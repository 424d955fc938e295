/*
 * Carries only the fixed action "finances", with no other field and no accessor.
 */
package ua.renlalix.ap24.beta.modules.deposit.request;

public class CapitalDepositRequest {
	private final String action = "finances";

	public CapitalDepositRequest() {
	}
}
