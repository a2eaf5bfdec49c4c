/*
 * Contract an addon implements so SkywarzAPI can load it and print its name, version and
 * description.
 */
package me.prilaria.sw.API;

public interface SkywarzAddon {
	void load();
	void unload();
	String getADDName();
	String getADDVersion();
	String getADDDescription();
}
