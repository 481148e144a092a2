package unnamed;

import android.content.Intent;
import android.view.View;

import com.fensaro.zkx.MainActivity;
import com.fensaro.zkx.widget.AlertLoginDialog.MyDialogInt;

class LoginDialogListener implements MyDialogInt {
	
	final StationItemClickListener parent;
	
	LoginDialogListener(StationItemClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		Intent i = new Intent(parent.adapter.activity, MainActivity.class);
		// MainActivity opens on its fourth tab. The current activity is not finished.
		i.putExtra("fragId", MainActivity.TAB_INDEX_TAB_4);
		parent.adapter.activity.startActivity(i);
	}

}
