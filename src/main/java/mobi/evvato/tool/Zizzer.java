/*
 * One shared instance wraps the system vibrator to mark a span tied to a chat message. begin
 * stores the message and chat ids in a fresh response and vibrates for at most three seconds. end
 * stops vibration and returns that response, which is null if begin never ran.
 */
package mobi.evvato.tool;

import android.content.Context;
import android.os.Vibrator;

public class Zizzer{
	private ZResponce responce;
	private Vibrator vibrator;
	private static Zizzer instance;
	
	public final static long MAX_VIBRATE_TIME = 3000l;
	
	private Zizzer(Context mContext){
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public static Zizzer getInstance(Context mContext){
		if(instance == null){
			instance = new Zizzer(mContext);
		}
		return instance;
	}
	
	public void begin(String startMsgId, String chatId){
		this.responce = new ZResponce();
		responce.startMsgId = startMsgId;
		responce.chatId = chatId;
		
		vibrator.vibrate(MAX_VIBRATE_TIME);
	}
	
	public ZResponce end(){
		vibrator.cancel();
		return responce;
	}
	
	public class ZResponce{
		public String chatId;
		public String startMsgId;

	}
	
}
