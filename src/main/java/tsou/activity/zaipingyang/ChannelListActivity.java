/*
 * Shows the entries of the channel passed in the starting intent. The title bar takes the
 * channel's title, and taskList loads list_<id>.json off the main thread. On success the entries
 * fill a one-line-per-row list, each row showing an entry's title through TsouBean.toString.
 */
package tsou.activity.zaipingyang;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;

/** A channel's entries from the content server, by title. */
public class ChannelListActivity extends ListActivity {
	public static final String CHANNEL = "channel";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skip puts the channel here under CHANNEL; the extra is required, as both following steps
		// read it.
		TsouBean channel = (TsouBean) getIntent().getSerializableExtra(CHANNEL);
		setTitle(channel.getTitle());
		new CommonAsyncTask().taskList(channel.getId(), new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
				// A FAIL result sets no adapter, so the screen stays empty.
				if (status == AsyncResult.ResultType.SUCCESS) {
					setListAdapter(new ArrayAdapter<ChannelBean>(ChannelListActivity.this, android.R.layout.simple_list_item_1, result.list));
				}
			}
		});
	}
}
