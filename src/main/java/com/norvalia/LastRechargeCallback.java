/*
 * Receives the last-recharge result. When the shared status code is "0", it builds a new
 * TransactionAdapter over the static OnlineDetail.detailList and sets it on the dialog's list.
 * Otherwise it shows the response message as a long toast.
 */
package com.norvalia;

import android.widget.Toast;

import com.norvalia.adapter.TransactionAdapter;
import com.norvalia.model.ApiResponse;
import com.norvalia.model.OnlineDetailItem;
import com.norvalia.callback.OnlineDetailAdapter;
import com.norvalia.soap.OnlineDetail;

import java.util.ArrayList;

class LastRechargeCallback implements OnlineDetailAdapter {
	final LastRechargeDialog dialog;

	LastRechargeCallback(LastRechargeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResult(ArrayList<OnlineDetailItem> result) {
		if (ApiResponse.getStatusCode().equals("0")) {
			dialog.adapter = new TransactionAdapter(dialog.getActivity(), LayoutRes.trnreport_custom_row,
					OnlineDetail.detailList);
			dialog.listView.setAdapter(dialog.adapter);
		} else {
			Toast.makeText(dialog.getActivity(), ApiResponse.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

}
