// Stand-in for the AdMob SDK's MediaContent: a native ad's media, empty here.
package com.google.android.gms.ads;

public class MediaContent {
}
