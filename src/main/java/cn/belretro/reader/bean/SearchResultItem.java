package cn.belretro.reader.bean;

import java.io.Serializable;

/** One book as the server lists it (ranking, search and store sections). */
public class SearchResultItem implements Serializable {

	public int gid;
	public String nid;
	public String name;
	public String author;
	public String category;
	public int chapterCount;
	public String lastChapterName;
	public long lastTime;
	public String imgUrl;
	public String status;
	public int charge;
}
