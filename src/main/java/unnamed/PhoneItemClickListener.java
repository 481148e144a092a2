/*
 * Item click handler for the phone list that StationDetailsListener fills. It reads the number
 * shown in the clicked row and starts a direct call through the StationDetails activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.fensaro.zkx.R;

class PhoneItemClickListener implements OnItemClickListener {
	
	final StationDetailsListener detailsListener;
	
	PhoneItemClickListener(StationDetailsListener detailsListener)
	{
		this.detailsListener = detailsListener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The number is taken from the clicked row's phonenum_phonelist text, not from position.
		TextView tv_phonenum = (TextView)view.findViewById(R.id.phonenum_phonelist);
		String phone_num = tv_phonenum.getText().toString();
		
		// ACTION_CALL dials without asking the user first. It needs the CALL_PHONE permission, and
		// without that permission startActivity throws a SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone_num));
		detailsListener.details.startActivity(intent);
	}

}
