package ua.renlalix.ap24v6.services.transfer;

import io.reactivex.Single;

import java.util.Map;

import kotlin.Pair;

/**
 * The "p2p" requests of the transfer screens: the check of a card or phone (whether a name is
 * needed) and the forecast info of a transfer.
 */
public interface P2pActionListener {
    Single<Map<String, String>> makeP2PRequestCheck(Pair<String, String> number, String currency, String bank);

    Single<P2pInfoResponse> makeP2PRequestInfo(P2pParams transferParam);
}
