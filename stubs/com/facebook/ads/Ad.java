// Stand-in for the Audience Network SDK's Ad type (an ad service, not rebuilt): the
// listener callbacks receive the ad they report on.
package com.facebook.ads;

/**
 * Has no members in this stub, unlike the SDK's Ad, which declares methods such as destroy().
 */
public interface Ad {
}
