/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.ic.projectabsensi.model;

public final class Enclosure {
}
