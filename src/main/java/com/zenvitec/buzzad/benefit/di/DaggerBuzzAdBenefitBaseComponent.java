/*
 * Assembles the object graph behind BuzzAdBenefitBaseComponent from an Android context, an app id,
 * a config, a Retrofit instance and a navigator. factory().create() validates its inputs, makes
 * fresh ApiClientModule, SessionModule and UnitModule objects and builds a BaseComponentImpl,
 * whose constructor stores everything and then wires Provider chains in initialize(). Those chains
 * feed the cached BuzzAdBenefitCore, while the public entry points (unitManager,
 * privacyPolicyManager, the inject methods and the families-policy blocker) assemble their objects
 * through private methods that allocate new instances on each call. State shared between calls is
 * limited to the three DoubleCheck providers and the component's unit MemoryCache.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase_MembersInjector;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore_Factory;
import com.zenvitec.buzzad.benefit.core.VersionContext_Factory;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader_MembersInjector;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.AdRepositoryImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.EventUrlRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.repository.RewardRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl;
import com.zenvitec.buzzad.benefit.core.ad.data.source.AdDataSource;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory_Factory;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager_Factory;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.repository.VideoRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase_Factory;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.BIFamiliesPolicyNetworkBlocker;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl;
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyRemoteDataSource;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigImpl;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;
import com.zenvitec.lib.apiclient.ApiClientModule;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideSessionServiceApiFactory;
import com.zenvitec.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory;
import com.zenvitec.lib.apiclient.feature.session.SessionServiceApi;
import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi;
import com.zenvitec.lib.auth.AuthUseCase;
import com.zenvitec.lib.session.SessionModule;
import com.zenvitec.lib.session.SessionModule_ProvideParamsBuilderFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionMapperFactory;
import com.zenvitec.lib.session.SessionModule_ProvideSessionRequestMapperFactory;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache;
import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache_Factory;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl;
import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl_Factory;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource;
import com.zenvitec.lib.session.data.source.SessionCacheDataSource_Factory;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource_Factory;
import com.zenvitec.lib.session.domain.SessionUseCase;
import com.zenvitec.lib.session.domain.SessionUseCase_Factory;
import com.zenvitec.lib.unit.UnitModule;
import com.zenvitec.lib.unit.UnitModule_ProvideIoSchedulerFactory;
import com.zenvitec.lib.unit.UnitModule_ProvideMainSchedulerFactory;
import com.zenvitec.lib.unit.data.UnitLocalDataSource;
import com.zenvitec.lib.unit.data.UnitRepositoryImpl;
import com.zenvitec.lib.unit.data.cache.MemoryCache;
import com.zenvitec.lib.unit.data.mapper.BenefitSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper;
import com.zenvitec.lib.unit.data.mapper.LockScreenSettingsMapper;
import com.zenvitec.lib.unit.data.mapper.UnitMapper;
import com.zenvitec.lib.unit.data.mapper.UnitTypeMapper;
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase;
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Callers obtain the factory here and pass the five inputs to create(); each create() yields an
 * independent component with its own modules, cached core and unit cache.
 */
public final class DaggerBuzzAdBenefitBaseComponent {
  public static BuzzAdBenefitBaseComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BuzzAdBenefitBaseComponent.Factory {
    @Override
    public BuzzAdBenefitBaseComponent create(Context context, String appId,
        BuzzAdBenefitBaseConfig config, Retrofit retrofit, BuzzAdNavigator navigator) {
      // context, appId, config and retrofit go through Preconditions.checkNotNull. navigator does not, so it reaches
      // feedLink() exactly as passed.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(appId);
      Preconditions.checkNotNull(config);
      Preconditions.checkNotNull(retrofit);
      // The modules are constructed here rather than passed in, so every component gets its own
      // ApiClientModule, SessionModule and UnitModule.
      return new BaseComponentImpl(new ApiClientModule(), new SessionModule(), new UnitModule(), context, appId, config, retrofit, navigator);
    }
  }

  /**
   * Keeps its inputs both as plain fields, read by the direct-construction helpers further down,
   * and wrapped in Providers, read by the chains set up in initialize(); both routes use the same
   * context, appId, config and retrofit.
   */
  private static final class BaseComponentImpl implements BuzzAdBenefitBaseComponent {
    private final BaseComponentImpl component = this;

