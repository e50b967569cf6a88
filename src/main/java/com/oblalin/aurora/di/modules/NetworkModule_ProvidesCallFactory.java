/*
 * Dagger factory for the Retrofit built by NetworkModule.providesCall, the one with the Gson
 * converter and no RxJava2 adapter. Each get() fetches a client and a base URL from its two
 * providers and builds a new Retrofit through the module. It throws NullPointerException with the
 * fixed message if the module returns null, and nothing is cached between calls.
 */
package com.oblalin.aurora.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesCallFactory implements Factory<Retrofit> {
	private final NetworkModule module;

	private final Provider<OkHttpClient> okHttpClientProvider;

	private final Provider<String> baseUrlProvider;

	public NetworkModule_ProvidesCallFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
		this.module = module;
		this.okHttpClientProvider = okHttpClientProvider;
		this.baseUrlProvider = baseUrlProvider;
	}

	@Override
	public Retrofit get() {
		return provideInstance(module, okHttpClientProvider, baseUrlProvider);
	}

	public static Retrofit provideInstance(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
		// Java evaluates arguments left to right, so the client is obtained before the base URL;
		// an exception from the URL provider therefore discards a client already obtained.
		return proxyProvidesCall(module, okHttpClientProvider.get(), baseUrlProvider.get());
	}

	public static NetworkModule_ProvidesCallFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
		return new NetworkModule_ProvidesCallFactory(module, okHttpClientProvider, baseUrlProvider);
	}

	public static Retrofit proxyProvidesCall(NetworkModule instance, OkHttpClient okHttpClient, String baseURL) {
		return Preconditions.checkNotNull(instance.providesCall(okHttpClient, baseURL), "Cannot return null from a non-@Nullable @Provides method");
	}
}
