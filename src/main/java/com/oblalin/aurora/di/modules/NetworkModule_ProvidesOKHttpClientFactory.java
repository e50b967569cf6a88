/*
 * Dagger factory for the OkHttpClient. Each get() takes an interceptor from its provider and calls
 * NetworkModule.providesOKHttpClient, which builds a client around it with 60-second connect, read
 * and write timeouts. A null result raises NullPointerException with the fixed message. The
 * factory caches nothing, so each get() builds a separate client with its own connection pool and
 * dispatcher.
 */
package com.oblalin.aurora.di.modules;

import com.oblalin.aurora.restclient.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesOKHttpClientFactory implements Factory<OkHttpClient> {
	private final NetworkModule module;

	private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

	public NetworkModule_ProvidesOKHttpClientFactory(NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
		this.module = module;
		this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
	}

	@Override
	public OkHttpClient get() {
		return provideInstance(module, httpLoggingInterceptorProvider);
	}

	public static OkHttpClient provideInstance(NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
		// The interceptor is fetched first and handed over, so each client wraps whatever
		// interceptor instance that provider supplies at this call.
		return proxyProvidesOKHttpClient(module, httpLoggingInterceptorProvider.get());
	}

	public static NetworkModule_ProvidesOKHttpClientFactory create(NetworkModule module, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
		return new NetworkModule_ProvidesOKHttpClientFactory(module, httpLoggingInterceptorProvider);
	}

	public static OkHttpClient proxyProvidesOKHttpClient(NetworkModule instance, HttpLoggingInterceptor httpLoggingInterceptor) {
		return Preconditions.checkNotNull(instance.providesOKHttpClient(httpLoggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
