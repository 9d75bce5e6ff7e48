/*
 * Declares an empty class with no fields or methods.
 */
package com.galrilio.order.sav.file;

public class SavFile2 {
}
