package mobi.evvato.tool;

import java.util.Map;

public interface SendBarRenderer$BarListener {
	/**
	 * MsgUI calls doTyping only after the text has grown by 5 or more.
	 */
	void doAction(String oper, Map<String, Object> params);

	void doSend(String text);

	void doTyping(String text);
}
