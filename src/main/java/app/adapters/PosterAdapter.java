/*
 * Pages one ImageView per URL in images. instantiateItem adds the view to the pager's container
 * and starts a thread holding a PosterLoader. That same runnable runs twice: first on its own
 * thread to download and decode, then, posted to the image's thread, to set the bitmap or the
 * placeholder.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dorlelor.app.R;

import java.io.InputStream;
import java.net.URL;

/** Pages the home posters, one image URL each; each image loads off the main thread. */
public class PosterAdapter extends PagerAdapter {
    public final Context context;
    public final String[] images;

    public PosterAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(image);
        // Starts one thread per created page. A page that is destroyed and created again downloads
        // its poster again.
        new Thread(new PosterLoader(image, images[position])).start();
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Reads the poster on its own thread, then posts itself to the image's thread to show it; a
     * poster that cannot be read shows the placeholder.
     */
    public static final class PosterLoader implements Runnable {
        public final ImageView image;
        public final String url;
        public Bitmap bitmap;
        /**
         * False on the first run and true on the second. It picks which half of run executes, so
         * one object serves as both the background job and the UI callback.
         */
        public boolean read;

        public PosterLoader(ImageView image, String url) {
            this.image = image;
            this.url = url;
        }

        @Override
        public void run() {
            if (!read) {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // A failed read and a stream decodeStream cannot decode both leave bitmap
                    // null, which later shows the placeholder.
                    bitmap = null;
                }
                read = true;
                // Views may only be changed on their own thread, so the result is handed over by
                // posting this runnable.
                image.post(this);
            } else if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                image.setImageResource(R.drawable.poster_placeholder);
            }
        }
    }
}
