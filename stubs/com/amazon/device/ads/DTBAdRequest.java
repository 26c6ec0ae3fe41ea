// Stand-in for Amazon's bidding SDK: it bids when a size names a slot.
package com.amazon.device.ads;

public class DTBAdRequest {
  private DTBAdSize[] sizes = {};

  public void setSizes(DTBAdSize... sizes) {
    this.sizes = sizes;
  }

  public void loadAd(DTBAdCallback callback) {
    for (DTBAdSize size : sizes) {
      if (size.slotUUID != null && !size.slotUUID.isEmpty()) {
        callback.onSuccess(new DTBAdResponse());
        return;
      }
    }
    callback.onFailure(new AdError());
  }
}
