/*
 * Dagger factory for Picasso with no dependencies. Each get() calls NetworkModule.providesPicasso,
 * which builds a new Picasso over the image client, and throws NullPointerException with the fixed
 * message if that returns null. No instance is kept here, so repeated get() calls each build a
 * separate Picasso with its own memory cache.
 */
package com.oblalin.aurora.di.modules;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesPicassoFactory implements Factory<Picasso> {
	private final NetworkModule module;

	public NetworkModule_ProvidesPicassoFactory(NetworkModule module) {
		this.module = module;
	}

	@Override
	public Picasso get() {
		return provideInstance(module);
	}

	public static Picasso provideInstance(NetworkModule module) {
		return proxyProvidesPicasso(module);
	}

	public static NetworkModule_ProvidesPicassoFactory create(NetworkModule module) {
		return new NetworkModule_ProvidesPicassoFactory(module);
	}

	public static Picasso proxyProvidesPicasso(NetworkModule instance) {
		return Preconditions.checkNotNull(instance.providesPicasso(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
