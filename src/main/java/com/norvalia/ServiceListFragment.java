/*
 * Shows the services of one category as a list with logos. newInstance stores a tab position in
 * the arguments, and onCreate maps that position to a ServiceType value. onCreateView, which the
 * fragment lifecycle runs after onCreate, loads matching rows from the local database through
 * getServices and binds them to an ImageHeadingAdapter. When any rows are found it also starts
 * downloadImages. ServiceItemClickListener indexes the same services list by row position, so the
 * adapter and the listener must keep seeing one list.
 */
package com.norvalia;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norvalia.HelperLib.DatabaseHelper;
import com.norvalia.adapter.ImageHeadingAdapter;
import com.norvalia.model.AppConfig;
import com.norvalia.model.ServiceItem;

import java.io.File;
import java.util.ArrayList;

import com.crashlytics.android.Crashlytics;

public class ServiceListFragment extends Fragment {

    ImageHeadingAdapter adapter;
    BasePage basePage;
    /**
     * Set in onCreateView from getServices and not null after that. ServiceItemClickListener and
     * downloadImages both index into it.
     */
    ArrayList<ServiceItem> services;
    final String serviceCode = "686"; // Error code reference
    /**
     * Set in onCreate from the tab position, before onCreateView uses it for the database query.
     */
    private int serviceType;

    TextView notFoundView;
    File storageDir;


    public ServiceListFragment() {}

    /**
     * Use this factory rather than the bare constructor. onCreate reads the "position" argument
     * through getArguments(), so a fragment created without arguments fails there.
     */
    public static ServiceListFragment newInstance(int position) {
        ServiceListFragment fragment = new ServiceListFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.utilityservices_fragment, container, false);
        // A separate BasePage instance, not the hosting activity. In this class it serves only the
        // isExternalStorageMounted and downloadServiceLogo calls in downloadImages.
        basePage = new BasePage();
        ListView listView = (ListView) rootView.findViewById(R.id.utilityservice_list);
        notFoundView = (TextView) rootView.findViewById(R.id.service_not_found);

        services = getServices(getActivity(), serviceType);

        // With no rows, the list is hidden and the not-found text is shown. In that case the
        // adapter stays unset and downloadImages does not run.
        if (services.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            notFoundView.setVisibility(View.GONE);
            adapter = new ImageHeadingAdapter(getActivity(), R.layout.row_layout, services);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            downloadImages();
        } else {
            notFoundView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new ServiceItemClickListener(this));
        return rootView;
    }

    /**
     * Reads every row of the operator list table whose ServiceType column equals type as text
     * (type 17 queries "17") into ServiceItem objects, in cursor order. It returns an empty list,
     * not null, when nothing matches or the cursor is null, and it closes both the cursor and the
     * database before returning.
     */
    public ArrayList<ServiceItem> getServices(Context context, int type) {
        DatabaseHelper db = new DatabaseHelper(context);
        Cursor cursor = db.queryByColumn(DatabaseHelper.operatorListTable, "ServiceType", "" + type);
        ArrayList<ServiceItem> moduleList = new ArrayList<>();

        // moveToFirst followed by a do-while is valid only because the count was checked first. On
        // an empty cursor the loop body would read a row that does not exist.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                String serviceId = cursor.getString(cursor.getColumnIndex("ServiceID"));
                String serviceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String smsCode = cursor.getString(cursor.getColumnIndex("SMSCode"));
                String serviceMode = cursor.getString(cursor.getColumnIndex("ServiceMode"));
                int serviceImageCode = cursor.getInt(cursor.getColumnIndex("UBServices"));

                ServiceItem item = new ServiceItem();
                item.setServiceId(serviceId);
                item.setServiceName(serviceName);
                item.setSmsCode(smsCode);
                item.setServiceMode(serviceMode);
                item.setUbServices(serviceImageCode);

                moduleList.add(item);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return moduleList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int position = getArguments().getInt("position");

        // Tab position to service type stored in the database
        switch (position) {
            case 0: serviceType = 14; break;
            case 1: serviceType = 17; break;
            case 2: serviceType = 12; break;
            case 3: serviceType = 11; break;
            case 4: serviceType = 18; break;
            case 5: serviceType = 19; break;
            // Positions 0 to 5 map to the values above. For example, position 2 gives 12, and
            // getServices then queries "12"; any other position gives 0.
            default: serviceType = 0;
        }
    }

    /**
     * Fetches a logo for each listed service that has no local file yet. Without both storage
     * permissions it only requests them, with request code 1, and fetches nothing during that
     * call.
     */
    public void downloadImages() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!BasePage.hasPermissions(getActivity(), permissions)) {
            ActivityCompat.requestPermissions(getActivity(), permissions, 1);
        } else {
            if (services != null && services.size() > 0) {
                // External storage is used when mounted; otherwise the data directory is used as
                // the base path.
                storageDir = basePage.isExternalStorageMounted()
                        ? Environment.getExternalStorageDirectory()
                        : Environment.getDataDirectory();

                for (int i = 0; i < services.size(); i++) {
                    // The logo path is storage/app name/service id.jpg. For example, service id
                    // 123 gives a file named 123.jpg under the app-name folder.
                    File imageFile = new File(storageDir.getAbsoluteFile() + "/" + AppConfig.getAppName() + "/" + services.get(i).getServiceId() + ".jpg");
                    // Only missing files start a download, so calling this again does not fetch
                    // logos that are already stored.
                    if (!imageFile.exists()) {
                        try {
                            // Connectivity is checked for each service, so while offline the
                            // missing logos are skipped without any message.
                            if (BasePage.isNetworkConnected(getActivity())) {
                                basePage.downloadServiceLogo(getActivity(), services.get(i).getServiceId(), "0", serviceCode);
                                // The list is refreshed after each download call so that rows can
                                // pick up the new image.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A failure is printed, reported to Crashlytics and shown as "686 - "
                            // followed by the error_occured text. The loop then continues with the
                            // next service.
                            e.printStackTrace();
                            Crashlytics.logException(e);
                            BasePage.showErrorDialog(getActivity(), serviceCode + " - " + getResources().getString(AppResources.error_occured), DrawableIds.error);
                        }
                    }
                }
            }
        }
    }
}
