/*
 * A member-list callback that ignores its result, used where a list reload needs no follow-up on
 * screen.
 */
package com.brasavel;

import java.util.ArrayList;

import com.norvalia.model.MemberInfo;
import com.norvalia.callback.PaymentModeListCallback;

class EmptyListCallback implements PaymentModeListCallback {

    final RegistrationClickListener owner;

   EmptyListCallback(RegistrationClickListener owner) {
	   this.owner = owner;
	}

    @Override
	public void onResult(ArrayList<MemberInfo> LedgerInfo) {

		//nothing to do with the result
	}

}
