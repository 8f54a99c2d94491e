package com.google.ads;

/** Stand-in for the legacy AdMob ad request; it carries nothing. */
public class AdRequest {
}
