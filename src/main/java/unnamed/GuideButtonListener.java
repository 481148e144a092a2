/*
 * Click listener that passes every click to GuideActivity.enterMainFromListener with the activity
 * it was built with, whatever view was clicked.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.fensaro.zkx.GuideActivity;

public class GuideButtonListener implements OnClickListener {
	
	final GuideActivity activity;
	
	public GuideButtonListener(GuideActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		GuideActivity.enterMainFromListener(activity);
	}

}
