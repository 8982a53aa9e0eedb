/*
 * Handles the complaint reply. It closes the dialog only when the shared status code is "0", and
 * in every case shows the response message as a long toast.
 */
package com.norvalia;

import android.widget.Toast;

import com.norvalia.model.ApiResponse;
import com.norvalia.callback.ResultCallback;

class ComplaintResultCallback implements ResultCallback {
	final ComplaintDialog dialog;
	ComplaintResultCallback(ComplaintDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onResult(String result) 
	{
		if (ApiResponse.getStatusCode().equals("0")) {
			dialog.getDialog().dismiss();
		}
		Toast.makeText(dialog.context, ApiResponse.getMessage(), Toast.LENGTH_LONG).show();
	}

}
