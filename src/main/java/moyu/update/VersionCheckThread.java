/*
 * Reads the saved versions, then fetches the remote config, sending message 2 only when
 * fetchRemoteConfig returns true.
 */
package moyu.update;

class VersionCheckThread extends Thread {
    final UpdateManager controller;

    VersionCheckThread(UpdateManager controller) {
        this.controller = controller;
    }

    public void run() {
        try {
            this.controller.readVersionFile();
            if (this.controller.fetchRemoteConfig()) {
                this.controller.handler.sendEmptyMessage(2);
                sleep(30);
            }
        } catch (InterruptedException e) {
        }
    }
}
