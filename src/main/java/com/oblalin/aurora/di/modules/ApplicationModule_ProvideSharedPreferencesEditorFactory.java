/*
 * Dagger factory that yields a SharedPreferences.Editor. Each get() asks the SharedPreferences
 * provider for a value, passes it to ApplicationModule.provideSharedPreferencesEditor and rejects
 * a null result with a NullPointerException carrying the fixed message. The factory stores only
 * the module and the provider and caches nothing, so every get() repeats both calls.
 */
package com.oblalin.aurora.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPreferencesEditorFactory implements Factory<SharedPreferences.Editor> {
	private final ApplicationModule module;

	private final Provider<SharedPreferences> sharedPreferencesProvider;

	public ApplicationModule_ProvideSharedPreferencesEditorFactory(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
		this.module = module;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
	}

	@Override
	public SharedPreferences.Editor get() {
		return provideInstance(module, sharedPreferencesProvider);
	}

	public static SharedPreferences.Editor provideInstance(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
		// The preferences are fetched before the module method runs, so an exception from the
		// provider surfaces here and the module is never called.
		return proxyProvideSharedPreferencesEditor(module, sharedPreferencesProvider.get());
	}

	public static ApplicationModule_ProvideSharedPreferencesEditorFactory create(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
		return new ApplicationModule_ProvideSharedPreferencesEditorFactory(module, sharedPreferencesProvider);
	}

	public static SharedPreferences.Editor proxyProvideSharedPreferencesEditor(ApplicationModule instance, SharedPreferences sharedPreferences) {
		return Preconditions.checkNotNull(instance.provideSharedPreferencesEditor(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
	}
}
