package tsou.lib.common;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.concurrent.Callable;

import tsou.lib.bean.AsyncResult;
import tsou.lib.config.TsouConfig;

/** Runs a load off the main thread and answers its listener on the main thread. */
public class Async {
	public enum LoadedFrom {
		NETWORK
	}
	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T result, LoadedFrom loadedFrom);
	}
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	/** A task that fails or gives null answers FAIL. */
	public static <T> void load(final Callable<T> task, final TaskStatusListener<T> listener) {
		new Thread() {
			@Override
			public void run() {
				T value = null;
				try {
					value = task.call();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final T result = value;
				sHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(result == null ? AsyncResult.ResultType.FAIL : AsyncResult.ResultType.SUCCESS, result, LoadedFrom.NETWORK);
					}
				});
			}
		}.start();
	}
	/** The address of a path on the content server; an absolute URL stays as it is. */
	public static URL url(String path) throws Exception {
		return new URL(new URL(TsouConfig.BASE_URL), path);
	}
}
