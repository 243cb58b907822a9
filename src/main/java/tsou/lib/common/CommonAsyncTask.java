package tsou.lib.common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.widget.ADLayout;

/** Loads a page's lists from the content server: JSON objects with "msg" and "list". */
public class CommonAsyncTask {
	/** The home channels when id is null, else the entries of channel id. */
	public void taskList(String id, Async.TaskStatusListener<AsyncResult<ChannelBean>> listener) {
		Async.load(read(id == null ? "channel.json" : "list_" + id + ".json", ChannelBean.class), listener);
	}
	/** The home ads when id is null, else channel id's; they are in the layout before the listener hears. */
	public void taskInitAD(final ADLayout layout, String id, final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		Async.load(read(id == null ? "ad.json" : "ad_" + id + ".json", ADBean.class), new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result, Async.LoadedFrom loadedFrom) {
				if (status == AsyncResult.ResultType.SUCCESS) {
					layout.setData(result.list);
				}
				listener.onResult(status, result, loadedFrom);
			}
		});
	}
	private static <T extends TsouBean> Callable<AsyncResult<T>> read(final String path, final Class<T> type) {
		return new Callable<AsyncResult<T>>() {
			@Override
			public AsyncResult<T> call() throws Exception {
				JSONObject json;
				try (Scanner scanner = new Scanner(Async.url(path).openStream(), "UTF-8")) {
					json = new JSONObject(scanner.useDelimiter("\\A").next());
				}
				AsyncResult<T> result = new AsyncResult<T>();
				result.msg = json.optString("msg");
				result.list = new ArrayList<T>();
				JSONArray list = json.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					T bean = type.newInstance();
					bean.read(list.getJSONObject(i));
					result.list.add(bean);
				}
				return result;
			}
		};
	}
}
