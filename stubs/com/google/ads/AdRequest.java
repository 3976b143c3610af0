// Stand-in for the legacy AdMob SDK's AdRequest, which can't be had here: a request carries
// nothing, since the stand-in banner fetches no ads.
package com.google.ads;

public class AdRequest {
}
