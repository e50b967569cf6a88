package com.oblalin.aurora.di.components;

import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Navigationdrawer.Search.SContent.Search_Content_Fragment_Adapter;
import com.oblalin.aurora.Navigationdrawer.Search.SContent.Search_Content_Fragment_Adapter_MembersInjector;
import com.oblalin.aurora.Navigationdrawer.Search.SSites.Search_Sites_Fragment_Adapter;
import com.oblalin.aurora.Navigationdrawer.Search.SSites.Search_Sites_Fragment_Adapter_MembersInjector;
import com.oblalin.aurora.NetworkActivity;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesAPIInterfaceFactory;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesBaseURLFactory;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesCallFactory;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesInterceptorFactory;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesOKHttpClientFactory;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesRXAPIInterfaceFactory;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesRetrofitCallFactory;
import com.oblalin.aurora.di.modules.NetworkModule_ProvidesSharedPreferencesFactory;
import com.oblalin.aurora.network.RestAPIInterface;
import com.oblalin.aurora.viewmodels.MentionsViewModel;
import com.oblalin.aurora.repository.BaseRepository;
import com.oblalin.aurora.restclient.HttpLoggingInterceptor;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The network component, written by hand in the shape Dagger generates. Nothing is scoped: every
 * injection builds a new client and Retrofit from the base URL stored at that moment. Targets
 * that call plain Call methods get the interface from the Retrofit without a call adapter; the
 * repositories, which return Rx types, get the one with the RxJava2 adapter.
 */
// Not yet "implements NetworkComponent": the other inject targets come with later issues.
public final class DaggerNetworkComponent {
	private Provider<SharedPreferencesManager> providesSharedPreferencesProvider;

	private Provider<HttpLoggingInterceptor> providesInterceptorProvider;

	private Provider<OkHttpClient> providesOKHttpClientProvider;

	private Provider<String> providesBaseURLProvider;

	private Provider<Retrofit> providesCallProvider;

	private Provider<RestAPIInterface> providesAPIInterfaceProvider;

	private Provider<Retrofit> providesRetrofitCallProvider;

	private Provider<RestAPIInterface> providesRXAPIInterfaceProvider;

	private DaggerNetworkComponent(Builder builder) {
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.providesSharedPreferencesProvider = NetworkModule_ProvidesSharedPreferencesFactory.create(builder.networkModule);
		this.providesInterceptorProvider = NetworkModule_ProvidesInterceptorFactory.create(builder.networkModule, providesSharedPreferencesProvider);
		this.providesOKHttpClientProvider = NetworkModule_ProvidesOKHttpClientFactory.create(builder.networkModule, providesInterceptorProvider);
		this.providesBaseURLProvider = NetworkModule_ProvidesBaseURLFactory.create(builder.networkModule, providesSharedPreferencesProvider);
		this.providesCallProvider = NetworkModule_ProvidesCallFactory.create(builder.networkModule, providesOKHttpClientProvider, providesBaseURLProvider);
		this.providesAPIInterfaceProvider = NetworkModule_ProvidesAPIInterfaceFactory.create(builder.networkModule, providesCallProvider);
		this.providesRetrofitCallProvider = NetworkModule_ProvidesRetrofitCallFactory.create(builder.networkModule, providesOKHttpClientProvider, providesBaseURLProvider);
		this.providesRXAPIInterfaceProvider = NetworkModule_ProvidesRXAPIInterfaceFactory.create(builder.networkModule, providesRetrofitCallProvider);
	}

	public void inject(NetworkActivity activity) {
		injectNetworkActivity(activity);
	}

	public void inject(BaseRepository activity) {
		injectBaseRepository(activity);
	}

	public void inject(SyncServerOperations activity) {
		injectSyncServerOperations(activity);
	}

	/**
	 * DatabaseManager_room declares no injected field, so there is nothing to set.
	 */
	public void inject(DatabaseManager_room activity) {
	}

	private NetworkActivity injectNetworkActivity(NetworkActivity instance) {
		instance.restInterface = providesAPIInterfaceProvider.get();
		return instance;
	}

	private BaseRepository injectBaseRepository(BaseRepository instance) {
		instance.restInterface = providesRXAPIInterfaceProvider.get();
		return instance;
	}

	private SyncServerOperations injectSyncServerOperations(SyncServerOperations instance) {
		instance.restInterface = providesAPIInterfaceProvider.get();
		return instance;
	}

	public void inject(MentionsViewModel viewModel) {
		viewModel.restInterface = providesAPIInterfaceProvider.get();
	}

	public void inject(Search_Content_Fragment_Adapter adapter) {
		injectSearch_Content_Fragment_Adapter(adapter);
	}

	public void inject(Search_Sites_Fragment_Adapter adapter) {
		injectSearch_Sites_Fragment_Adapter(adapter);
	}

	private Search_Content_Fragment_Adapter injectSearch_Content_Fragment_Adapter(Search_Content_Fragment_Adapter instance) {
		Search_Content_Fragment_Adapter_MembersInjector.injectRestInterface(instance, providesAPIInterfaceProvider.get());
		return instance;
	}

	private Search_Sites_Fragment_Adapter injectSearch_Sites_Fragment_Adapter(Search_Sites_Fragment_Adapter instance) {
		Search_Sites_Fragment_Adapter_MembersInjector.injectRestInterface(instance, providesAPIInterfaceProvider.get());
		return instance;
	}

	public static final class Builder {
		private NetworkModule networkModule;

		private Builder() {
		}

		public DaggerNetworkComponent build() {
			if (networkModule == null) {
				this.networkModule = new NetworkModule();
			}
			return new DaggerNetworkComponent(this);
		}

		public Builder networkModule(NetworkModule networkModule) {
			this.networkModule = Preconditions.checkNotNull(networkModule);
			return this;
		}
	}
}
