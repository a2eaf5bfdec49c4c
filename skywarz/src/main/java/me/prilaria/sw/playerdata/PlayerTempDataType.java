/*
 * Keys for player counters kept in Main.tempDatas, not the data file.
 */
package me.prilaria.sw.playerdata;

public enum PlayerTempDataType {

	GAMEKILLS;

}
