/*
 * Runs a scroll loop that reposts itself for the home fragment's two marquee rows. Any nonzero
 * mode moves `posterScroll` 3 px every 20 ms on `handler`, and mode 0 moves `bannerScroll` by
 * `itemCount` px every 25 ms on `handler2`. Each row jumps back to 0 once it has scrolled half of
 * its content width. This works because `LoadTask` appends a copy of every row, so the second half
 * repeats the first.
 */
package app.fragments;

public final class AutoScrollTask implements Runnable {
    public final int mode;
    public final HomeFragment fragment;

    public AutoScrollTask(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment;
        int width;
        if (mode != 0) {
            homeFragment = this.fragment;
            homeFragment.posterScroll.scrollBy(3, 0);
            // Half the ticker's width is where the appended copy begins. A 2000 px ticker resets
            // at scrollX 1000, which looks the same as scrollX 0.
            width = homeFragment.sectionTwoLayout.getWidth() / 2;
            if (homeFragment.posterScroll.getScrollX() >= width) {
                homeFragment.posterScroll.scrollTo(0, 0);
            }
            // The task reposts itself, so the loop keeps running until callbacks are cleared from
            // `handler`, as `LoadTask` case 6 does before it starts a new loop.
            homeFragment.handler.postDelayed(this, 20);
            return;
        }
        homeFragment = this.fragment;
        // The banner loop keeps reposting even while `bannerScroll` is null, and moves `itemCount`
        // px every 25 ms.
        if (homeFragment.bannerScroll != null) {
            homeFragment.bannerScroll.scrollBy(homeFragment.itemCount, 0);
            width = homeFragment.postContainer.getWidth() / 2;
            if (homeFragment.bannerScroll.getScrollX() >= width) {
                homeFragment.bannerScroll.scrollTo(0, 0);
            }
        }
        homeFragment.handler2.postDelayed(this, 25);
    }
}
