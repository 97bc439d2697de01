package cn.belretro.reader.proguard;

/** The ranking list that opens when the intent names none. */
public final class RankingConstants {

	public static final int DEFAULT_TYPE = 1;
	public static final int DEFAULT_RANK_TYPE = 1;
}
