package com.brasavel.PushNotification;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvalia.BasePage;
import com.norvalia.model.ApiResponse;

/**
 * Copies MessagingService.lastBalance into ApiResponse and then broadcasts a balance update.
 */
class BalanceHandler extends Handler {
    final MessagingService service;

    BalanceHandler(MessagingService service,Looper searchLooper){
        super(searchLooper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // with wallet type 2 the stored balance has two parts split by "|"; only the first one is replaced
        ApiResponse.setBalance(ApiResponse.getWalletType() == 2
                && ApiResponse.getBalance().contains("|") ? MessagingService.lastBalance + "|" + ApiResponse.getBalance().substring(ApiResponse.getBalance().indexOf("|") + 1) : MessagingService.lastBalance);

        BasePage.sendBalanceUpdate(service.getBaseContext());
    }
}
