/*
 * Dagger factory for the SharedPreferencesManager. Each get() calls
 * NetworkModule.providesSharedPreferences, which returns SharedPreferencesManager.getInstance(),
 * and throws NullPointerException with the fixed message if that is null. The factory stores only
 * the module and adds no caching, so whether get() returns the same manager each time depends on
 * getInstance().
 */
package com.oblalin.aurora.di.modules;

import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferencesManager> {
	private final NetworkModule module;

	public NetworkModule_ProvidesSharedPreferencesFactory(NetworkModule module) {
		this.module = module;
	}

	@Override
	public SharedPreferencesManager get() {
		return provideInstance(module);
	}

	public static SharedPreferencesManager provideInstance(NetworkModule module) {
		return proxyProvidesSharedPreferences(module);
	}

	public static NetworkModule_ProvidesSharedPreferencesFactory create(NetworkModule module) {
		return new NetworkModule_ProvidesSharedPreferencesFactory(module);
	}

	public static SharedPreferencesManager proxyProvidesSharedPreferences(NetworkModule instance) {
		return Preconditions.checkNotNull(instance.providesSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
