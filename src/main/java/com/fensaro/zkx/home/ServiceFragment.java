/*
 * Shows the service screen with two buttons, one opening BusinessIntroduce and the other
 * StationIntroduce, and this fragment is the click listener for both.
 */
package com.fensaro.zkx.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.fensaro.zkx.BusinessIntroduce;
import com.fensaro.zkx.R;
import com.fensaro.zkx.StationIntroduce;

public class ServiceFragment extends Fragment implements OnClickListener {
	private View rootView;
	
	private Button businessButton = null;
	private Button stationButton = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_service, container, false);
		 // Both ids must exist in fragment_service, because the listener calls below dereference
		 // the views found.
		 businessButton = (Button) rootView.findViewById(R.id.business_button);
		 stationButton = (Button) rootView.findViewById(R.id.station_button);
		
		 businessButton.setOnClickListener(this);
		 stationButton.setOnClickListener(this);
		return rootView;
	}
	@Override
	public void onClick(View v) {
		// The two checks are separate ifs, but a view id matches at most one, so each tap starts
		// at most one activity.
		if (v.getId() == R.id.business_button) {
			Intent intent = new Intent(getActivity(),BusinessIntroduce.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.station_button) {
			Intent intent = new Intent(getActivity(),StationIntroduce.class);
			startActivity(intent);
		}
	}

}
