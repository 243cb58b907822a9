package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** An ad of the banner. */
public class ADBean extends TsouBean {
}
