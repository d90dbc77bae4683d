package comm.creditswitch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Base of the tests that reach the server: the stub server of stubs/server runs on this machine
 * and the api.host setting points the app at it. Tasks run on background threads and post back
 * to the main looper, so a test waits for what it expects while idling that looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.shared();
		System.setProperty("api.host", server.url());
	}

	/**
	 * Points the app, until the test ends, at a path the stub server doesn't serve: its reply
	 * there, {"error":1,"error_msg":"Not found"}, lacks the keys the tasks read.
	 */
	protected static void replyWithoutKeys() {
		System.setProperty("api.host", server.url() + "/missing");
	}

	/** Tasks that a test left running end here, not in a later test. */
	@After
	public void pointAtServer() {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		await(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		System.setProperty("api.host", server.url());
	}

	/** Idles the main looper until done holds, failing after 15 seconds. */
	protected static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Waits for the next activity that the given one starts and returns its intent. */
	protected static Intent awaitStarted(Activity activity) {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}
}
