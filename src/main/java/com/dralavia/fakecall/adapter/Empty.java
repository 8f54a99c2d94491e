/*
 * Declares an empty package-private class with no members.
 */
package com.dralavia.fakecall.adapter;

class Empty{
}
