/*
 * Dialog for filing a complaint about one transaction. It shows the transaction and mobile
 * numbers, lets the user pick a remark from a fixed list, and sends both through a TaskRequest
 * when Submit is pressed. onCreateView inflates the layout and fills the spinner.
 * onActivityCreated then reads the numbers back from the arguments and wires the listeners onto
 * the views found earlier. RemarkSelectedListener writes selectedRemark, SubmitClickListener reads
 * it, and ComplaintResultCallback closes the dialog on success.
 */
package com.norvalia;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ecommerce.modulelib.ViewIds;
import com.norvalia.CustomSpinners.CustomSpinner;
import com.norvalia.soap.TaskRequest;
import com.crashlytics.android.Crashlytics;

/**
 * Takes its values through a constructor, which also keeps them as arguments so that a recreated
 * dialog gets them back; the lint warning is turned off.
 */
@SuppressLint("ValidFragment")
public class ComplaintDialog extends DialogFragment {
	TextView trnNoText;
	TextView mobileNoText;
	Context context;
	Button submitButton;
	CustomSpinner remarkSpinner;
	/**
	 * Starts empty, and the placeholder entry never replaces it, so submitting without a choice
	 * sends an empty remark.
	 */
	String selectedRemark="";
	String trnNo;
	String mobileNo;

	/**
	 * The framework uses this constructor to recreate the fragment. In that case the values come
	 * only from the arguments.
	 */
	public ComplaintDialog(){
	}

	public ComplaintDialog(Context ctx,String trno,String number){
		context=ctx;
		trnNo=trno;
		mobileNo=number;
		Bundle args=new Bundle();
		// Stored as a two-element array, with index 0 the transaction number and index 1 the
		// mobile number. onActivityCreated reads them back in that order.
		args.putStringArray("complaint", new String[]{trno,number});
		setArguments(args);
	}
	public void submitComplaint(String trnNo,String remark)
	{
		try
		{
			if(BasePage.isNetworkConnected(getActivity()))
			{
				// The remark sent has the transaction number appended. For example, remark "Late
				// Recharge Success" with trn "123" sends "Late Recharge Success Trn No.: 123".
				TaskRequest request=new TaskRequest(getActivity(),new ComplaintResultCallback(this),"1",remark + " Trn No.: " + trnNo);
				request.execute("ComplaintRegister");
			}	
			else
			{
				BasePage.showErrorDialog(getActivity(), getResources().getString(AppResources.checkinternet),
		                 DrawableIds.error);		
			}	
		}
		catch(Exception ex)
		{
			// Errors are printed and reported to Crashlytics instead of being thrown, so a failed
			// submit leaves the dialog open.
			ex.printStackTrace();
			Crashlytics.logException(ex);
		}		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// getArguments() returns null when the no-argument constructor was used without
		// setArguments, and this line then throws.
		String[] complaint=getArguments().getStringArray("complaint");
		// Takes context from the host activity, since a recreated dialog gets none from the
		// constructor.
		context=getActivity();
		trnNo=complaint[0];
		mobileNo=complaint[1];
		trnNoText.setText(trnNo);
		mobileNoText.setText(mobileNo);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		remarkSpinner.setOnItemSelectedListener(new RemarkSelectedListener(this));
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes.custom_complaint_dialog, null, false);
		trnNoText=(TextView)view.findViewById(ViewIds.trnno);
		mobileNoText=(TextView)view.findViewById(ViewIds.mobileno);
		submitButton = (Button)view.findViewById(ViewIds.btnSubmit);
		remarkSpinner=(CustomSpinner) view.findViewById(ViewIds.number_spinner);
		getDialog().setTitle("Complaint");
		String[] remarkValueArray={"Customer Not Get Balance","Wrong Operator Recharge","Wrong Sub ID Recharge","Wrong Number Recharge","Wrong Amount Recharge","Late Recharge Success","Wrong Benefit Recharge", "Double Recharge Success"};
		// The placeholder must match the string RemarkSelectedListener compares against. Otherwise
		// it would be stored as the remark.
		remarkSpinner.setItems(remarkValueArray, "--- Select Remark ---");
		return view;
	}

}
