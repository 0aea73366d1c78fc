package app.util;

import android.content.Context;

/** Holds the context the game list's rows start their screens from. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
