/*
 * Armor positions a kit item can fill, matched by name from kits.yml.
 */
package me.prilaria.sw.kit;

public enum ArmorType {

	HELMET, CHESTPLATE, LEGGINGS, BOOTS;
	
}
