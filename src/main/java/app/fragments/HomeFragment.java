/*
 * Builds the home screen. onCreateView inflates the layout and keeps many views in fields, several
 * of them static so that confiView can reach them, then sets visibility from two preference flags.
 * It fills the marquee, phone number and poster pager from stored preferences and attaches click
 * listeners keyed by action numbers. It then starts repeating work: a Timer running a
 * HandlerTimerTask, three LoadTask threads, a delayed AutoScrollTask on handler2, an endlessly
 * blinking indicator, and a referral claim request. onDestroyView cancels the timer and clears the
 * queues of the three field handlers.
 */
package app.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.dorlelor.app.R;
import com.dorlelor.app.shareprefclass.AppPrefs;

import java.util.Timer;

import app.adapters.PosterAdapter;
import api.ApiClient;
import tasks.HandlerTask;

public class HomeFragment extends Fragment {
    public View shareView;
    public View supportView;

    public static RelativeLayout withdrawLayout;
    public RelativeLayout supportRelative;
    public static LinearLayout firstActionLayout;
    public static LinearLayout secondActionLayout;
    public static RelativeLayout thirdActionLayout;
    public static RelativeLayout liveUserCard;
    public static LinearLayout developerOptionsLayout;

    /**
     * Multiplies by screen density and truncates toward zero; for example, 6 dp at density 2.75
     * gives 16.5, which becomes 16 px.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Builds one badge row with label, value, tag and amount text views side by side in a 30 dp
     * tall horizontal layout. When positive is true it uses the green text color and the first set
     * of background, stroke and tag colors; otherwise it uses the red set. The returned badge
     * carries LinearLayout params with 6 dp side margins, so those margins apply only inside a
     * LinearLayout parent.
     */
    public final LinearLayout createBadgeLayout(String label, String value, String tag, String amount, boolean positive) {
        int backgroundColor;
        int textColor;
        LinearLayout badge = new LinearLayout(getContext());
        badge.setOrientation(LinearLayout.HORIZONTAL);
        badge.setGravity(Gravity.CENTER_VERTICAL);
        badge.setPadding(dpToPx(8), dpToPx(4), dpToPx(14), dpToPx(4));
        if (positive) {
            textColor = getResources().getColor(R.color.green_textcolor);
            backgroundColor = 654300928;
        } else {
            backgroundColor = 520150136;
            textColor = getResources().getColor(R.color.material_red);
        }
        // Starts with the positive stroke color and is replaced by the other value only when
        // positive is false.
        int strokeColor = 1728042752;
        if (!positive) {
            strokeColor = 1711332472;
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(6));
        background.setColor(backgroundColor);
        background.setStroke(dpToPx(1), strokeColor);
        badge.setBackground(background);
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        labelView.setTextSize(13.0f);
        labelView.setPadding(0, 0, dpToPx(5), 0);
        badge.addView(labelView);
        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        valueView.setTextColor(textColor);
        valueView.setTextSize(12.0f);
        // Passing a null typeface with BOLD derives a bold style from the default font.
        valueView.setTypeface(null, Typeface.BOLD);
        valueView.setPadding(0, 0, dpToPx(6), 0);
        badge.addView(valueView);
        TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setTextSize(10.0f);
        tagView.setTextColor(textColor);
        tagView.setTypeface(null, Typeface.BOLD);
        tagView.setPadding(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
        GradientDrawable tagBackground = new GradientDrawable();
        tagBackground.setCornerRadius(dpToPx(5));
        tagBackground.setColor(positive ? 872404736 : 855694456);
        tagView.setBackground(tagBackground);
        // The tag gets a 6 dp gap before the amount.
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.setMargins(0, 0, dpToPx(6), 0);
        badge.addView(tagView, tagParams);
        TextView amountView = new TextView(getContext());
        amountView.setText(amount);
        amountView.setTextColor(Color.WHITE);
        amountView.setTextSize(13.0f);
        amountView.setTypeface(null, Typeface.BOLD);
        badge.addView(amountView);
        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(30));
        badgeParams.setMargins(dpToPx(6), 0, dpToPx(6), 0);
        badge.setLayoutParams(badgeParams);
        return badge;
    }

