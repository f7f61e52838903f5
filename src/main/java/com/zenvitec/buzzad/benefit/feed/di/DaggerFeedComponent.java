/*
 * Builds the feed injection graph around one OptInAndShowCommand and uses it to fill the opt-in
 * use case of BuzzBenefitHubFragment. factory() returns a Factory whose create() stores the
 * command in a FeedComponentImpl. Each inject() call then wraps that same stored command in a new
 * OptInPopUseCase and writes it into the fragment.
 */
package com.zenvitec.buzzad.benefit.feed.di;

import com.zenvitec.buzzad.benefit.feed.optinpop.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase;
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubFragment;
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubFragment_MembersInjector;

public final class DaggerFeedComponent {
  public static FeedComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements FeedComponent.Factory {
    @Override
    public FeedComponent create(OptInAndShowCommand command) {
      return new FeedComponentImpl(command);
    }
  }

  private static final class FeedComponentImpl implements FeedComponent {
    private final FeedComponentImpl feedComponentImpl = this;

    /**
     * The command is fixed at creation and shared by every use case this component builds, so all
     * injected fragments act on the same command object.
     */
    private final OptInAndShowCommand command;

    private FeedComponentImpl(OptInAndShowCommand command) {

      this.command = command;
    }

      @Override
      public void inject(BuzzBenefitHubFragment buzzBenefitHubFragment) {
          injectFragment(buzzBenefitHubFragment);
      }

      private BuzzBenefitHubFragment injectFragment(BuzzBenefitHubFragment instance) {
        // createOptInPopUseCase() runs on every injection, so two fragments injected by one
        // component each get their own use case, both wrapping the same command.
        BuzzBenefitHubFragment_MembersInjector.injectOptInPopUseCase(instance, createOptInPopUseCase());
        return instance;
      }
      
            private OptInPopUseCase createOptInPopUseCase() {
              return new OptInPopUseCase(command);
            }
    }
}
