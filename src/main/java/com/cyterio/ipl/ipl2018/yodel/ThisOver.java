package com.cyterio.ipl.ipl2018.yodel;

/**
 * One delivery of a bowler's current over. No member is read.
 */
public class ThisOver
{
}
