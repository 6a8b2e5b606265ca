/*
 * Declares an empty final class with no fields or methods.
 */
package com.rendator.widgets;

public final class Unused {
}
