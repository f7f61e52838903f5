/*
 * Supplies Dagger with PostRewardParamBuilder objects: get() makes a new one on each call, while
 * create() returns one shared factory.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import dagger.internal.Factory;

public final class PostRewardParamBuilder_Factory implements Factory<PostRewardParamBuilder> {
  @Override
  public PostRewardParamBuilder get() {
    return new PostRewardParamBuilder();
  }

  public static PostRewardParamBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This holder class loads on the first create(), so INSTANCE is built lazily and only once.
   */
  private abstract static class InstanceHolder {
    private static final PostRewardParamBuilder_Factory INSTANCE = new PostRewardParamBuilder_Factory();
  }
}
