/*
 * Dialog listing recent recharges, with Refresh and Cancel buttons. onCreateView inflates the
 * layout and binds the list to whatever OnlineDetail.detailList holds at that moment.
 * onActivityCreated then attaches the button listeners. Refresh calls fetchLastRecharge, which
 * sends a request when a network is present; LastRechargeCallback replaces the adapter once the
 * data arrives.
 */
package com.norvalia;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ecommerce.modulelib.ViewIds;
import com.norvalia.adapter.TransactionAdapter;
import com.norvalia.soap.OnlineDetail;
import com.crashlytics.android.Crashlytics;

public class LastRechargeDialog extends DialogFragment {
	ListView listView;
	TransactionAdapter adapter;
	Button cancelButton,refreshButton;

	/**
	 * Not called when the dialog opens, only from the Refresh button, so new rows appear only
	 * after a refresh.
	 */
	public void fetchLastRecharge()
	{
		try
		{
			if(BasePage.isNetworkConnected(getActivity()))
			{
				OnlineDetail request=new OnlineDetail(getActivity(),new LastRechargeCallback(this),"TRNNO","SERNAME","CUSTNO","AMT","STATUS","TRNDATE","OPRID","STATUSMSG","SERID","SERTYPE");
				request.fetchOnlineDetail("GetLastRecharge");
			}	
			else
			{
				 BasePage.showErrorDialog(getActivity(), getResources().getString(AppResources.checkinternet),
		                 DrawableIds.error);		
			}	
		}
		catch(Exception ex)
		{
			// Failures are printed and sent to Crashlytics. The list keeps its current rows.
			ex.printStackTrace();
			Crashlytics.logException(ex);
		}
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The buttons were found in onCreateView, which runs before this method, so the fields are
		// already set here.
		refreshButton.setOnClickListener(new LastRechargeRefreshClickListener(this));
		cancelButton.setOnClickListener(new CloseDialogClickListener(this));
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.lastrecharge_report, null, false);
		listView = (ListView) view.findViewById(ViewIds.listLastRecharge);
		// Shows rows already in the shared static list, so the dialog can open with results from
		// an earlier fetch.
		adapter = new TransactionAdapter(getActivity(), LayoutRes.trnreport_custom_row,
					OnlineDetail.detailList);
		listView.setAdapter(adapter);
		getDialog().setTitle("Recharges");
		cancelButton = (Button) view.findViewById(ViewIds.btnCancel);
		refreshButton = (Button) view.findViewById(ViewIds.btnReferesh);
		return view;
	}

}
