/*
 * Links a `Timer` thread to a `Handler`: each time the timer fires, `run` posts the `HandlerTask`,
 * so the task runs on the handler's looper and not on the timer's thread.
 */
package app.fragments;

import android.os.Handler;

import java.util.TimerTask;

import tasks.HandlerTask;

public final class HandlerTimerTask extends TimerTask {
    public final Handler handler;
    public final HandlerTask task;

    public HandlerTimerTask(Handler handler, HandlerTask handlerTask) {
        this.handler = handler;
        this.task = handlerTask;
    }

    @Override
    public final void run() {
        this.handler.post(this.task);
    }
}
