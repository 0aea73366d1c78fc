/*
 * Tests the wallet fragment and the withdrawal, statement, UPI and transfer screens against the
 * local Backend, editing the signed-in user's points, details and statement before a screen opens.
 * open builds and sets up an activity with an optional intent; replies are awaited with waitFor or
 * waitForToast, and outcomes are checked both on views and on the Backend.User fields the server
 * changed. Screens the app launches are taken from Robolectric's started-activity queue with
 * nextStarted, which also checks their class.
 */
package com.dorlelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.TCoinActivity;
import com.dorlelor.app.activityclass.TakeOutActivity;
import com.dorlelor.app.activityclass.UPIDActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;
import com.dorlelor.app.shareprefclass.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.fragments.WalletFragment;
import backend.Backend;

public class WalletTest extends ServerTestBase {
    private static final int GONE = View.GONE, VISIBLE = View.VISIBLE;

    /**
     * A null intent leaves Robolectric to build the default launch intent for the class.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void line(Backend.User user, String amount) {
        // Adds one withdrawal row to the user's server-side statement; the amount is a string, so
        // "-50" is shown as written.
        user.statement.add(Backend.map("amount", amount, "type", "Withdrawal", "remark", "upi", "date", "2026-01-02 10:00:00"));
    }

    @Test
    public void walletPageShowsPointsMinimumAndStatementAndOpensItsScreens() {
        line(signIn("9000000001"), "-50");
        // Points and the minimum are read from preferences, while the statement comes from the
        // server.
        AppPrefs.setPoints(context, "120");
        AppPrefs.putString(context, "minextractcoins", "500");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WalletFragment wallet = new WalletFragment();
        // commitNow adds the fragment synchronously, so its views exist when the static fields are
        // read just after.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, wallet).commitNow();
        assertEquals("120", WalletFragment.pointsText.getText().toString());
        // The amount is the point count behind a rupee sign: 120 points show as ₹ 120.
        assertEquals("₹ 120", WalletFragment.amountText.getText().toString());
        assertEquals("Minimum withdrawal points are - 500", WalletFragment.minWithdrawText.getText().toString());
        RecyclerView list = WalletFragment.transactionRecycler;
        // The statement loads asynchronously; one row must also hide the empty-list image.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(GONE, WalletFragment.emptyImage.getVisibility());
        // Creating and binding a holder by hand checks row formatting without laying out the
        // RecyclerView.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("₹ -50", ((TextView) row.itemView.findViewById(R.id.amount_text)).getText().toString());

        // A blank points value must display as 0; pausing and resuming the host makes the fragment
        // read it again.
        AppPrefs.setPoints(context, " ");
        host.pause().resume();
        assertEquals("0", WalletFragment.pointsText.getText().toString());
        wallet.withdrawCard.performClick();
        nextStarted(WithdrawNewActivity.class);
        wallet.upiThreeCard.performClick();
        // The card passes 3 under the extra named by R.string.UpI_ta; the default of 0 makes a
        // missing extra fail the check.
        assertEquals(3, nextStarted(UPIDActivity.class).getIntExtra(context.getString(R.string.UpI_ta), 0));
    }

    @Test
    public void amountDecidesTheMethodsAndBankIsPrefilled() {
        // The bank name in the user's server details must later be prefilled; until userData
        // arrives the method is bank_name.
        signIn("9000000002").details.put("bank_name", "State Bank");
        WithdrawNewActivity w = open(WithdrawNewActivity.class, null);
        waitFor(() -> w.userData != null);
        assertEquals("bank_name", w.paymentMethod);
        // Typing alone switches the method: 2000 selects upi and shows the UPI and QR options,
        // while 1999 returns to bank only, so the boundary lies between the two.
        w.amountInput.setText("2000");
        assertEquals("upi", w.paymentMethod);
        assertEquals(VISIBLE, w.upiLayout.getVisibility());
        assertEquals(VISIBLE, w.qrOption.getVisibility());
        assertEquals(GONE, w.bankLayout.getVisibility());
        w.qrOption.performClick();
        assertEquals(VISIBLE, w.qrLayout.getVisibility());
        // Dropping back below the boundary hides the QR option chosen just before and shows the
        // bank form with the prefilled name.
        w.amountInput.setText("1999");
        assertEquals("bank_name", w.paymentMethod);
        assertEquals(GONE, w.upiOption.getVisibility());
        assertEquals(GONE, w.qrOption.getVisibility());
        assertEquals(VISIBLE, w.bankLayout.getVisibility());
        assertEquals("State Bank", w.bankNameInput.getText().toString());
    }

    @Test
    public void withdrawalChecksTheFormThenShowsTheRepliesOutcome() {
        Backend.User user = signIn("9000000003");
        // With 3000 server points and a minimum of 500: 499 is refused on the device before any
        // request, which is why that toast is read without waiting; 5000 reaches the server and is
        // refused; 2500 succeeds.
        user.points = 3000;
        AppPrefs.putString(context, "minextractcoins", "500");
        AppPrefs.putString(context, "ppUPIId", "me@upi");
        WithdrawNewActivity w = open(WithdrawNewActivity.class, null);
        View submit = w.findViewById(R.id.submit_button);
        w.amountInput.setText("499");
        submit.performClick();
        assertEquals("Enter an amount of at least 500", ShadowToast.getTextOfLatestToast());

        w.amountInput.setText("5000");
        // Reset so the wait sees the new toast rather than the minimum warning still stored.
        ShadowToast.reset();
        submit.performClick();
        assertEquals("Insufficient points", waitForToast());
        assertFalse(w.isFinishing());

        w.amountInput.setText("2500");
        submit.performClick();
        waitFor(w::isFinishing);
        assertEquals("Withdrawal request of 2500 sent", ShadowToast.getTextOfLatestToast());
        // The new statement row's remark joins the method with the UPI id stored in preferences.
        assertEquals("upi me@upi", user.statement.get(0).get("remark"));
    }

    @Test
    public void statementShowsItsRowsRefreshesOnPullAndSignsOutOn505() throws Exception {
        Backend.User user = signIn("9000000004");
        TakeOutActivity t = open(TakeOutActivity.class, null);
        // The first load ends when refreshing stops; an empty statement shows the empty view and a
        // toast.
        waitFor(() -> !t.swipeRefreshLayout.isRefreshing());
        assertEquals(VISIBLE, t.emptyView.getVisibility());
        assertEquals("No transactions yet", ShadowToast.getTextOfLatestToast());
        line(user, "-20");
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, the same callback a pull gesture reaches.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(t.swipeRefreshLayout)).onRefresh();
        waitFor(() -> t.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(GONE, t.emptyView.getVisibility());

        // A token the server does not know makes the statement load sign out: sign-in is started
        // and the screen finishes.
        AppPrefs.setSignInToken(context, "unknown");
        TakeOutActivity signedOut = open(TakeOutActivity.class, null);
        waitForStarted(AuthActivity.class);
        assertTrue(signedOut.isFinishing());
    }

    @Test
    public void upiIdOfTheChosenKindIsUpdatedAndStored() {
        Backend.User user = signIn("9000000005");
        AppPrefs.putString(context, "ppUPIId", "old@upi");
        // Kind 2 goes in the extra; the input starts with the UPI id already stored.
        Intent intent = new Intent(context, UPIDActivity.class).putExtra(context.getString(R.string.UpI_ta), 2);
        UPIDActivity u = open(UPIDActivity.class, intent);
        assertEquals("old@upi", u.upiInput.getText().toString());
        // An empty id is refused on the device, leaving no progress view and the screen open.
        u.upiInput.setText("");
        u.findViewById(R.id.save_button).performClick();
        assertEquals("Enter a UPI id", waitForToast());
        assertEquals(GONE, u.progressView.getVisibility());
        assertFalse(u.isFinishing());
        u.upiInput.setText("new@upi");
        u.findViewById(R.id.save_button).performClick();
        // Saving stores the id in preferences and, for kind 2, in the server's phonepe_mobile_no
        // detail.
        waitFor(u::isFinishing);
        assertEquals("new@upi", AppPrefs.getString(context, "ppUPIId"));
        assertEquals("new@upi", user.details.get("phonepe_mobile_no"));
    }

    @Test
    public void transferNeedsTenDigitsVerifiesTheReceiverThenSends() {
        Backend.User me = signIn("9000000006");
        me.points = 100;
        Backend.User other = backend.user("9123456789");
        TCoinActivity c = open(TCoinActivity.class, null);
        // Verify is enabled only at ten digits; nine keep it disabled.
        c.mobileInput.setText("912345678");
        assertFalse(c.verifyButton.isEnabled());
        c.mobileInput.setText("9999999999");
        assertTrue(c.verifyButton.isEnabled());
        c.verifyButton.performClick();
        // A number with no user on the server gives a toast and keeps the receiver card hidden.
        assertEquals("No other user has this number", waitForToast());
        assertEquals(GONE, c.userCard.getVisibility());

        c.mobileInput.setText("9123456789");
        c.verifyButton.performClick();
        // A known number shows the card with the receiver's name and the amount field, and hides
        // verify.
        waitFor(() -> c.userCard.getVisibility() == VISIBLE);
        assertEquals(other.name, c.userNameView.getText().toString());
        assertEquals(VISIBLE, c.amountField.getVisibility());
        assertEquals(GONE, c.verifyButton.getVisibility());
        c.amountField.setText("40");
        ShadowToast.reset();
        c.sendButton.performClick();
        assertEquals("40 points sent to " + other.name, waitForToast());

        // Editing the number back to nine digits undoes the verification, so a verified receiver
        // cannot be kept after the number changes.
        c.mobileInput.setText("912345678");
        assertEquals(GONE, c.userCard.getVisibility());
        assertEquals(GONE, c.sendButton.getVisibility());
        assertFalse(c.verifyButton.isEnabled());
    }
}
