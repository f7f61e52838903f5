/*
 * Hands out new AttributeMapBuilderImpl objects, which need no dependencies, through a single
 * shared factory instance.
 */
package com.zenvitec.buzzad.benefit.pop.bi;

import dagger.internal.Factory;

public final class AttributeMapBuilderImpl_Factory implements Factory<AttributeMapBuilderImpl> {
  @Override
  public AttributeMapBuilderImpl get() {
    return newInstance();
  }

  public static AttributeMapBuilderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttributeMapBuilderImpl newInstance() {
    return new AttributeMapBuilderImpl();
  }

  /**
   * The holder defers creating the shared factory until create first touches it, and JVM class
   * initialization makes that setup happen once and thread-safely.
   */
  private abstract static class InstanceHolder {
    private static final AttributeMapBuilderImpl_Factory INSTANCE = new AttributeMapBuilderImpl_Factory();
  }
}
