/*
 * Dagger factory for the project's HttpLoggingInterceptor. Each get() obtains a
 * SharedPreferencesManager from its provider and passes it to NetworkModule.providesInterceptor,
 * which builds an interceptor at level BODY. A null result is rejected with a NullPointerException
 * carrying the fixed message. Only the module and the provider are stored, so every get() yields a
 * newly built interceptor.
 */
package com.oblalin.aurora.di.modules;

import com.oblalin.aurora.restclient.HttpLoggingInterceptor;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesInterceptorFactory implements Factory<HttpLoggingInterceptor> {
	private final NetworkModule module;

	private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

	public NetworkModule_ProvidesInterceptorFactory(NetworkModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
		this.module = module;
		this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
	}

	@Override
	public HttpLoggingInterceptor get() {
		return provideInstance(module, sharedPreferencesManagerProvider);
	}

	public static HttpLoggingInterceptor provideInstance(NetworkModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
		return proxyProvidesInterceptor(module, sharedPreferencesManagerProvider.get());
	}

	public static NetworkModule_ProvidesInterceptorFactory create(NetworkModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
		return new NetworkModule_ProvidesInterceptorFactory(module, sharedPreferencesManagerProvider);
	}

	public static HttpLoggingInterceptor proxyProvidesInterceptor(NetworkModule instance, SharedPreferencesManager sharedPreferencesManager) {
		// Preconditions.checkNotNull returns its argument unchanged when it is non-null, so
		// callers receive exactly the module's instance.
		return Preconditions.checkNotNull(instance.providesInterceptor(sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
