/*
 * A base fragment that gives each instance its own HTTP client, request params and loading dialog,
 * built in onCreate. The fields are public and stay null until onCreate has run.
 */
package com.example.car.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.car.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class BsFragment extends Fragment {
		
			 public AsyncHttpClient cilent;
			 public LoadingDialog dialog;
			 public RequestParams params;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cilent = new AsyncHttpClient();
		params = new RequestParams();
		// getActivity() supplies the dialog's context; it is non-null here because onCreate runs
		// after the fragment is attached.
		dialog = new LoadingDialog(getActivity());
	}
}
