/*
 * Base of a page view. The constructor calls initView() and then adds mContainer, so a subclass
 * must set mContainer inside initView(). loadData() fetches the home channel list (channel.json)
 * off the main thread. On the main thread it hands a successful result to the subclass's
 * onDataAttached.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/** A page: initView() makes mContainer, which it shows; loadData() hands the list to onDataAttached. */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask = new CommonAsyncTask();

	public BaseView(Context context) {
		super(context);
		mContext = context;
		// This runs before any subclass field initializers, so initView must not rely on them;
		// mContainer must be non-null afterwards for addView.
		initView();
		addView(mContainer);
	}
	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception;

	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}
	/** Loads the home channel list; a failed load changes nothing. */
	public void loadData() {
		mCommonAsyncTask.taskList(null, new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					// An exception from onDataAttached is printed and dropped, so a partly built
					// page stays as it was left.
					try {
						onDataAttached(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
