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
		// MainActivity opens with the extra fragId set to 3. The current activity is not finished.
		i.putExtra("fragId", 3);
		parent.adapter.activity.startActivity(i);
	}

}
