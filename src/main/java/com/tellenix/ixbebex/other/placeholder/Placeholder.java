/*
 * Declares an empty public class with no fields or methods.
 */
package com.tellenix.ixbebex.other.placeholder;

public class Placeholder {
}
