package tsou.lib.bean;

import java.util.List;

/** A list that the content server sent, with its message. */
public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAIL
	}
	public List<T> list;
	public String msg;
}
