/*
 * Provides one static method per activity, eighteen in all, and each does the same thing. It
 * registers the given NetworkReceiver with the given IntentFilter through that activity's own
 * registerReceiver, passing Context.RECEIVER_NOT_EXPORTED so broadcasts from other apps are not
 * delivered. Only the parameter type differs between the methods. The class is abstract and has
 * only static members, so callers use it without creating an instance.
 */
package app.handlers;

import android.content.Context;
import android.content.IntentFilter;

import com.dorlelor.app.activityclass.PMethodActivity;
import com.dorlelor.app.activityclass.PlayingActivity;
import com.dorlelor.app.activityclass.RegistrationActivity;
import com.dorlelor.app.activityclass.SLBPActivity;
import com.dorlelor.app.activityclass.SLTurnamentActivity;
import com.dorlelor.app.activityclass.SPinActivity;
import com.dorlelor.app.activityclass.SignInActivity;
import com.dorlelor.app.activityclass.TCoinActivity;
import com.dorlelor.app.activityclass.TableActivity;
import com.dorlelor.app.activityclass.TakeOutActivity;
import com.dorlelor.app.activityclass.TurnamentActivity;
import com.dorlelor.app.activityclass.UPIDActivity;
import com.dorlelor.app.activityclass.UserHelpActivity;
import com.dorlelor.app.activityclass.UserInfoActivity;
import com.dorlelor.app.activityclass.VerifyingActivity;
import com.dorlelor.app.activityclass.WelcomeActivity;
import com.dorlelor.app.activityclass.WithdrawNewActivity;
import com.dorlelor.app.activityclass.WonHistoryActivity;

import network.NetworkReceiver;

/**
 * Registers {@link NetworkReceiver} as a non-exported receiver on each activity
 * that listens for it.
 */
public abstract class ReceiverRegistrar {

    // -------------------------------------------------------------------------
    // Registration methods — one per activity
    // -------------------------------------------------------------------------

    /**
     * Registers {@link NetworkReceiver} on {@link RegistrationActivity}.
     */
    public static void registerRegistrationReceiver(RegistrationActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // onReceive for this registration runs on the activity's main thread, because no Handler
        // argument is passed.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link SPinActivity}.
     */
    public static void registerSPinReceiver(SPinActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // registerReceiver returns any matching sticky Intent; it is dropped here, though the
        // receiver still gets that broadcast through onReceive.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link PMethodActivity}.
     */
    public static void registerPMethodReceiver(PMethodActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // The registration belongs to this activity and must be undone with unregisterReceiver on
        // the same activity before it is destroyed.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link UPIDActivity}.
     */
    public static void registerUPIDReceiver(UPIDActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Android logs a leaked IntentReceiver if this activity is destroyed while the
        // registration is still active.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link VerifyingActivity}.
     */
    public static void registerVerifyingReceiver(VerifyingActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so pair each call here with exactly one unregister.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link TakeOutActivity}.
     */
    public static void registerTakeOutReceiver(TakeOutActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Broadcasts this app sends to itself still arrive under the NOT_EXPORTED flag.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link UserInfoActivity}.
     */
    public static void registerUserInfoReceiver(UserInfoActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // No permission string is passed, so senders inside the app need no permission to reach
        // the receiver.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link SignInActivity}.
     */
    public static void registerSignInReceiver(SignInActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // The filter is passed unchanged, and its actions and other match rules decide which
        // broadcasts the receiver sees.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link SLBPActivity}.
     */
    public static void registerSLBPReceiver(SLBPActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // A null receiver registers nothing; the call then only looks up a sticky broadcast, and
        // that result is discarded.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link SLTurnamentActivity}.
     */
    public static void registerSLTurnamentReceiver(SLTurnamentActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // The parameter type limits this method to SLTurnamentActivity at compile time, though the
        // body matches every other method here.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link TurnamentActivity}.
     */
    public static void registerTurnamentReceiver(TurnamentActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Registration goes through the activity context rather than the application context, so
        // it is tied to this screen's lifetime.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link TableActivity}.
     */
    public static void registerTableReceiver(TableActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Nothing is returned, so callers cannot tell from this call whether a sticky broadcast
        // matched the filter.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link WonHistoryActivity}.
     */
    public static void registerWonHistoryReceiver(WonHistoryActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Because onReceive shares the main thread with this screen's drawing, long work in the
        // receiver delays the UI.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link UserHelpActivity}.
     */
    public static void registerUserHelpReceiver(UserHelpActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Nothing here catches exceptions, so a failure inside registerReceiver reaches the caller
        // directly.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link WithdrawNewActivity}.
     */
    public static void registerWithdrawReceiver(WithdrawNewActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Each call adds a registration, which must be removed on WithdrawNewActivity once the
        // screen stops listening.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link TCoinActivity}.
     */
    public static void registerTCoinReceiver(TCoinActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // The caller must later hand this same receiver object to unregisterReceiver, because a
        // different instance is not matched.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link WelcomeActivity}.
     */
    public static void registerWelcomeReceiver(WelcomeActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // Until unregisterReceiver is called, every broadcast that matches the filter reaches
        // onReceive, even while this screen is paused.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Registers {@link NetworkReceiver} on {@link PlayingActivity}.
     */
    public static void registerPlayingReceiver(PlayingActivity activity, NetworkReceiver receiver,
            IntentFilter filter) {
        // The method returns as soon as the receiver is registered; broadcasts are delivered to
        // onReceive later and asynchronously.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
