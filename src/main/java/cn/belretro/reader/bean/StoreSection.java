package cn.belretro.reader.bean;

import java.util.List;

/** One section of the store page. viewType (5 to 9) selects its layout; type and rankType name the ranking list that a ranking or category section opens. */
public class StoreSection {

	public int viewType;
	public String title;
	public String coverUrl;
	public List<String> texts;
	public int total;
	public List<SearchResultItem> books;
	public List<String> words;
	public int type;
	public int rankType;

	public int getType() {
		return viewType;
	}

	public String getTitle() {
		return title;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public List getTexts() {
		return texts;
	}

	public int getTotal() {
		return total;
	}

	public List getBooks() {
		return books;
	}

	public List getWords() {
		return words;
	}
}
