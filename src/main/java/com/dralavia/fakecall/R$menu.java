/*
 * Holds the int ids of the app's four menu resources, which are passed to MenuInflater.inflate to
 * fill a menu.
 */
package com.dralavia.fakecall;

public final class R$menu {
		 
		   public static final int menu_main = 0x7f0e0000;
		   public static final int menu_main_action = 0x7f0e0001;
		   public static final int menu_result = 0x7f0e0002;
		   public static final int menu_schedule = 0x7f0e0003;
	}
