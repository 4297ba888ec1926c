/*
 * Builds Retrofit service proxies against BASE_URL, with a Gson converter and an RxJava call
 * adapter. providesService builds a new Retrofit and HTTP client on every call, so nothing is
 * shared between the services it returns.
 */
package com.fentetro.nastarecipe.api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

	/**
	 * Can be overridden with the api.base.url system property. Retrofit rejects a base URL that
	 * does not end in a slash.
	 */
	public static final String BASE_URL = System.getProperty("api.base.url", "http://recipe-api.example/");
	public static final String IMAGE_URL = BASE_URL + "images/";

	private Context c;

	private ApiFactory(Context ctx) {
		c = ctx;
	}

	public static ApiFactory newInstance(final Context c) {
		return new ApiFactory(c);
	}

	private Retrofit provideRestAdapter() {
		return new Retrofit.Builder()
				.baseUrl(BASE_URL)
				.client(OkClientFactory.provideOkHttpClient(c, false))
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
	}

	public <S> S providesService(Class<S> service) {
		return provideRestAdapter().create(service);
	}
}
