package com.zenvitec.buzzad.benefit.feed.optinpop;

import il.a_2;

import oj.b_2;

/**
 * Builds OptInPopUseCase from a command obtained through the given provider.
 */
public final class OptInPopUseCase_Factory implements b_2<OptInPopUseCase> {
  private final a_2<OptInAndShowCommand> commandProvider;

  public OptInPopUseCase_Factory(a_2<OptInAndShowCommand> commandProvider) {
    this.commandProvider = commandProvider;
  }

  @Override
  public OptInPopUseCase get() {
    return newInstance(commandProvider.get());
  }

  public static OptInPopUseCase_Factory create(a_2<OptInAndShowCommand> commandProvider) {
    return new OptInPopUseCase_Factory(commandProvider);
  }

  /**
   * Builds the use case straight from a command, without going through a provider.
   */
  public static OptInPopUseCase newInstance(OptInAndShowCommand command) {
    return new OptInPopUseCase(command);
  }
}
