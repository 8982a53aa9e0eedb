/*
 * Stores the spinner's chosen remark in the complaint dialog, skipping the placeholder entry.
 * Picking the placeholder after a real remark therefore keeps that earlier remark.
 */
package com.norvalia;

import android.view.View;
import android.widget.AdapterView;

class RemarkSelectedListener implements AdapterView.OnItemSelectedListener {
	final ComplaintDialog dialog;
	RemarkSelectedListener(ComplaintDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) 
	{
			if(!adapterView.getSelectedItem().equals("--- Select Remark ---"))
			{
				dialog.selectedRemark=adapterView.getSelectedItem().toString();
			}
	}
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) 
	{
	}
}
