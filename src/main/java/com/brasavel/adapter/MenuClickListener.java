/*
 * Handles a tap on a menu cell by matching the cell's service name against string resources in
 * order and acting on the first match. Most matches build an Intent for a screen, which is started
 * before the current Activity is finished. Other matches act and return early without finishing
 * it: opening a web address, showing the redeem dialog, opening the top-up request list through
 * the adapter, launching the e-commerce module, or showing a "Coming Soon" snackbar. A name with
 * no match does nothing.
 */
package com.brasavel.adapter;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.norvalia.OSerDynamicOpt;
import com.ecommerce.modulelib.EcommerceLauncher;
import com.brasavel.ComplaintRegister;
import com.brasavel.ComplaintStatus;
import com.brasavel.DTH;
import com.brasavel.DTHActivation_connection;
import com.brasavel.KYCUpload;
import com.brasavel.Postpaid;
import com.brasavel.Prepaid;
import com.brasavel.R;
import com.brasavel.RedeemDiscountDialog;
import com.brasavel.Registration;
import com.brasavel.ReportList;
import com.brasavel.TopupRequest;
import com.brasavel.TopupTransfer;
import com.brasavel.TransactionStatus;
import com.brasavel.VoucherEntry;
import com.brasavel.VoucherReportsInput;
import com.brasavel.memberdebit;
import com.brasavel.settingList;

class MenuClickListener implements View.OnClickListener {


    final GridRowAdapter adapter;
    final int position;


    /**
     * Each menu cell gets its own listener holding its adapter and position.
     */
    MenuClickListener(GridRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;
        // The name is read from the adapter's items at the position captured when the cell was
        // bound.
        String opname = adapter.items.get(position).getServiceName();

        // Comparisons use exact, case-sensitive equals, except for the top-up request list, which
        // ignores case; the resource strings come from the adapter's context, so they follow the
        // current locale.
        if (opname.equals(adapter.context.getResources().getString(
                R.string.lbl_postpaid))) {
            intent = new Intent(adapter.context, Postpaid.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.lbl_prepaid))) {
            intent = new Intent(adapter.context, Prepaid.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.lbl_dth))) {
            intent = new Intent(adapter.context, DTH.class);


        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_reports))) {
            intent = new Intent(adapter.context, ReportList.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_complaint))) {
            intent = new Intent(adapter.context, ComplaintRegister.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_mdebit))) {
            intent = new Intent(adapter.context, memberdebit.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_complaint_status))) {
            intent = new Intent(adapter.context, ComplaintStatus.class);


        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_Registration))) {
            intent = new Intent(adapter.context, Registration.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_topup))) {
            intent = new Intent(adapter.context, TopupTransfer.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_voucher))) {
            intent = new Intent(adapter.context, VoucherEntry.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.trnstatus))) {
            intent = new Intent(adapter.context, TransactionStatus.class);


        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.txt_vouchersummary))) {
            // Only this branch passes an extra; every other screen is started with a bare Intent.
            intent = new Intent(adapter.context, VoucherReportsInput.class);
            intent.putExtra("activity_name", "Homepage");


        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.offlineservices))) {
            intent = new Intent(adapter.context, OSerDynamicOpt.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.setting))) {
            intent = new Intent(adapter.context, settingList.class);
        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.topuprequest))) {
            intent = new Intent(adapter.context, TopupRequest.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.whatsup))) {


            // Opens a fixed web address with ACTION_VIEW so the system picks a handler; the menu
            // Activity stays open.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://wa.me/+91 9000000000"));
            adapter.context.startActivity(i);
            return;

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.redeem))) {
            // The cast requires the context to be an Activity; the dialog is shown over the
            // current screen, which stays open.
            FragmentManager fm = ((Activity) adapter.context)
                    .getFragmentManager();

            RedeemDiscountDialog objDialog = new RedeemDiscountDialog();

            objDialog.show(fm, "dialog");


            return;


        } else if (opname.equalsIgnoreCase(adapter.context.getResources().getString(
                R.string.topuprequestlist))) {
            // The adapter opens the list itself, and the current Activity is not finished.
            adapter.openTopupRequestList(adapter.context);


            return;

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.bus_st)) || opname.equals(adapter.context.getResources().getString(
                R.string.bus_private))) {

            // Both bus entries only show a short "Coming Soon" message anchored to the adapter's
            // root view.
            Snackbar.make(adapter.rootView, "Coming Soon", Snackbar.LENGTH_SHORT)
                    .show();
            return;
        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.dth_activation))) {
            intent = new Intent(adapter.context, DTHActivation_connection.class);

        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.flightbooking)) || opname.equals(adapter.context.getResources().getString(
                R.string.hotelbooking)) || opname.equals(adapter.context.getResources().getString(R.string.mtransfer)) || opname.equals(adapter.context.getResources().getString(R.string.irctc_booking)) || opname.equals(adapter.context.getResources().getString(R.string.movie_booking))) {

            // Five more services share the same Coming Soon response.
            Snackbar.make(adapter.rootView, "Coming Soon", Snackbar.LENGTH_SHORT)
                    .show();
            return;
        } else if (opname.equals(adapter.context.getResources().getString(
                R.string.ecommerce))) {

            // The e-commerce module is launched with the current Activity passed in directly, and
            // this screen is left open.
            EcommerceLauncher.launch((Activity) adapter.context);
            return;
        }

        else if (opname.equals(adapter.context.getResources().getString(
                R.string.kyc_upload))) {
            intent = new Intent(adapter.context, KYCUpload.class);
        }

        // intent is null only when no branch matched, since every branch that does not set it
        // returns early.
        if(intent!=null){
            // Finishing the menu Activity after starting the new screen removes it from the back
            // stack, so Back from the new screen skips it.
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).finish();
        }


    }

}
