/*
 * Dagger factory for the RestAPIInterface built by NetworkModule.providesRXAPIInterface. Each
 * get() pulls a Retrofit from its provider, creates a new interface proxy from it through the
 * module and throws NullPointerException with the fixed message on null; nothing is cached. Its
 * body matches the API interface factory except for the module method it calls, so any difference
 * in behaviour comes from the Retrofit its provider supplies.
 */
package com.oblalin.aurora.di.modules;

import com.oblalin.aurora.network.RestAPIInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesRXAPIInterfaceFactory implements Factory<RestAPIInterface> {
	private final NetworkModule module;

	private final Provider<Retrofit> retrofitProvider;

	public NetworkModule_ProvidesRXAPIInterfaceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		this.module = module;
		this.retrofitProvider = retrofitProvider;
	}

	@Override
	public RestAPIInterface get() {
		return provideInstance(module, retrofitProvider);
	}

	public static RestAPIInterface provideInstance(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		// Only a Retrofit that carries the RxJava2 adapter lets proxy methods returning RxJava2
		// types be called without error.
		return proxyProvidesRXAPIInterface(module, retrofitProvider.get());
	}

	public static NetworkModule_ProvidesRXAPIInterfaceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
		return new NetworkModule_ProvidesRXAPIInterfaceFactory(module, retrofitProvider);
	}

	public static RestAPIInterface proxyProvidesRXAPIInterface(NetworkModule instance, Retrofit retrofit) {
		return Preconditions.checkNotNull(instance.providesRXAPIInterface(retrofit), "Cannot return null from a non-@Nullable @Provides method");
	}
}
