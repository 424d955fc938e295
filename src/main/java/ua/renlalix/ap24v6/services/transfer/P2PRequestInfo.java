/*
 * Immutable serializable pair of the transfer request parameters and the info response for them.
 * Both are rejected when null at construction, so the getters never return null. Being
 * Serializable lets it travel inside a Bundle.
 */
package ua.renlalix.ap24v6.services.transfer;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class P2PRequestInfo implements Serializable {

	private final P2pParams param;
	private final P2pInfoResponse result;

	public P2PRequestInfo(P2pParams p2pRequestParam, P2pInfoResponse p2pInfoResponse) {
		Intrinsics.checkParameterIsNotNull(p2pRequestParam, "param");
		Intrinsics.checkParameterIsNotNull(p2pInfoResponse, "result");
		this.param = p2pRequestParam;
		this.result = p2pInfoResponse;
	}

	public final P2pParams getParam() {
		return this.param;
	}

	public final P2pInfoResponse getResult() {
		return this.result;
	}
}
