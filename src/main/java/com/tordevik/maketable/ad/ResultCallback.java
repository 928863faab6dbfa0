/*
 * Callback reporting whether to show an ad, along with a raw list of ad units.
 */
package com.tordevik.maketable.ad;

import java.util.List;

public interface ResultCallback {
  public void onResult(boolean showAd, List adUnits);
}
