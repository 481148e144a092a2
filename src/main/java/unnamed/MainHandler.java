/*
 * Message handler that holds a MainActivity; its handleMessage does nothing, so every message sent
 * to it is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fensaro.zkx.MainActivity;

public class MainHandler extends Handler {
	final MainActivity activity;
	
	public MainHandler(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
	}

}
