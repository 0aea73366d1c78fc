package swipe;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh listener. */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
