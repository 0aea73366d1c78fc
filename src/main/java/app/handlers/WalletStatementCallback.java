/*
 * Fills TakeOutActivity's statement list from a wallet-history reply. On a success status, it
 * stores the list on the screen, attaches a new LinearLayoutManager and StatementAdapter, and
 * toggles the empty view by list size. A session code signs the user out. The server's message is
 * toasted for every 2xx reply, and the swipe-refresh spinner stops on every path, including
 * failure.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.StatementAdapter;

import com.dorlelor.app.R;
import com.dorlelor.app.activityclass.AuthActivity;
import com.dorlelor.app.activityclass.TakeOutActivity;
import com.dorlelor.app.responseclass.DataWalletHistory;
import com.dorlelor.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletStatementCallback implements Callback {

    public final TakeOutActivity screen;
    public final TakeOutActivity host;
    @Override public final void onFailure(final Call call, final Throwable error) {
        onFailure(screen, host, error);
    }
    @Override public final void onResponse(final Call call, final Response response) {
        onResponse(host, screen, response);
    }
    public WalletStatementCallback(TakeOutActivity screen, TakeOutActivity host) {
        this.screen = screen;
        this.host = host;
    }

    private void onFailure(final TakeOutActivity screen, final TakeOutActivity host, final Throwable error) {
        screen.swipeRefreshLayout.setRefreshing(false);
        System.out.println("walletStatement error " + error);
        Toast.makeText(host, screen.getString(R.string.something_went_wrong_try_again), Toast.LENGTH_SHORT).show();
    }

    private void onResponse(final TakeOutActivity host, final TakeOutActivity screen, final Response response) {
        if (response.raw().isSuccessful()) {
            final DataWalletHistory history = (DataWalletHistory) response.body();
            // 505 means the session is no longer valid
            if (history.getCode().equalsIgnoreCase("505")) {
                AppPrefs.signOut(host);
                Toast.makeText(host, history.getMessage(), Toast.LENGTH_SHORT).show();
                screen.startActivity(new Intent(host, AuthActivity.class));
                screen.finish();
            }
            if (history.getStatus().equalsIgnoreCase(screen.getString(R.string.success))) {
                // getStatement must return a non-null list, because isEmpty is called on it below.
                screen.statementList = history.getData().getStatement();
                // A fresh layout manager and adapter are attached on every refresh; the existing
                // adapter is not updated.
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(host);
                screen.recyclerView.setLayoutManager(linearLayoutManager);
                final StatementAdapter statementAdapter = new StatementAdapter(host, screen.statementList);
                screen.recyclerView.setAdapter(statementAdapter);
                if (!screen.statementList.isEmpty()) {
                    screen.emptyView.setVisibility(View.GONE);
                }
                else {
                    screen.emptyView.setVisibility(View.VISIBLE);
                }
            }
            // This sits outside the status check, so it shows for both success and other statuses.
            Toast.makeText(host, history.getMessage(), Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(host, screen.getString(R.string.internal_server_error), Toast.LENGTH_SHORT).show();
        }
        // Stops the refresh spinner whether or not the body was handled.
        screen.swipeRefreshLayout.setRefreshing(false);
    }

}
