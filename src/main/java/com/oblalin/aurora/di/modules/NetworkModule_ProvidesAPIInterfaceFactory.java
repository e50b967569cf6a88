/*
 * Dagger factory for RestAPIInterface that, on each get(), pulls a Retrofit from its provider and
 * passes it to NetworkModule.providesAPIInterface, throwing NullPointerException with the fixed
 * message on a null result. No result is cached here, so each get() yields a new proxy from the
 * Retrofit it receives.
 */
package com.oblalin.aurora.di.modules;

import com.oblalin.aurora.network.RestAPIInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesAPIInterfaceFactory implements Factory<RestAPIInterface> {
	private final NetworkModule module;

	private final Provider<Retrofit> retrofitProvider;

	public NetworkModule_ProvidesAPIInterfaceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public RestAPIInterface get() {
		return provideInstance(module, retrofitProvider);
	}

	public static RestAPIInterface provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		// The Retrofit is requested anew on every call, so whatever that provider returns decides
		// which call adapters the proxy supports.
		return proxyProvidesAPIInterface(module, retrofitProvider.get());
	}

	public static NetworkModule_ProvidesAPIInterfaceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		return new NetworkModule_ProvidesAPIInterfaceFactory(module, retrofitProvider);
	}

	public static RestAPIInterface proxyProvidesAPIInterface(NetworkModule instance, Retrofit retrofit) {
		return Preconditions.checkNotNull(instance.providesAPIInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}
}
