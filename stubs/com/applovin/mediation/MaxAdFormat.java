// Stand-in for the AppLovin MAX SDK: the banner format and its size.
package com.applovin.mediation;

import android.util.Size;

public enum MaxAdFormat {
  BANNER;

  public Size getSize() {
    return new Size(320, 50);
  }
}
