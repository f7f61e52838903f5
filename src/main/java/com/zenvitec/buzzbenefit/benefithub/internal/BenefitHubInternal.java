/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenvitec.buzzbenefit.benefithub.internal;

public final class BenefitHubInternal {
}
