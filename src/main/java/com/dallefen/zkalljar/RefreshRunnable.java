package com.dallefen.zkalljar;

/**
 * Run after each start of the list screen: loads the task list again.
 */
final class RefreshRunnable implements Runnable {
    /**
     * Holds the activity, so a pending run keeps it alive until it runs.
     */
    final Zk_MainActivity activity;

    RefreshRunnable(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadTasks();
    }
}
