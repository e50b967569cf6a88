/*
 * Dagger factory for the Retrofit from NetworkModule.providesRetrofitCall, which adds the RxJava2
 * call adapter alongside the Gson converter. Each get() fetches a client and a base URL from its
 * providers, builds a new Retrofit and throws NullPointerException with the fixed message if the
 * module returns null. The factory keeps no result, so each get() uses whatever URL the provider
 * returns at that moment.
 */
package com.oblalin.aurora.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRetrofitCallFactory implements Factory<Retrofit> {
	private final NetworkModule module;

	private final Provider<OkHttpClient> okHttpClientProvider;

	private final Provider<String> baseUrlProvider;

	public NetworkModule_ProvidesRetrofitCallFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
		this.module = module;
		this.okHttpClientProvider = okHttpClientProvider;
		this.baseUrlProvider = baseUrlProvider;
	}

	@Override
	public Retrofit get() {
		return provideInstance(module, okHttpClientProvider, baseUrlProvider);
	}

	public static Retrofit provideInstance(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
		// A base URL that Retrofit rejects makes the builder throw IllegalArgumentException here,
		// before any request is made.
		return proxyProvidesRetrofitCall(module, okHttpClientProvider.get(), baseUrlProvider.get());
	}

	public static NetworkModule_ProvidesRetrofitCallFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<String> baseUrlProvider) {
		return new NetworkModule_ProvidesRetrofitCallFactory(module, okHttpClientProvider, baseUrlProvider);
	}

	public static Retrofit proxyProvidesRetrofitCall(NetworkModule instance, OkHttpClient okHttpClient, String baseURL) {
		return Preconditions.checkNotNull(instance.providesRetrofitCall(okHttpClient, baseURL), "Cannot return null from a non-@Nullable @Provides method");
	}
}
