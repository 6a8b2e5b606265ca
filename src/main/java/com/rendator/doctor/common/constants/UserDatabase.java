/*
 * Declares a final class with no members, constants or behavior.
 */
package com.rendator.doctor.common.constants;

public final class UserDatabase {
}
