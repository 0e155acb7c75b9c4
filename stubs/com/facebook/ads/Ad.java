// Stand-in for Facebook Audience Network's Ad (audience-network-sdk is not served): the ad a
// listener's event is about.
package com.facebook.ads;

public interface Ad {
}
