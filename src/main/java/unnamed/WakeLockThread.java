/*
 * Runs a subclass's runTask() on a new looper thread and releases the given wake lock when the
 * looper exits or runTask() throws, calling onWakeLockReleased() once the lock is no longer held.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.PowerManager;
import android.util.Log;

public class WakeLockThread extends HandlerThread {

  private PowerManager.WakeLock wakeLock = null;

  protected WakeLockThread(PowerManager.WakeLock wakeLock, String name) {

    super(name);
    this.wakeLock = wakeLock;
  }

  protected void runTask() {
  }

  /**
   * The isHeld() check stops a second release when a failure leads to both the catch and run()'s
   * finally calling this.
   */
  protected void releaseWakeLock() {

    if (wakeLock.isHeld()) {
      wakeLock.release();
    }
    if (!wakeLock.isHeld()) {
      onWakeLockReleased();
    }
  }

  protected void onWakeLockReleased() {
  }

  @Override
  protected void onLooperPrepared() {

    try {
      runTask();
    } catch (RuntimeException e) {
      Log.e("WakefulThread", "Exception onLooperPrepared()", e);
      releaseWakeLock();
      throw e;
    }
  }

  @Override
  public void run() {

    try {
      // super.run() loops until the looper quits, so the lock stays held until then.
      super.run();
    } finally {
      releaseWakeLock();
    }
  }
}
