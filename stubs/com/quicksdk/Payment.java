/*
 * Stand-in for QuickSDK's billing: nothing is paid here, so every order answers unpaid, unless a
 * test has called answerNextOrderPaid() for the next one. It keeps the last order and role info.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();

    private OrderInfo lastOrder;
    private GameRoleInfo lastRoleInfo;
    private boolean nextOrderPaid;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * Answers at once through the kept pay notifier, with no payment screen. QuickSDK's own pay
     * opens the channel's payment and answers later.
     */
    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        lastOrder = order;
        lastRoleInfo = roleInfo;
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (nextOrderPaid) {
            nextOrderPaid = false;
            notifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            notifier.onFailed(order.getCpOrderID(), "unpaid", "");
        }
    }

    /** For tests only: the next order answers paid. */
    public void answerNextOrderPaid() {
        nextOrderPaid = true;
    }

    public OrderInfo getLastOrder() {
        return lastOrder;
    }

    public GameRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }
}
