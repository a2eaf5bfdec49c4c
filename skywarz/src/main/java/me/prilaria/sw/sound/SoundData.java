/*
 * Each constant holds two plain name strings; selecting between them is left to callers.
 */
package me.prilaria.sw.sound;

// Sound names for 1.8 servers and for 1.9+ servers
public enum SoundData {

	/**
	 * Each 1.9+ name is its 1.8 name prefixed with BLOCK_.
	 */
	NOTE_PLING("NOTE_PLING", "BLOCK_NOTE_PLING"), NOTE_PIANO("NOTE_PIANO", "BLOCK_NOTE_PIANO"), CHEST_OPEN(
			"CHEST_OPEN", "BLOCK_CHEST_OPEN"),;

	private String v1_8Name, v1_9Name;

	private SoundData(String v1_8Name, String v1_9Name) {
		this.v1_8Name = v1_8Name;
		this.v1_9Name = v1_9Name;
	}

	public String v1_8() {
		return v1_8Name;
	}

	public String v1_9() {
		return v1_9Name;
	}

}
