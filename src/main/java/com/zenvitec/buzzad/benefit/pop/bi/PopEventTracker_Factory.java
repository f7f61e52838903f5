/*
 * Builds a PopEventTracker from whatever AttributeMapBuilder the provider returns, resolving that
 * provider again on every get, so each call yields a new tracker.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PopEventTracker_Factory implements Factory<PopEventTracker> {
  private final Provider<AttributeMapBuilder> attributeMapBuilderProvider;

  public PopEventTracker_Factory(Provider<AttributeMapBuilder> attributeMapBuilderProvider) {
    this.attributeMapBuilderProvider = attributeMapBuilderProvider;
  }

  @Override
  public PopEventTracker get() {
    return newInstance(attributeMapBuilderProvider.get());
  }

  public static PopEventTracker_Factory create(
      Provider<AttributeMapBuilder> attributeMapBuilderProvider) {
    return new PopEventTracker_Factory(attributeMapBuilderProvider);
  }

  /**
   * Used where the builder is already at hand, bypassing the provider.
   */
  public static PopEventTracker newInstance(AttributeMapBuilder attributeMapBuilder) {
    return new PopEventTracker(attributeMapBuilder);
  }
}
