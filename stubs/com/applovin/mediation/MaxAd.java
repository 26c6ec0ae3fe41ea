// Stand-in for the AppLovin MAX SDK: an ad that filled.
package com.applovin.mediation;

public interface MaxAd {}
