package cn.belretro.reader.proguard;

/** Receives the answer of one NetHelper request on the main thread. */
public interface ResultCallback {

	void onSuccess(String response);

	void onFailure();
}
