/*
 * Runnable that leaves the splash screen. It opens GuideActivity when the activity's isFirstIn
 * flag is set and MainActivity otherwise. It then finishes the splash activity, so Back does not
 * return to it.
 */
package unnamed;

import android.content.Intent;

import com.fensaro.zkx.GuideActivity;
import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.SplashActivity;

public class SplashNavigator implements Runnable {
	
	final SplashActivity activity;
	
	public SplashNavigator(SplashActivity activity)
	{
		this.activity = activity;
	}
    @Override
	public void run() {
			Intent mainIntent = null;
			if (activity.isFirstIn){
				mainIntent = new Intent(activity.getApplication(),GuideActivity.class);
				
			}else {
				mainIntent = new Intent(activity.getApplication(),MainActivity.class); 
			}
			activity.startActivity(mainIntent);
			activity.finish();
		
	}

}
