/*
 * Dagger factory for SharedPreferences that holds only the module and, on each get(), calls
 * ApplicationModule.provideSharedPreferences with no inputs, throwing a NullPointerException with
 * the fixed message if it returns null. Nothing is cached here, so repeated get() calls invoke the
 * module method each time.
 */
package com.oblalin.aurora.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
	private final ApplicationModule module;

	public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module) {
		this.module = module;
	}

	@Override
	public SharedPreferences get() {
		return provideInstance(module);
	}

	public static SharedPreferences provideInstance(ApplicationModule module) {
		return proxyProvideSharedPreferences(module);
	}

	public static ApplicationModule_ProvideSharedPreferencesFactory create(ApplicationModule module) {
		return new ApplicationModule_ProvideSharedPreferencesFactory(module);
	}

	public static SharedPreferences proxyProvideSharedPreferences(ApplicationModule instance) {
		return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
