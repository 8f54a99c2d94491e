/*
 * Holds the id of the single raw resource, which Resources.openRawResource can read.
 */
package com.dralavia.fakecall;

public final class R$raw {
		 
		   public static final int gtm_analytics = 0x7f050000;
	}