    /**
     * Reads developerMode and liveUser through staticContext and sets the static views, so
     * onCreateView must have assigned staticContext and every view used here first, or a
     * NullPointerException follows. In both developerMode branches the banner, live layout and
     * placeholder get the same visibility; only developerOptionsLayout differs, hidden when the
     * flag is true and shown when it is false or missing.
     */
    public static void confiView() {
        if (AppPrefs.get(staticContext).getBoolean("developerMode", false)) {
            topBanner.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            developerOptionsLayout.setVisibility(View.GONE);
        } else {

            topBanner.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            developerOptionsLayout.setVisibility(View.VISIBLE);
        }

        // liveUser changes only thirdActionLayout and liveUserCard; the first and second action
        // layouts stay visible and withdrawLayout stays hidden in both cases.
        if (AppPrefs.get(staticContext).getBoolean("liveUser", false)) {
            thirdActionLayout.setVisibility(View.VISIBLE);
            liveUserCard.setVisibility(View.VISIBLE);
            firstActionLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.GONE);
            secondActionLayout.setVisibility(View.VISIBLE);
        } else {
            thirdActionLayout.setVisibility(View.GONE);
            liveUserCard.setVisibility(View.GONE);
            firstActionLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.GONE);
            secondActionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The no-argument Handler constructor binds each handler to the looper of the thread that
     * creates the fragment. delay (1000 ms) is the poster timer's first wait and duration (2000
     * ms) is its period.
     */
    public HomeFragment() {

        this.handler = new Handler();
        this.handler2 = new Handler();
        this.duration = 2000L;
        this.delay = 1000L;
        this.itemCount = 4;
        this.pollHandler = new Handler();
    }

    public Context context;
    public String[] posterImages;
    public int slideIndex = 0;
    public LinearLayout rowLayout;
    public HorizontalScrollView posterScroll;
    public CardView whatsappCard, phoneCard;
    public static MaterialTextView marqueeText;
    public static MaterialTextView titleText;

    public static Context staticContext;

    public LinearLayout sectionOneLayout;
    public static RelativeLayout topBanner;
    public static FrameLayout liveLayout;
    public static FrameLayout placeholderLayout;
    public TextView phoneText, titleView;
    public LinearLayout tileOneLayout, tileTwoLayout;
    public static RecyclerView featureRecycler;

    public LinearLayout postContainer;
    public HorizontalScrollView bannerScroll;
    public LinearLayout sectionTwoLayout;
    public CardView topCard, bottomCard;
    public RelativeLayout withdrawRelative;
    public ViewPager posterPager;

    public final long delay;
    public final long duration;
    public final Handler handler;
    public final Handler handler2;
    public final int itemCount;
    public final Handler pollHandler;
    /**
     * Kept in a field only so onDestroyView can cancel it.
     */
    public Timer autoTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sethji_home_fragment, container, false);

        // This must be assigned before confiView runs below, because confiView reads preferences
        // through it.
        staticContext = rootView.getContext();

        // Card references
        topCard = rootView.findViewById(R.id.topCard);
        bottomCard = rootView.findViewById(R.id.bottomCard);
        posterScroll = rootView.findViewById(R.id.posterScroll);

        whatsappCard = rootView.findViewById(R.id.whatsappCard);
        phoneCard = rootView.findViewById(R.id.phoneCard);
        supportView = rootView.findViewById(R.id.support);
        context = rootView.getContext();

        // RecyclerView + ViewPager + Card
        posterPager = rootView.findViewById(R.id.viewPagerPosters);
        liveLayout = rootView.findViewById(R.id.live);
        featureRecycler = rootView.findViewById(R.id.featureRecycler);
        shareView = rootView.findViewById(R.id.share);
        marqueeText = rootView.findViewById(R.id.marTxt);
        placeholderLayout = rootView.findViewById(R.id.placeholderLayout);
        topBanner = rootView.findViewById(R.id.topBanner);
        // withdrawRelative is assigned this same view below, so the two fields share one click
        // listener slot.
        HomeFragment.withdrawLayout = rootView.findViewById(R.id.withdrawRelative);
        phoneText = rootView.findViewById(R.id.phoneNumberText);
        withdrawRelative = HomeFragment.withdrawLayout;
        tileOneLayout = rootView.findViewById(R.id.tileOneLayout);
        tileTwoLayout = rootView.findViewById(R.id.tileTwoLayout);
        titleText = rootView.findViewById(R.id.mainTitle);
        supportRelative = rootView.findViewById(R.id.supportRelative);
        HomeFragment.firstActionLayout = rootView.findViewById(R.id.firstAdd);
        HomeFragment.secondActionLayout = rootView.findViewById(R.id.secondAdd);
        HomeFragment.liveUserCard = rootView.findViewById(R.id.liveUserCard);
        HomeFragment.thirdActionLayout = rootView.findViewById(R.id.thirdAdd);
        HomeFragment.developerOptionsLayout = rootView.findViewById(R.id.developerOptionsLayout);
        // Runs only after every view it touches has been looked up above.
        confiView();
        titleView = rootView.findViewById(R.id.titleView);
        rowLayout = rootView.findViewById(R.id.mulTitleLayout);
        postContainer = rootView.findViewById(R.id.postContainer);
        bannerScroll = rootView.findViewById(R.id.bannerScroll);
        sectionOneLayout = rootView.findViewById(R.id.sectionOneLayout);
        sectionTwoLayout = rootView.findViewById(R.id.sectionTwoLayout);

        // Setup marquee
        String savedMarquee = AppPrefs.get(context).getString("marTxt", null);
        marqueeText.setText(savedMarquee);
        // Marquee scrolling needs MARQUEE ellipsizing, single-line mode and the selected state; a
        // repeat limit of -1 scrolls forever.
        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeText.setSelected(true);
        marqueeText.setSingleLine(true);
        marqueeText.setMarqueeRepeatLimit(-1);

        // Load poster images
        posterImages = new String[]{
                context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages1", null),
                context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages2", null),
                context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages3", null)
        };

        // Load phone number
        String storedPhone = AppPrefs.get(context).getString("whtappNumber", null);
        // Null is mapped to an empty string, so the isEmpty check below covers both cases.
        String phoneNumber = (storedPhone != null) ? storedPhone : "";

        // Setup click listeners
        if (whatsappCard != null) whatsappCard.setOnClickListener(new NavClickListener(this, 0));

        if (phoneCard != null) phoneCard.setOnClickListener(new NavClickListener(this, 1));

        if (supportView != null) supportView.setOnClickListener(new NavClickListener(this, 2));

        // Update currently visible phone text
        String displayPhone;
        if (!phoneNumber.isEmpty()) {
            // Keeps only digits, drops one leading 91 and adds a "+91 " prefix; for example,
            // "91-00000 11111" becomes "910000011111", then "0000011111", then "+91 0000011111".
            displayPhone = phoneNumber.replaceAll("[^0-9]", "");
            if (displayPhone.startsWith("91")) displayPhone = displayPhone.substring(2);
            phoneText.setText("+91 " + displayPhone);
        } else {
            phoneText.setText("");
        }

        withdrawLayout.setOnClickListener(new HomeActionClickListener(this, context, 0));
        supportRelative.setOnClickListener(new PhoneLinkClickListener(this, context));
        liveUserCard.setOnClickListener(new TabSwitchClickListener());

        firstActionLayout.setOnClickListener(new ActivityNavClickListener(this, 0));
        secondActionLayout.setOnClickListener(new ActivityNavClickListener(this, 1));
        thirdActionLayout.setOnClickListener(new ActivityNavClickListener(this, 2));

        // This is the same view as withdrawLayout, so this call replaces the action 0 listener set
        // above, and clicks run action 1.
        withdrawRelative.setOnClickListener(new HomeActionClickListener(this, context, 1));
        shareView.setOnClickListener(new HomeActionClickListener(this, context, 2));

        // Setup tiles
        if (tileOneLayout != null)
            tileOneLayout.setOnClickListener(new NavClickListener(this, 3));
        if (tileTwoLayout != null)
            tileTwoLayout.setOnClickListener(new NavClickListener(this, 4));

        // Setup ViewPager
        PosterAdapter posterAdapter = new PosterAdapter(context, posterImages);
        posterPager.setAdapter(posterAdapter);
        // The Timer calls HandlerTimerTask on its own background thread, first after delay and
        // then every duration milliseconds. autoHandler is created on the thread running
        // onCreateView and is passed to it along with posterTask.
        Handler autoHandler = new Handler();
        HandlerTask posterTask = new HandlerTask(15, this, posterImages);
        autoTimer = new Timer();
        autoTimer.schedule(new HandlerTimerTask(autoHandler, posterTask), delay, duration);

        // Load data in background threads
        new Thread(new LoadTask(this, 0)).start();

        View liveIndicator = rootView.findViewById(R.id.indicatorDot);
        if (liveIndicator != null) {
            // Fades alpha from 1.0 to 0.2 over 700 ms and back again, repeating indefinitely.
            ObjectAnimator dotAnim = ObjectAnimator.ofFloat(liveIndicator, "alpha", 1.0f, 0.2f);
            dotAnim.setDuration(700L);
            dotAnim.setRepeatMode(ValueAnimator.REVERSE);
            dotAnim.setRepeatCount(ValueAnimator.INFINITE);
            dotAnim.start();
        }

        // Posts the first AutoScrollTask after 1000 ms on handler2, whose queue onDestroyView
        // clears.
        handler2.postDelayed(new AutoScrollTask(this, 0), 1000L);

        String claimUserId = AppPrefs.getSignInToken(context);
        // Sends the stored sign-in token with an empty second argument; ReferralCallback handles
        // the response asynchronously.
        ApiClient.getInstance().claimReferral(claimUserId, "").enqueue(new ReferralCallback(this));

        new Thread(new LoadTask(this, 7)).start();
        new Thread(new LoadTask(this, 1)).start();

        return rootView;
    }

    /**
     * Stops the poster timer and drops pending callbacks on all three field handlers so queued
     * runnables do not run against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (autoTimer != null) autoTimer.cancel();

        if (this.pollHandler != null) {
            this.pollHandler.removeCallbacksAndMessages(null);
        }
        this.handler.removeCallbacksAndMessages(null);
        if (this.handler2 != null) {
            this.handler2.removeCallbacksAndMessages(null);
        }
    }
}
