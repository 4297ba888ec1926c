package com.fentetro.nastarecipe.api;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkClientFactory {

	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes: the most the disk cache under cacheDir/http may hold.
	 */
	private static final long CACHE_SIZE = 10 * 1024 * 1024;

	/**
	 * With useCache, responses are cached on disk in the context's cache dir.
	 */
	public static OkHttpClient provideOkHttpClient(Context c, boolean useCache) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		if (useCache) {
			builder.cache(new Cache(new File(c.getCacheDir(), "http"), CACHE_SIZE));
		}
		return builder.build();
	}
}
