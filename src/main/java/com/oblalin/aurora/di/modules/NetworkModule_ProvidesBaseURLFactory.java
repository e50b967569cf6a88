/*
 * Dagger factory for the base URL String. Each get() takes a SharedPreferencesManager from its
 * provider and hands it to NetworkModule.providesBaseURL, which tries the stored base URL, then
 * the instance URL, then the constant, in that order. Because no value is cached here, each call
 * reflects whatever the manager returns at that moment.
 */
package com.oblalin.aurora.di.modules;

import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesBaseURLFactory implements Factory<String> {
	private final NetworkModule module;

	private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

	public NetworkModule_ProvidesBaseURLFactory(NetworkModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
		this.module = module;
		this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
	}

	@Override
	public String get() {
		return provideInstance(module, sharedPreferencesManagerProvider);
	}

	public static String provideInstance(NetworkModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
		// Example: if the stored base URL fails the validity check but the instance URL passes,
		// the instance URL is returned; if both fail, the constant is returned.
		return proxyProvidesBaseURL(module, sharedPreferencesManagerProvider.get());
	}

	public static NetworkModule_ProvidesBaseURLFactory create(NetworkModule module, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
		return new NetworkModule_ProvidesBaseURLFactory(module, sharedPreferencesManagerProvider);
	}

	public static String proxyProvidesBaseURL(NetworkModule instance, SharedPreferencesManager sharedPreferencesManager) {
		// providesBaseURL falls back to the organisation's URL, so for the module shown this check
		// does not throw.
		return Preconditions.checkNotNull(instance.providesBaseURL(sharedPreferencesManager), "Cannot return null from a non-@Nullable @Provides method");
	}
}
