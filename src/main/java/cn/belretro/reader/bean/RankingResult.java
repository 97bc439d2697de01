package cn.belretro.reader.bean;

import java.util.List;

/** One page of a ranking list or of search results; total counts every book that matches. */
public class RankingResult {

	public boolean isSuccess;
	public List<SearchResultItem> items;
	public int total;
}
