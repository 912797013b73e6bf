/*
 * Robolectric tests showing that role data and charges reach QuickSDK's User and Payment with the
 * right fields, and that cancelling the exit dialog keeps the game running. The role fields a
 * payment carries come from the last SendRole_GS call, so the order of calls decides what a charge
 * sends. The last charge test also checks that charges made from a game thread are posted to the
 * main looper one at a time.
 */
package com.obbenix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.obbenix.callback.guopan.ChannelInstance;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Role data, charge, exit. */
@RunWith(RobolectricTestRunner.class)
public class RoleChargeExitTest extends GameTestBase {

    /**
     * Fixed role values, which the assertions read back: zone 3, role id 42, level 9, balance 77
     * of "gold" and party "guild".
     */
    private static void sendRole(String type, String zonename, String rolename) {
        SDKInterface.Instance.SendRole_GS("97k", type, 3, zonename, 42L, rolename, "p1", "mage", "f", 9,
                500, 2, 1, "gold", 77, 5, "guild", 6, "elder");
    }

    private static void charge() {
        charge("O9");
    }

    private static void charge(String gameOrderID) {
        // Zone 3 and amount 6. C42, U1 and the order id end up in the extras string.
        SDKInterface.Instance.Charge_GS("97k", 3, 6, "60 gems", "gem60", "C42", "hero", "U1", gameOrderID,
                "tok", "otok", "20260101000000", 77, 2, 9, "guild", "zone 3");
    }

    @Test
    public void createRoleReachesQuickSdk() {
        sendRole("createRole", "zone 3", "hero");
        GameRoleInfo info = User.getInstance().getGameRoleInfo();
        // Every numeric role field reaches QuickSDK as a decimal string.
        assertEquals("3", info.getServerID());
        assertEquals("zone 3", info.getServerName());
        assertEquals("hero", info.getGameRoleName());
        assertEquals("42", info.getGameRoleID());
        assertEquals("9", info.getGameUserLevel());
        assertEquals("77", info.getGameBalance());
        assertEquals("guild", info.getPartyName());
        // The createRole type sets the create flag. Any other type, such as levelUp, clears it.
        assertTrue(User.getInstance().isCreateRole());

        sendRole("levelUp", "zone 3", "hero");
        assertFalse(User.getInstance().isCreateRole());

        SDKRole role = new SDKRole();
        role.zonename = "zone 4";
        role.rolename = "hero";
        role.balance = null;
        ChannelInstance.Instance.SendRole(role);
        // A null balance group is sent as balance "0" instead of failing.
        assertEquals("0", User.getInstance().getGameRoleInfo().getGameBalance());
    }

    @Test
    public void roleWithoutZoneOrNameSendsNothing() {
        // Clearing the kept role first makes any new one visible. An empty zone name or an empty
        // role name sends nothing.
        User.getInstance().setGameRoleInfo(null, null, false);
        sendRole("createRole", "", "hero");
        sendRole("createRole", "zone 3", "");
        assertNull(User.getInstance().getGameRoleInfo());
    }

    @Test
    public void chargeIsUnpaidUnlessATestPays() throws InterruptedException {
        charge();
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("gem60", order.getGoodsID());
        assertEquals("60 gems", order.getGoodsDesc());
        // The extras join serverid, charid, uid and oid with '*'. Zone 3, C42, U1 and O9 give
        // serverid-3*charid-C42*uid-U1*oid-O9.
        assertEquals("serverid-3*charid-C42*uid-U1*oid-O9", order.getExtrasParams());
        GameRoleInfo role = Payment.getInstance().getLastRoleInfo();
        // With no role sent yet in this test, the payment's role carries 0 and the filler text for
        // party and server name.
        assertEquals("0", role.getGameBalance());
        assertEquals("无", role.getPartyName());
        assertEquals("无", role.getServerName());
        // An unpaid order shows a failure tip naming its cpOrderID and the notifier's message.
        assertTrue(tips().contains("支付失败:pay failed,cpOrderID:" + order.getCpOrderID() + ",message:unpaid"));

        sendRole("createRole", "zone 3", "hero");
        // Only the next pay answers success, and the flag resets after one order.
        Payment.getInstance().answerNextOrderPaid();
        charge();
        role = Payment.getInstance().getLastRoleInfo();
        assertEquals("77", role.getGameBalance());
        assertEquals("guild", role.getPartyName());
        assertEquals("zone 3", role.getServerName());
        String cpOrderID = Payment.getInstance().getLastOrder().getCpOrderID();
        // Only the start and the cpOrderID ending of the success tip are fixed; the text between
        // is not checked.
        assertTrue(tips().stream().anyMatch(t -> t.startsWith("支付成功") && t.endsWith(",cpOrderID:" + cpOrderID)));

        // The game's thread asks twice before the UI thread starts the first payment.
        Thread game = new Thread(() -> {
            charge("O10");
            charge("O11");
        });
        game.start();
        // join ensures both charges are queued before the main looper runs anything.
        game.join();
        // Running a single task starts only the first payment. The last order is O10, so the two
        // charges were queued separately and in call order.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("serverid-3*charid-C42*uid-U1*oid-O10", Payment.getInstance().getLastOrder().getExtrasParams());
        // idle runs the rest, including O11's payment.
        shadowOf(Looper.getMainLooper()).idle();

        ChannelInstance.Instance.showPayResult("paid");
        // showPayResult shows its text as a toast.
        assertEquals("paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAsksFirstAndCancelKeepsPlaying() {
        // ExitGame_GS shows the game's own dialog, whose title, message and button texts are
        // pinned below.
        SDKInterface.Instance.ExitGame_GS("97k");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("退出", shadow.getTitle().toString());
        assertEquals("是否退出游戏?", shadow.getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and leaves the activity running, so nothing exits.
        assertFalse(activity.isFinishing());
    }
}
