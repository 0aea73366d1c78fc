package tasks;

import android.net.Uri;
import android.util.Base64;

import androidx.viewpager.widget.PagerAdapter;

import com.dorlelor.app.activityclass.WithdrawNewActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.fragments.HomeFragment;

/**
 * One Runnable for several jobs chosen by mode. 15 moves the home posters to the next one and
 * wraps around (on the main thread). 13 reads a picked QR image into the withdrawal's note (off
 * the main thread).
 */
public final class HandlerTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public HandlerTask(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (mode) {
            case 13:
                readQr((WithdrawNewActivity) owner, (Uri) payload);
                return;
            default:
                nextPoster((HomeFragment) owner);
        }
    }

    private void nextPoster(HomeFragment fragment) {
        PagerAdapter adapter = fragment.posterPager.getAdapter();
        if (adapter == null || adapter.getCount() == 0) return;
        fragment.slideIndex = (fragment.posterPager.getCurrentItem() + 1) % adapter.getCount();
        fragment.posterPager.setCurrentItem(fragment.slideIndex, true);
    }

    private void readQr(WithdrawNewActivity activity, Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            activity.note = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            activity.note = "";
        }
    }
}
