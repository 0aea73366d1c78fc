package app.fragments;

import com.dorlelor.app.responseclass.DataWalletHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills WalletFragment.withdrawItems from the wallet statement and shows the list again. A failed
 * request leaves the list as it was.
 */
public final class WalletItemsCallback implements Callback<DataWalletHistory> {

    @Override
    public void onResponse(Call<DataWalletHistory> call, Response<DataWalletHistory> response) {
        DataWalletHistory history = response.body();
        if (history != null && history.getData() != null && history.getData().getStatement() != null) {
            WalletFragment.withdrawItems = history.getData().getStatement();
            WalletFragment.confRecycler(WalletFragment.staticContext);
        }
    }

    @Override
    public void onFailure(Call<DataWalletHistory> call, Throwable t) {
        System.out.println("walletStatement error " + t);
    }
}