    private Provider<Context> contextProvider;

    private Provider<String> appIdProvider;

    private Provider<DataStore> dataStoreProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<SessionSharedPreferenceCache> sessionPreferenceCacheProvider;

    private Provider<SessionCacheDataSource> sessionCacheDataSourceProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SessionServiceApi> sessionServiceApiProvider;

    private Provider sessionMapperProvider;

    private Provider sessionRequestMapperProvider;

    private Provider paramsBuilderProvider;

    private Provider<SessionRemoteDataSource> sessionRemoteDataSourceProvider;

    private Provider<SessionRepositoryImpl> sessionRepositoryProvider;

    private Provider<SessionUseCase> sessionUseCaseProvider;

    private Provider<AuthUseCase> provideAuthUseCaseProvider;

    private Provider<BuzzAdBenefitBaseConfig> configProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider versionContextProvider;

    private Provider provideHeaderBuilderProvider;

    private Provider eventUrlDataSourceProvider;

    private Provider eventUrlRepositoryProvider;

    private Provider requestEventUrlUseCaseProvider;

    private Provider provideCampaignEventHttpClientProvider;

    private Provider rewardDataSourceProvider;

    private Provider rewardRepositoryProvider;

    private Provider requestRewardUseCaseProvider;

    private Provider requestRewardEventUseCaseProvider;

    private Provider requestConversionCheckUseCaseProvider;

    private Provider requestRewardCheckStatusUseCaseProvider;

    private Provider<CampaignEventDispatcher> campaignEventDispatcherProvider;

    private Provider videoDataSourceProvider;

    private Provider videoRepositoryProvider;

    private Provider fetchVideoUseCaseProvider;

    private Provider provideVideoEventHttpClientProvider;

    private Provider videoPlayTimeDataSourceProvider;

    private Provider videoPlayTimeRepositoryProvider;

    private Provider fetchVideoPlayTimeUseCaseProvider;

    private Provider videoPostbackDataSourceProvider;

    private Provider videoPostbackRepositoryProvider;

    private Provider sendPostbackUseCaseProvider;

    private Provider videoEventDispatcherProvider;

    /**
     * The first get(), from inject(BuzzAdBenefitBase), unitManager(), fetchAdUseCase() or
     * getBIFamiliesPolicyNetworkBlocker(), walks the whole provider chain to build the core; later
     * calls in this component reuse that instance.
     */
    private Provider<BuzzAdBenefitCore> coreProvider;

    private Provider adRemoteDataSourceProvider;

    private Provider<AdDataSource> adDataSourceProvider;

    private Provider<BuzzCoviAgent> buzzCoviAgentProvider;

    private final Retrofit retrofit;

    private final ApiClientModule apiClientModule;

    private final SessionModule sessionModule;

    private final UnitModule unitModule;

    private final Context context;

    private final String appId;

    private final BuzzAdBenefitBaseConfig config;

    private final BuzzAdNavigator navigator;

    /**
     * The fields are assigned before initialize() runs; initialize() itself reads only its
     * parameters, not these fields.
     */
    private BaseComponentImpl(ApiClientModule apiClientModuleParam,
        SessionModule sessionModuleParam, UnitModule unitModuleParam, Context contextParam,
        String appIdParam, BuzzAdBenefitBaseConfig configParam, Retrofit retrofitParam,
        BuzzAdNavigator navigatorParam) {
      this.retrofit = retrofitParam;
      this.apiClientModule = apiClientModuleParam;
      this.sessionModule = sessionModuleParam;
      this.unitModule = unitModuleParam;
      this.context = contextParam;
      this.appId = appIdParam;
      this.config = configParam;
      this.navigator = navigatorParam;
      // Until this returns, every Provider field is still null, and the entry points below
      // dereference coreProvider, adDataSourceProvider and buzzCoviAgentProvider.
      initialize(apiClientModuleParam, sessionModuleParam, unitModuleParam, contextParam, appIdParam, configParam, retrofitParam, navigatorParam);

    }

