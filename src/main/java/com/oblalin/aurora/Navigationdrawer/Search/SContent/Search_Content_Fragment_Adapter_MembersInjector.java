/*
 * Supplies the adapter's restInterface field through Dagger member injection. create wraps a
 * Provider, injectMembers takes one instance from it, and the static injectRestInterface writes
 * that instance straight into the adapter's field.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SContent;

import com.oblalin.aurora.network.RestAPIInterface;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class Search_Content_Fragment_Adapter_MembersInjector implements MembersInjector<Search_Content_Fragment_Adapter> {
    private final Provider<RestAPIInterface> restInterfaceProvider;

    public Search_Content_Fragment_Adapter_MembersInjector(Provider<RestAPIInterface> provider) {
        this.restInterfaceProvider = provider;
    }

    public static MembersInjector<Search_Content_Fragment_Adapter> create(Provider<RestAPIInterface> provider) {
        return new Search_Content_Fragment_Adapter_MembersInjector(provider);
    }

    public void injectMembers(Search_Content_Fragment_Adapter search_Content_Fragment_Adapter) {
        // The provider's get() runs on every injection, so whether adapters share one
        // RestAPIInterface depends on how that provider is scoped.
        injectRestInterface(search_Content_Fragment_Adapter, this.restInterfaceProvider.get());
    }

    public static void injectRestInterface(Search_Content_Fragment_Adapter search_Content_Fragment_Adapter, RestAPIInterface restAPIInterface) {
        search_Content_Fragment_Adapter.restInterface = restAPIInterface;
    }
}
