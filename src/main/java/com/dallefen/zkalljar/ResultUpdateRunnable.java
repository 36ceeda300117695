/*
 * Writes the fetched result into the browse activity's taskTextView, followed by a newline and the
 * device id.
 */
package com.dallefen.zkalljar;

final class ResultUpdateRunnable implements Runnable {
    final ResultFetchThread owner;
    final String status;
    final String message;

    ResultUpdateRunnable(ResultFetchThread owner, String status, String message) {
        this.owner = owner;
        this.status = status;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only the exact string ok shows the server message; any other status shows the text from
        // access$4600 instead.
        if (status.equals("ok")) {
            owner.activity.taskTextView.setText(message + "\n" + owner.activity.deviceId);
        } else {
            String requestTimeoutText = Zk_Browse_Activity.access$4600();
            owner.activity.taskTextView.setText(requestTimeoutText + "\n" + owner.activity.deviceId);
        }
    }
}