    // Builds the provider graph; core, ad data source and covi agent are cached as singletons.
    private void initialize(final ApiClientModule apiClientModuleParam,
        final SessionModule sessionModuleParam, final UnitModule unitModuleParam,
        final Context contextParam, final String appIdParam, final BuzzAdBenefitBaseConfig configParam,
        final Retrofit retrofitParam, final BuzzAdNavigator navigatorParam) {
      // Order matters throughout this method: each create() receives the current value of the
      // fields passed to it, so a provider must be assigned before any later line hands it on;
      // moving a line above its inputs would give that factory a null provider.
      this.contextProvider = dagger.internal.InstanceFactory.create(contextParam);
      this.appIdProvider = dagger.internal.InstanceFactory.create(appIdParam);
      // DataStore and SharedPreferences are keyed on the same context and appId providers; neither
      // is wrapped in DoubleCheck, so each get() calls the module function again.
      this.dataStoreProvider = BuzzAdBenefitBaseModule_ProvideDataStoreFactory.create(contextProvider, appIdProvider);
      this.sharedPreferencesProvider = BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.create(contextProvider, appIdProvider);
      this.sessionPreferenceCacheProvider = SessionSharedPreferenceCache_Factory.create(sharedPreferencesProvider);
      this.sessionCacheDataSourceProvider = SessionCacheDataSource_Factory.create(sessionPreferenceCacheProvider);
      this.retrofitProvider = dagger.internal.InstanceFactory.create(retrofitParam);
      // The session chain runs from the service API and mappers into the remote data source, joins
      // the shared-preference cache in the repository and ends in the use case; in this graph its
      // only consumer is authManagerProvider.
      this.sessionServiceApiProvider = ApiClientModule_ProvideSessionServiceApiFactory.create(apiClientModuleParam, retrofitProvider);
      this.sessionMapperProvider = SessionModule_ProvideSessionMapperFactory.create(sessionModuleParam);
      this.sessionRequestMapperProvider = SessionModule_ProvideSessionRequestMapperFactory.create(sessionModuleParam);
      this.paramsBuilderProvider = SessionModule_ProvideParamsBuilderFactory.create(sessionModuleParam);
      this.sessionRemoteDataSourceProvider = SessionRemoteDataSource_Factory.create(sessionServiceApiProvider, sessionMapperProvider, sessionRequestMapperProvider, paramsBuilderProvider);
      this.sessionRepositoryProvider = SessionRepositoryImpl_Factory.create(sessionCacheDataSourceProvider, sessionRemoteDataSourceProvider);
      this.sessionUseCaseProvider = SessionUseCase_Factory.create(sessionRepositoryProvider);
      this.provideAuthUseCaseProvider = BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory.create(retrofitProvider, contextProvider, appIdProvider);
      this.configProvider = dagger.internal.InstanceFactory.create(configParam);
      // Not wrapped in DoubleCheck, so every get(), including the one made while the core is first
      // built, yields a new AuthManager that is distinct from those authManagerImpl() constructs.
      this.authManagerProvider = AuthManager_Factory.create(contextProvider, appIdProvider, dataStoreProvider, sessionUseCaseProvider, BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.create(), provideAuthUseCaseProvider, configProvider);
      this.versionContextProvider = VersionContext_Factory.create(dataStoreProvider);
      this.provideHeaderBuilderProvider = BuzzAdBenefitBaseModule_ProvideHeaderBuilderFactory.create(appIdProvider);
      // One campaign-event HTTP client provider feeds both the event-URL and the reward data
      // sources; since it is not cached, each data source get() calls the module function.
      this.provideCampaignEventHttpClientProvider = BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory.create(retrofitProvider);
      this.eventUrlDataSourceProvider = EventUrlDataSourceRetrofit_Factory.create(provideCampaignEventHttpClientProvider);
      this.eventUrlRepositoryProvider = EventUrlRepositoryImpl_Factory.create(eventUrlDataSourceProvider);
      this.requestEventUrlUseCaseProvider = RequestEventUrlUseCase_Factory.create(eventUrlRepositoryProvider);
      this.rewardDataSourceProvider = RewardDataSourceRetrofit_Factory.create(provideCampaignEventHttpClientProvider, PostRewardParamBuilder_Factory.create(), appIdProvider);
      // The four reward use cases below share this provider, but because it is uncached, each of
      // their get() calls builds its own repository and data source.
      this.rewardRepositoryProvider = RewardRepositoryImpl_Factory.create(rewardDataSourceProvider);
      this.requestRewardUseCaseProvider = RequestRewardUseCase_Factory.create(rewardRepositoryProvider);
      this.requestRewardEventUseCaseProvider = RequestRewardEventUseCase_Factory.create(rewardRepositoryProvider);
      this.requestConversionCheckUseCaseProvider = RequestConversionCheckUseCase_Factory.create(rewardRepositoryProvider);
      this.requestRewardCheckStatusUseCaseProvider = RequestRewardCheckStatusUseCase_Factory.create(rewardRepositoryProvider);
      // requestEventUrlUseCaseProvider is reused by the video dispatcher below, while
      // RewardErrorFactory_Factory.create() is called separately for each dispatcher.
      this.campaignEventDispatcherProvider = CampaignEventDispatcher_Factory.create(requestEventUrlUseCaseProvider, requestRewardUseCaseProvider, requestRewardEventUseCaseProvider, requestConversionCheckUseCaseProvider, requestRewardCheckStatusUseCaseProvider, RewardErrorFactory_Factory.create());
      // The video side mirrors the campaign side: one HTTP client provider shared by three data
      // source, repository and use case chains, for video, play time and postback.
      this.provideVideoEventHttpClientProvider = BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory.create(retrofitProvider);
      this.videoDataSourceProvider = VideoDataSourceRetrofit_Factory.create(provideVideoEventHttpClientProvider);
      this.videoRepositoryProvider = VideoRepositoryImpl_Factory.create(videoDataSourceProvider);
      this.fetchVideoUseCaseProvider = FetchVideoUseCase_Factory.create(videoRepositoryProvider);
      this.videoPlayTimeDataSourceProvider = VideoPlayTimeDataSourceRetrofit_Factory.create(provideVideoEventHttpClientProvider);
      this.videoPlayTimeRepositoryProvider = VideoPlayTimeRepositoryImpl_Factory.create(videoPlayTimeDataSourceProvider);
      this.fetchVideoPlayTimeUseCaseProvider = FetchVideoPlayTimeUseCase_Factory.create(videoPlayTimeRepositoryProvider);
      this.videoPostbackDataSourceProvider = VideoPostbackDataSourceRetrofit_Factory.create(provideVideoEventHttpClientProvider);
      this.videoPostbackRepositoryProvider = VideoPostbackRepositoryImpl_Factory.create(videoPostbackDataSourceProvider);
      this.sendPostbackUseCaseProvider = SendPostbackUseCase_Factory.create(videoPostbackRepositoryProvider);
      this.videoEventDispatcherProvider = VideoEventDispatcher_Factory.create(fetchVideoUseCaseProvider, fetchVideoPlayTimeUseCaseProvider, sendPostbackUseCaseProvider, requestEventUrlUseCaseProvider, RewardErrorFactory_Factory.create());
      // The core takes the auth, version, header and both dispatcher chains; DoubleCheck means
      // those chains are walked once, on the first get().
      this.coreProvider = dagger.internal.DoubleCheck.provider(BuzzAdBenefitCore_Factory.create(contextProvider, appIdProvider, dataStoreProvider, authManagerProvider, versionContextProvider, provideHeaderBuilderProvider, campaignEventDispatcherProvider, videoEventDispatcherProvider));
      this.adRemoteDataSourceProvider = AdRemoteDataSourceRetrofit_Factory.create(contextProvider, appIdProvider, retrofitProvider);
      // Caching the remote data source makes every AdRepositoryImpl built by adRepositoryImpl()
      // share one AdDataSource, although the repositories themselves are new per call.
      this.adDataSourceProvider = dagger.internal.DoubleCheck.provider(adRemoteDataSourceProvider);
      this.buzzCoviAgentProvider = dagger.internal.DoubleCheck.provider(BuzzAdBenefitBaseModule_ProvidesBuzzCoviAgentFactory.create());
    }

