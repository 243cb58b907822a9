package tsou.lib.base;

import java.io.Serializable;

import org.json.JSONObject;

/** An item that the content server lists: id, title, logo and link, read from one JSON object. */
public class TsouBean implements Serializable {
	private String id;
	private String title;
	private String logo;
	private String link;

	public void read(JSONObject json) {
		id = json.optString("id");
		title = json.optString("title");
		logo = json.optString("logo");
		link = json.optString("link");
	}
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getLogo() {
		return logo;
	}
	public String getLink() {
		return link;
	}
	/** The title, as a list shows it. */
	@Override
	public String toString() {
		return title;
	}
}
