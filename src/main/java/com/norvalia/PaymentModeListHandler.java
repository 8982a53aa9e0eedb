/*
 * Payment-mode callback that ignores the MemberInfo list it receives. It only asks
 * owner.basePage.dataHolder to start "GetPaymentMode".
 */
package com.norvalia;

import java.util.ArrayList;

import com.norvalia.model.MemberInfo;
import com.norvalia.callback.PaymentModeListCallback;

class PaymentModeListHandler implements PaymentModeListCallback {
    final DrawerItemClickListener owner;

    PaymentModeListHandler(DrawerItemClickListener soapHandlerListener) {
        this.owner = soapHandlerListener;
    }

    @Override
    public void onResult(ArrayList<MemberInfo> list) {
        owner.basePage.dataHolder.start("GetPaymentMode");
    }
}
