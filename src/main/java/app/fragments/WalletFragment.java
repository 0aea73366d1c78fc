/*
 * Builds the wallet screen. onCreateView looks up the cards and text views, shows the stored
 * points and minimum withdrawal, sets up the statement list and requests the wallet statement from
 * the API. It then gives eight views a WalletClickListener with actions 0 to 7. confRecycler reads
 * the static transactionRecycler, emptyImage and withdrawItems, so it depends on onCreateView
 * having assigned them. onResume refreshes only pointsText from preferences.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import app.adapters.StatementAdapter;
import api.ApiClient;

public class WalletFragment extends Fragment {

    public Context context;

    public static RecyclerView transactionRecycler;

    public MaterialCardView upiOneCard, upiThreeCard, bankCard, upiTwoCard, addCoinCard, withdrawCard;

    public static Context staticContext;
    public static MaterialTextView pointsText;
    public static MaterialTextView minWithdrawText, totalPointsText,pendingPointsText;
    public static TextView amountText, balanceText, minimumText;
    /**
     * A static list shared across instances and passed to each new StatementAdapter.
     */
    public static List withdrawItems = new ArrayList();
    public static ShapeableImageView emptyImage;
    public TextView balanceLabel,bonusText, minimumLabel;
    public LinearLayout addCoinLayout, withdrawLayoutSmall;

    /**
     * Each call builds a new StatementAdapter over withdrawItems. The empty image's visibility
     * reflects the list only at the moment of the call and is recomputed only when confRecycler
     * runs again.
     */
    public static void confRecycler(Context ctx) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
        // Both setters pass false, which are the defaults, so items are laid out top to bottom
        // from the start.
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        transactionRecycler.setLayoutManager(layoutManager);
        StatementAdapter adapter = new StatementAdapter(ctx, withdrawItems);
        transactionRecycler.setAdapter(adapter);
        if (withdrawItems.isEmpty()) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_history_fragment, container, false);
        staticContext = view.getContext();

        upiOneCard = view.findViewById(R.id.upiOneCard);
        upiThreeCard = view.findViewById(R.id.upiThreeCard);
        bankCard = view.findViewById(R.id.bankCard);
        context = view.getContext();
        transactionRecycler = view.findViewById(R.id.transactionRecycler);
        emptyImage = view.findViewById(R.id.emptyImage);

        pointsText = view.findViewById(R.id.amountText);
        minWithdrawText = view.findViewById(R.id.minimumText);
        totalPointsText = view.findViewById(R.id.totalPointsText);
        pendingPointsText = view.findViewById(R.id.pendingPointsText);

        addCoinCard = view.findViewById(R.id.addCoinCard);
        withdrawCard = view.findViewById(R.id.withdrawCard);
        upiTwoCard = view.findViewById(R.id.upiTwoCard);
        balanceLabel = view.findViewById(R.id.balanceText);
        bonusText = view.findViewById(R.id.bonusText);
        minimumLabel = view.findViewById(R.id.minimumLabel);
        addCoinLayout = view.findViewById(R.id.addCoinLayout);
        withdrawLayoutSmall = view.findViewById(R.id.withdrawLayout);
        // These static fields point at the same views as balanceLabel, bonusText and minimumLabel,
        // which lets static code reach them.
        amountText = balanceLabel;
        balanceText = bonusText;
        minimumText = minimumLabel;

        String storedPoints = AppPrefs.getPoints(context);
        // Null or whitespace-only values become "0". For example, "150" stays "150" and is shown
        // as "150" in pointsText and as "₹ 150" in balanceLabel.
        String pts = (storedPoints != null && !storedPoints.trim().isEmpty()) ? storedPoints : "0";
        pointsText.setText(pts);
        balanceLabel.setText("₹ " + pts);
        String minAmount = context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("minextractcoins", null);
        // A missing key returns null, and string concatenation then shows the word "null".
        minWithdrawText.setText("Minimum withdrawal points are - " + minAmount);
        // Runs before the request, so the list and empty image show the current withdrawItems
        // until WalletItemsCallback handles the response.
        confRecycler(context);
        ApiClient.getInstance().walletStatement(AppPrefs.getSignInToken(context)).enqueue(new WalletItemsCallback());

        addCoinCard.setOnClickListener(new WalletClickListener(this, context, 0));
        withdrawCard.setOnClickListener(new WalletClickListener(this, context, 1));
        upiTwoCard.setOnClickListener(new WalletClickListener(this, context, 2));
        bankCard.setOnClickListener(new WalletClickListener(this, context, 3));
        upiOneCard.setOnClickListener(new WalletClickListener(this, context, 4));
        upiThreeCard.setOnClickListener(new WalletClickListener(this, context, 5));
        addCoinLayout.setOnClickListener(new WalletClickListener(this, context, 6));
        withdrawLayoutSmall.setOnClickListener(new WalletClickListener(this, context, 7));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String pts = AppPrefs.getPoints(context);
        // Uses the same "0" fallback as onCreateView, but only pointsText is refreshed here;
        // balanceLabel keeps its earlier text.
        if (pts == null || pts.trim().isEmpty()) pts = "0";
        if (pointsText != null) pointsText.setText(pts);
    }
}
