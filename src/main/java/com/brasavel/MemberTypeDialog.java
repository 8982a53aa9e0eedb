/*
 * Shows a dialog that lists member types. On a tap, it writes the chosen type's numeric code and
 * its label into static members of Enquiry, then closes itself. onCreateView inflates the layout
 * and finds the list, and onActivityCreated attaches the adapter and this click listener once that
 * list exists. The adapter and onItemClick both read subMemberTypes, so a tapped position always
 * names the string that was shown.
 */
package com.brasavel;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MemberTypeDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    ListView typeList;
    String[] allMemberTypes = {"Master Distributor","Super Distributor","Distributor","Retailer","End User"};
    /**
     * Backs the visible list, and a row's position indexes straight into it. The order here
     * therefore decides which row yields which code.
     */
    String[] subMemberTypes = {"Super Distributor","Distributor","Retailer","End User"};
    String[] retailerMemberTypes = {"Distributor","Retailer"};

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so typeList is already assigned. Each string is shown in
        // the platform's one-line list row.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, subMemberTypes);
        typeList.setAdapter(dataAdapter);
        typeList.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.customdialoglayout, null, false);
        typeList = (ListView) view.findViewById(R.id.dialoglist);
        getDialog().setTitle("Memebr Type");
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Maps the selected member type to its numeric code
        switch (subMemberTypes[position]) {
            // Codes follow the array order: Super Distributor gives 1 and End User gives 4. A
            // label with no matching case leaves enquiryType as it was.
            case "Super Distributor":
                Enquiry.enquiryType ="1";
                break;
            case "Distributor":
                Enquiry.enquiryType ="2";
                break;
            case "Retailer":
                Enquiry.enquiryType ="3";
                break;
            case "End User":
                Enquiry.enquiryType ="4";
                break;
        }
        // The label goes to Enquiry's static view, so the caller can show the chosen type next to
        // the stored code.
        Enquiry.enquiryTypeView.setText(subMemberTypes[position]);
        getDialog().dismiss();
    }


}
