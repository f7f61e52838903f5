/*
 * Builds the object graph for BuzzCovi without any Provider objects: the component implementation
 * constructs each service and use case by hand and passes them to the static inject methods of
 * BuzzCovi_MembersInjector. Both services are built on VastAdInMemoryRepository and both status
 * use cases on PersistentVideoStatusInMemoryRepository, each obtained by a separate call to the
 * module's provide method. Nothing is cached, so every inject call builds a fresh set of
 * dependencies.
 */
package com.zenvitec.lib.covi.internal.di;

import android.content.Context;

import com.zenvitec.lib.covi.BuzzCovi;
import com.zenvitec.lib.covi.BuzzCovi_MembersInjector;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoAdService;
import com.zenvitec.lib.covi.internal.covi.service.CoviVideoViewService;
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase;

import ad.player.CoviAdPlayerView;

public final class DaggerBuzzCoviComponent {
  private DaggerBuzzCoviComponent() {
  }

  /**
   * Shorthand for factory().create(); the factory takes no arguments because the graph needs no
   * outside input.
   */
  public static BuzzCoviComponent create() {
    return new Factory().create();
  }

  public static BuzzCoviComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements BuzzCoviComponent.Factory {
    private Factory() {
    }

    @Override
    public BuzzCoviComponent create() {
      return new BuzzCoviComponentImpl();
    }
  }

  public static final class BuzzCoviComponentImpl implements BuzzCoviComponent {
    private final BuzzCoviComponentImpl buzzCoviComponentImpl = this;

    /**
     * With a private constructor, instances come only from Factory.create.
     */
    private BuzzCoviComponentImpl() {
    }

    @Override
    public void inject(BuzzCovi instance) {
      injectBuzzCovi(instance);
    }

    private CoviVideoAdService coviVideoAdService() {
      // The module method is called again here rather than shared with coviVideoViewService, so
      // the two services share a repository only if that method returns the same one.
      return new CoviVideoAdService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository());
    }

    private LoadVideoAdUseCase loadVideoAdUseCase() {
      return new LoadVideoAdUseCase(coviVideoAdService());
    }

    private CoviVideoViewService coviVideoViewService() {
      return new CoviVideoViewService(BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory.providesVastAdInMemoryRepository());
    }

    private LoadVideoViewUseCase<Context, CoviAdPlayerView> loadVideoViewUseCaseOfContextAndCoviAdPlayerView(
        ) {
      return new LoadVideoViewUseCase<Context, CoviAdPlayerView>(coviVideoViewService());
    }

    private ApplyPersistentVideoStatusUseCase applyPersistentVideoStatusUseCase() {
      return new ApplyPersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository());
    }

    private UpdatePersistentVideoStatusUseCase updatePersistentVideoStatusUseCase() {
      return new UpdatePersistentVideoStatusUseCase(BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory.providesVideoStatusInMemoryRepository());
    }

    /**
     * Fills the fields in the same order as BuzzCovi_MembersInjector.injectMembers and returns the
     * same instance it was given.
     */
    private BuzzCovi injectBuzzCovi(BuzzCovi instance) {
      BuzzCovi_MembersInjector.injectLoadVideoAdUseCase(instance, loadVideoAdUseCase());
      BuzzCovi_MembersInjector.injectLoadVideoViewUseCase(instance, loadVideoViewUseCaseOfContextAndCoviAdPlayerView());
      BuzzCovi_MembersInjector.injectApplyPersistentVideoStatusUseCase(instance, applyPersistentVideoStatusUseCase());
      BuzzCovi_MembersInjector.injectUpdatePersistentVideoStatusUseCase(instance, updatePersistentVideoStatusUseCase());
      return instance;
    }
  }
}
