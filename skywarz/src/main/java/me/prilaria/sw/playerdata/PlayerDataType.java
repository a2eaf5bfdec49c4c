/*
 * Names the counters and lists stored in PlayerData files.
 */
package me.prilaria.sw.playerdata;

public enum PlayerDataType {

	KITS_BOUGHT, KITS, KILLS, DEATHS, PLAYED, COINS, CHEST_OPENED, WINS;

}