    /**
     * From here on, the helpers bypass the Provider fields and construct directly from the stored
     * modules and inputs, so each call returns fresh objects that are separate from those inside
     * the core's chain.
     */
    private SessionServiceApi sessionServiceApi() {
      return ApiClientModule_ProvideSessionServiceApiFactory.provideSessionServiceApi(apiClientModule, retrofit);
    }

    private SessionRemoteDataSource sessionRemoteDataSource() {
      return new SessionRemoteDataSource(sessionServiceApi(), SessionModule_ProvideSessionMapperFactory.provideSessionMapper(sessionModule), SessionModule_ProvideSessionRequestMapperFactory.provideSessionRequestMapper(sessionModule), SessionModule_ProvideParamsBuilderFactory.provideParamsBuilder(sessionModule));
    }

    /**
     * Called both for the session cache and for the notification preference store; both receive
     * whatever provideSharedPreferences returns for the same context and appId.
     */
    private SharedPreferences sharedPreferences() {
      return BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context, appId);
    }

    private SessionSharedPreferenceCache sessionSharedPreferenceCache() {
      return new SessionSharedPreferenceCache(sharedPreferences());
    }

    private SessionCacheDataSource sessionCacheDataSource() {
      return new SessionCacheDataSource(sessionSharedPreferenceCache());
    }

