// Stand-in for Amazon's bidding SDK: a bid.
package com.amazon.device.ads;

public class DTBAdResponse {}
