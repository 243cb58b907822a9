package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.concurrent.Callable;

import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;

/** An ImageView that shows the image at a URL of the content server, loaded off the main thread. */
public class XImageView extends ImageView {
	private String mUrl;

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/** Shows the image once it is in, unless another URL was set meanwhile; the URL that it shows or loads is not fetched again. */
	public void setImageURL(final String url) {
		if (url.equals(mUrl)) {
			return;
		}
		mUrl = url;
		Async.load(new Callable<Bitmap>() {
			@Override
			public Bitmap call() throws Exception {
				try (InputStream in = Async.url(url).openStream()) {
					return BitmapFactory.decodeStream(in);
				}
			}
		}, new Async.TaskStatusListener<Bitmap>() {
			@Override
			public void onResult(AsyncResult.ResultType status, Bitmap bitmap, Async.LoadedFrom loadedFrom) {
				if (!url.equals(mUrl)) {
					return;
				}
				if (status == AsyncResult.ResultType.SUCCESS) {
					setImageBitmap(bitmap);
				} else {
					mUrl = null;
				}
			}
		});
	}
}
