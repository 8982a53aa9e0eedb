/*
 * Single-method contract that hands a list of MemberInfo objects to the implementer.
 */
package com.norvalia.callback;

import com.norvalia.model.MemberInfo;

import java.util.ArrayList;

/**
 * Receives the member list.
 */
public interface PaymentModeListCallback {
    void onResult(ArrayList<MemberInfo> list);
}
