package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A channel, or an entry of a channel's list. */
public class ChannelBean extends TsouBean {
}
