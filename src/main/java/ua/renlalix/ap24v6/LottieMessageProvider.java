/*
 * Builds the LottieImg, made of url, json and message map, for the current cardman image, which a
 * CardmanStorage holds for a date equal to device time minus the server time offset. The
 * constructor and each buildLottieMessage call refresh the storage with that date before it is
 * read.
 */
package ua.renlalix.ap24v6;

import java.util.Date;
import java.util.Map;

import ua.renlalix.ap24v6.utils.CardmanLottieImg;
import ua.renlalix.ap24v6.utils.CardmanStorage;
import ua.renlalix.confirmcore.api.LottieImg;
import ua.renlalix.confirmcore.api.LottieMessage;
import ua.renlalix.p24core.sessiondata.CardmanMessage;

public final class LottieMessageProvider {
	public final CardmanStorage messageBuffer;

	public LottieMessageProvider() {
		CardmanStorage cardmanStorage = new CardmanStorage();
		this.messageBuffer = cardmanStorage;
		// Date arithmetic example: a device time of 100000 ms and an offset of 5000 ms give a date
		// of 95000 ms.
		cardmanStorage.updateCardmanImage(new Date(new Date().getTime() - ServerTimeSync.INSTANCE.getServerTimeOffset()));
	}

	public final LottieImg buildLottieMessage() {
		String json = "";
		// Refreshes on every call, so a call made long after construction still passes the current
		// adjusted time instead of the one from construction.
		this.messageBuffer.updateCardmanImage(new Date(new Date().getTime() - ServerTimeSync.INSTANCE.getServerTimeOffset()));
		CardmanLottieImg image = this.messageBuffer.getCardmanImage();
		// A missing image gives an empty url here, empty json below and an empty message map at
		// the end, so the result never holds a null url or json.
		String url = image != null ? image.getUrl() : "";
		CardmanLottieImg imageForJson = this.messageBuffer.getCardmanImage();
		String imageJson = imageForJson != null ? imageForJson.getJson() : null;
		if (imageJson != null) {
			json = imageJson;
		}
		CardmanLottieImg imageForMessage = this.messageBuffer.getCardmanImage();
		if (imageForMessage != null) {
			CardmanMessage messageObj = imageForMessage.getMessage();
			if (messageObj != null) {
				Map map = messageObj.getJsonMap();
				if (map != null) {
					return new LottieImg(url, json, new LottieMessage(map));
				}
			}
		}
		// Also reached when the image has no message or the message has no json map.
		return new LottieImg(url, json, new LottieMessage(kotlin.collections.MapsKt.emptyMap()));
	}
}
