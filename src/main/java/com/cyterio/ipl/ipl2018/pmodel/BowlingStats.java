/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.cyterio.ipl.ipl2018.pmodel;

public class BowlingStats {

}
