/*
 * Supplies the adapter's restInterface dependency: injectMembers takes one RestAPIInterface from
 * the provider on each call and hands it to injectRestInterface.
 */
package com.oblalin.aurora.Navigationdrawer.Search.SSites;

import com.oblalin.aurora.network.RestAPIInterface;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class Search_Sites_Fragment_Adapter_MembersInjector implements MembersInjector<Search_Sites_Fragment_Adapter> {
  private final Provider<RestAPIInterface> restInterfaceProvider;

  public Search_Sites_Fragment_Adapter_MembersInjector(
      Provider<RestAPIInterface> restInterfaceProvider) {
    this.restInterfaceProvider = restInterfaceProvider;
  }

  public static MembersInjector<Search_Sites_Fragment_Adapter> create(
      Provider<RestAPIInterface> restInterfaceProvider) {
    return new Search_Sites_Fragment_Adapter_MembersInjector(restInterfaceProvider);
  }

  @Override
  public void injectMembers(Search_Sites_Fragment_Adapter instance) {
    injectRestInterface(instance, restInterfaceProvider.get());
  }

  /**
   * Assigns the package-private field directly with no checks; it must run before the adapter's
   * LoadMore enqueues a request, because that request is made through this field.
   */
  public static void injectRestInterface(Search_Sites_Fragment_Adapter instance, RestAPIInterface restInterface) {
    instance.restInterface = restInterface;
  }
}
