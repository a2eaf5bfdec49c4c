/*
 * Declares an empty class with no fields and no behaviour.
 */
package me.prilaria.sw.config;

public class RegionConfig {
	
}
