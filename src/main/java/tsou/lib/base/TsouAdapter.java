package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** An adapter over a list; the subclasses make the views. */
public abstract class TsouAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;
	protected String mType;
	protected String mTypeName;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}
	/** Keeps the list's type and type name, and returns this adapter. */
	public TsouAdapter<T> setType(String type, String typeName) {
		mType = type;
		mTypeName = typeName;
		return this;
	}
	@Override
	public int getCount() {
		return mList.size();
	}
	@Override
	public T getItem(int position) {
		return mList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
}