    /**
     * Builds the full session stack on each call: a shared-preference cache plus a remote source
     * with its own SessionServiceApi, mappers and params builder.
     */
    private SessionRepositoryImpl sessionRepositoryImpl() {
      return new SessionRepositoryImpl(sessionCacheDataSource(), sessionRemoteDataSource());
    }

    private SessionUseCase sessionUseCase() {
      return new SessionUseCase(sessionRepositoryImpl());
    }

    private AuthUseCase authUseCase() {
      return BuzzAdBenefitBaseModule_ProvideAuthUseCaseFactory.provideAuthUseCase(retrofit, context, appId);
    }

    private DataStore dataStore() {
      return BuzzAdBenefitBaseModule_ProvideDataStoreFactory.provideDataStore(context, appId);
    }

    @Override
    public void inject(CampaignEventDispatcher campaignEventDispatcherParam) {
    }

    @Override
    public void inject(BuzzAdBenefitBase buzzAdBenefitBase) {
      injectBuzzAdBenefitBase(buzzAdBenefitBase);
    }

    @Override
    public void inject(AdsLoader adsLoader) {
      injectAdsLoader(adsLoader);
    }

    /**
     * One MemoryCache per component, so a unit one repository fetched is read by every other.
     */
    private final MemoryCache unitMemoryCache = new MemoryCache();

    private UnitLocalDataSource unitLocalDataSource() {
      return new UnitLocalDataSource(unitMemoryCache);
    }

    private UnitMapper unitMapper() {
      return new UnitMapper(new BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper());
    }

    private UnitServiceApi unitServiceApi() {
      return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(apiClientModule, retrofit);
    }

    /**
     * Each call pairs a new UnitServiceApi on the shared retrofit with the I/O scheduler from this
     * component's UnitModule.
     */
    private UnitRepositoryImpl unitRepositoryImpl() {
      return new UnitRepositoryImpl(unitServiceApi(), unitLocalDataSource(), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(unitModule), unitMapper(), new ErrorTypeMapper());
    }

    @Override
    public UnitManager unitManager() {
      // fetchBenefitUnitUseCase() and getBenefitUnitUseCase() each call unitRepositoryImpl(); the
      // repositories share the component's unit cache. The families-policy use case also requests
      // the core from coreProvider.
      return new UnitManager(new com.zenvitec.buzzad.benefit.core.unit.BenefitSettingsMapper(), fetchBenefitUnitUseCase(), getBenefitUnitUseCase(), isRestrictedByFamiliesPolicyUseCase());
    }

    /**
     * Unlike getBenefitUnitUseCase(), this also takes the UnitModule's main scheduler; the two use
     * cases receive separate repository instances.
     */
    private FetchBenefitUnitUseCase fetchBenefitUnitUseCase() {
      return new FetchBenefitUnitUseCase(unitRepositoryImpl(), UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(unitModule));
    }

    private GetBenefitUnitUseCase getBenefitUnitUseCase() {
      return new GetBenefitUnitUseCase(unitRepositoryImpl());
    }

    private AdRepositoryImpl adRepositoryImpl() {
      return new AdRepositoryImpl(adDataSourceProvider.get());
    }

    /**
     * Combines the cached covi agent with a freshly built AuthManager.
     */
    private CreativeSupplementServiceImpl creativeSupplementServiceImpl() {
      return new CreativeSupplementServiceImpl(buzzCoviAgentProvider.get(), authManagerImpl());
    }

