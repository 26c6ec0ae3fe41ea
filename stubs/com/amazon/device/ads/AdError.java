// Stand-in for Amazon's bidding SDK: a bid request that failed.
package com.amazon.device.ads;

public class AdError {}
