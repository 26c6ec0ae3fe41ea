// Stand-in for Amazon's bidding SDK: an ad size and the slot it bids for.
package com.amazon.device.ads;

public class DTBAdSize {
  final String slotUUID;

  public DTBAdSize(int width, int height, String slotUUID) {
    this.slotUUID = slotUUID;
  }

  public static class DTBInterstitialAdSize extends DTBAdSize {
    public DTBInterstitialAdSize(String slotUUID) {
      super(0, 0, slotUUID);
    }
  }
}
