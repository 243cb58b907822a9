package tsou.lib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tsou.activity.zaipingyang.ChannelListActivity;
import tsou.lib.base.TsouBean;

/** Opens what a tap on an item leads to. */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}
	/** An item with a link opens in the browser, any other as a channel list. */
	public void skipActivity(TsouBean bean) {
		if (bean.getLink().length() > 0) {
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getLink())));
		} else {
			skipToListActivity(bean);
		}
	}
	public void skipToListActivity(TsouBean bean) {
		mContext.startActivity(new Intent(mContext, ChannelListActivity.class).putExtra(ChannelListActivity.CHANNEL, bean));
	}
}
