/*
 * Empty public class in the beankt package, declaring no members.
 */
package com.tellenix.shell_basic.beankt;

public class BeanMarker {
}
