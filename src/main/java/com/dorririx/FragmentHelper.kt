/*
 * The private constructor and the lack of members mean it cannot be instantiated elsewhere.
 */
package com.dorririx

class FragmentHelper private constructor()