    /**
     * Calling this forces the core to be built if nothing has done so yet; the use case itself is
     * new on every call.
     */
    private IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase() {
      return BuzzAdBenefitBaseModule_ProvideIsRestrictedByFamiliesPolicyUseCaseFactory.provideIsRestrictedByFamiliesPolicyUseCase(coreProvider.get());
    }

    /**
     * AuthManager is built twice here, once directly and once inside
     * creativeSupplementServiceImpl(); with injectAdsLoader's own call, one AdsLoader injection
     * constructs three AuthManager instances.
     */
    private FetchAdUseCase fetchAdUseCase() {
      return new FetchAdUseCase(adRepositoryImpl(), authManagerImpl(), creativeSupplementServiceImpl(), isRestrictedByFamiliesPolicyUseCase());
    }

    /**
     * Same constructor arguments as the authManagerProvider chain, resolved through direct module
     * calls; each call creates a new instance with its own DataStore, SessionUseCase and
     * AuthUseCase.
     */
    private AuthManager authManagerImpl() {
      return new AuthManager(context, appId, dataStore(), sessionUseCase(), BuzzAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.provideLoadAdIdUseCase(), authUseCase(), config);
    }

    /**
     * The core comes from coreProvider, so every BuzzAdBenefitBase injected by this component
     * receives the same core, while the remote config and the permission helper are new for each
     * injection.
     */
    private BuzzAdBenefitBase injectBuzzAdBenefitBase(BuzzAdBenefitBase instance) {
      BuzzAdBenefitBase_MembersInjector.injectCore(instance, coreProvider.get());
      BuzzAdBenefitBase_MembersInjector.injectConfig(instance, config);
      BuzzAdBenefitBase_MembersInjector.injectBuzzAdBenefitRemoteConfig(instance, buzzAdBenefitRemoteConfigImpl());
      BuzzAdBenefitBase_MembersInjector.injectPostNotificationPermissionHelper(instance, postNotificationPermissionHelper());
      return instance;
    }

    private BuzzAdBenefitRemoteConfigImpl buzzAdBenefitRemoteConfigImpl() {
      return new BuzzAdBenefitRemoteConfigImpl(context, appId, retrofit);
    }

    /**
     * The preference store reads the same SharedPreferences source as the session cache, obtained
     * through sharedPreferences().
     */
    private PostNotificationPermissionHelper postNotificationPermissionHelper() {
      return new PostNotificationPermissionHelper(context, postNotificationPreferenceStore(), BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory.provideBuzzPermission());
    }

    private PostNotificationPreferenceStore postNotificationPreferenceStore() {
      return new PostNotificationPreferenceStore(sharedPreferences());
    }

    /**
     * Sets context, appId, AuthManager and FetchAdUseCase in that order; building the use case
     * here can trigger the first core build through the families-policy check.
     */
    private AdsLoader injectAdsLoader(AdsLoader instance) {
      AdsLoader_MembersInjector.injectContext(instance, context);
      AdsLoader_MembersInjector.injectAppId(instance, appId);
      AdsLoader_MembersInjector.injectAuthManager(instance, authManagerImpl());
      AdsLoader_MembersInjector.injectFetchAdUseCase(instance, fetchAdUseCase());
      return instance;
    }

    /**
     * The privacy policy chain needs only retrofit: remote source, then repository, then grant use
     * case, then manager, all rebuilt on each call.
     */
    @Override
    public PrivacyPolicyManager privacyPolicyManager() {
      return new PrivacyPolicyManager(privacyPolicyGrantUseCase());
    }

    private PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase() {
      return new PrivacyPolicyGrantUseCase(privacyPolicyRepositoryImpl());
    }

    private PrivacyPolicyRepositoryImpl privacyPolicyRepositoryImpl() {
      return new PrivacyPolicyRepositoryImpl(privacyPolicyRemoteDataSource());
    }

    private PrivacyPolicyRemoteDataSource privacyPolicyRemoteDataSource() {
      return new PrivacyPolicyRemoteDataSource(retrofit);
    }

    @Override
    public BuzzAdNavigator feedLink() {
      return navigator;
    }

    /**
     * Each call creates a new blocker and use case, but both sit on the component's single cached
     * core.
     */
    @Override
    public BIFamiliesPolicyNetworkBlocker getBIFamiliesPolicyNetworkBlocker() {
      return new BIFamiliesPolicyNetworkBlocker(isRestrictedByFamiliesPolicyUseCase());
    }
  }
}
