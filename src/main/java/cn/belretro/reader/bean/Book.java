package cn.belretro.reader.bean;

/** A book on the shelf, as BookDaoHelper stores it. */
public class Book {

	public int gid;
	public String nid;
	public String name;
	public String author;
	public String category;
	/** 2 for a finished book, 1 otherwise. */
	public int status;
	public int chapter_count;
	public String last_chapter_name;
	public long last_updatetime_native;
	public String img_url;
	public int is_vip;
}
