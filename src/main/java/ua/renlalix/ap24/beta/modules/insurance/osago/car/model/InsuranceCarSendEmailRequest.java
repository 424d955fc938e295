/*
 * Builds a send_email insurance request holding a contract id, an email and a type. The
 * five-argument constructor resolves type from the mask and forwards to the three-argument one.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.car.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest;

public final class InsuranceCarSendEmailRequest extends InsuranceBaseRequest {

	private String contractId;
	private String email;
	private String type;

	public InsuranceCarSendEmailRequest(String contractId, String email, String type) {
		super("send_email");
		this.contractId = contractId;
		this.email = email;
		this.type = type;
	}

	// bit 4 of the mask means the type was left out and defaults to "OLD_CONTRACT"
	public InsuranceCarSendEmailRequest(String contractId, String email, String type, int defaultsMask, DefaultConstructorMarker marker) {
		// The marker is ignored; a mask of 6 picks the default, while a mask of 3 keeps the passed
		// type.
		this(contractId, email, (defaultsMask & 4) != 0 ? "OLD_CONTRACT" : type);
	}
}
