/*
 * Declares an empty class with no fields, methods or constructors.
 */
package cn.ixbetia.cloud.tools.fib.gradle;

public class PropertyNames {
}
