/*
 * Supplies OptInPopUseCase to Dagger. get() asks the command provider for a value on every call
 * and passes it to newInstance, so each call returns a new use case.
 */
package com.zenvitec.buzzad.benefit.feed.optinpop;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OptInPopUseCase_Factory implements Factory<OptInPopUseCase> {
  private final Provider<OptInAndShowCommand> commandProvider;

  public OptInPopUseCase_Factory(Provider<OptInAndShowCommand> commandProvider) {
    this.commandProvider = commandProvider;
  }

  @Override
  public OptInPopUseCase get() {
    return newInstance(commandProvider.get());
  }

  public static OptInPopUseCase_Factory create(Provider<OptInAndShowCommand> commandProvider) {
    return new OptInPopUseCase_Factory(commandProvider);
  }

  /**
   * newInstance lets code that already holds a command build the use case without going through a
   * provider.
   */
  public static OptInPopUseCase newInstance(OptInAndShowCommand command) {
    return new OptInPopUseCase(command);
  }
}
