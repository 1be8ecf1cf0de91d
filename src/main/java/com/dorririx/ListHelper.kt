/*
 * Declares an empty class with no members or behaviour.
 */
package com.dorririx

class ListHelper
