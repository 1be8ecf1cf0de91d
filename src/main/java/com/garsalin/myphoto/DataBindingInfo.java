/*
 * Declares DataBindingInfo, a public class with no fields or methods.
 */
package com.garsalin.myphoto;

public class DataBindingInfo {
}
