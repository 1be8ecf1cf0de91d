/*
 * Declares class BR with one public int constant, _all, equal to zero.
 */
package com.garsalin.myphoto;

public class BR {
  public static final int _all = 0;
}
