package com.zenvitec.buzzad.benefit.core.extauth

import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory

/**
 * Feature config (ConfigurableFeature.EXTAUTH_PROVIDER) of an app whose points live with an outside
 * account provider: the factory builds the manager that tells the user where a reward went.
 */
class ExtauthProviderConfig(val extauthProviderManagerFactory: ExtauthProviderManagerFactory?)
