/*
 * Builds PointRedemptionHistoryViewModelFactory objects from four providers: the point unit, the
 * redemption histories, the brand color theme and a user ID String. get resolves each provider in
 * constructor order and passes the values to newInstance.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories;
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PointRedemptionHistoryViewModelFactory_Factory implements Factory<PointRedemptionHistoryViewModelFactory> {
    private final Provider<FetchPointRedemptionHistories> redemptionHistoriesProvider;
    private final Provider<FetchBrandColorTheme> themeProvider;
    private final Provider<FetchPointUnit> unitProvider;
    /**
     * Unqualified String provider whose value is passed as the userId argument of the constructor.
     */
    private final Provider<String> userIdProvider;

    /**
     * Parameter order (unit, histories, theme, userId) differs from the field declaration order.
     * The first three have distinct types, so a swap fails to compile, but userId is the only
     * String and must come last.
     */
    public PointRedemptionHistoryViewModelFactory_Factory(Provider<FetchPointUnit> unitProvider, Provider<FetchPointRedemptionHistories> redemptionHistoriesProvider, Provider<FetchBrandColorTheme> themeProvider, Provider<String> userIdProvider) {
        this.unitProvider = unitProvider;
        this.redemptionHistoriesProvider = redemptionHistoriesProvider;
        this.themeProvider = themeProvider;
        this.userIdProvider = userIdProvider;
    }

    public static PointRedemptionHistoryViewModelFactory_Factory create(Provider<FetchPointUnit> unitProvider, Provider<FetchPointRedemptionHistories> redemptionHistoriesProvider, Provider<FetchBrandColorTheme> themeProvider, Provider<String> userIdProvider) {
        return new PointRedemptionHistoryViewModelFactory_Factory(unitProvider, redemptionHistoriesProvider, themeProvider, userIdProvider);
    }

    /**
     * Builds directly from ready values, with no providers involved, so a caller can construct the
     * view model factory by hand.
     */
    public static PointRedemptionHistoryViewModelFactory newInstance(FetchPointUnit fetchPointUnit, FetchPointRedemptionHistories fetchPointRedemptionHistories, FetchBrandColorTheme fetchBrandColorTheme, String userId) {
        return new PointRedemptionHistoryViewModelFactory(fetchPointUnit, fetchPointRedemptionHistories, fetchBrandColorTheme, userId);
    }

    @Override
    public PointRedemptionHistoryViewModelFactory get() {
        // Resolves the providers in constructor order, unit first and userId last, and returns a
        // new view model factory on each call.
        return newInstance(this.unitProvider.get(), this.redemptionHistoriesProvider.get(), this.themeProvider.get(), this.userIdProvider.get());
    }
}
