// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

/**
 * Something that can be loaded as an ad; the listeners receive it back.
 */
public interface Ad {
}
