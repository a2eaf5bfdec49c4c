/*
 * Reads and writes one player's stats row in the Skywarz table, keyed by the UUID string, over the
 * connection from Main.databank. setValue uses isSet to choose between inserting a whole row and
 * updating one column, and column maps each type to its column name. SQL errors are printed, after
 * which reads return false or 0 and the write is skipped.
 */
package me.prilaria.sw.playerdata;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.prilaria.sw.Main;

public class SQLPlayerData {

	private UUID uuid;

	public SQLPlayerData(UUID uuid) {
		this.uuid = uuid;
	}

	public boolean isSet() {
		try (PreparedStatement s = Main.databank.getConnection()
					.prepareStatement("SELECT UUID FROM Skywarz WHERE UUID = ?")) {
			s.setString(1, uuid.toString());

			ResultSet result = s.executeQuery();
			// True when at least one row has this UUID.
			return result.next();
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public int getValue(PlayerDataType type) {
		// The type's column is named in the statement; its name comes from the enum alone.
		try (PreparedStatement s = Main.databank.getConnection()
					.prepareStatement("SELECT " + column(type) + " FROM Skywarz WHERE UUID = ?"))
		{
			s.setString(1, uuid.toString());

			ResultSet rs = s.executeQuery();

			// A missing row gives 0, the same as a stored zero or a failed query.
			if(!rs.next()) return 0;
			return rs.getInt(1);
		}
		catch(SQLException err) {
			err.printStackTrace();
		}
		return 0;
	}

	public void setValue(PlayerDataType type, int value) {
		try {
			if(!isSet()) {
				try (PreparedStatement s = Main.databank.getConnection()
						.prepareStatement("INSERT INTO Skywarz(UUID, KILLS, DEATHS, CHESTS_OPENED, COINS, WINS, KITS) VALUES (?,?,?,?,?,?,?)")) {
				s.setString(1, uuid.toString());
				// Only the given type's column gets the value, so setValue(COINS, 50) for a new
				// player inserts 0, 0, 0, 50, 0 and an empty KITS.
				s.setInt(2, type == PlayerDataType.KILLS ? value : 0);
				s.setInt(3, type == PlayerDataType.DEATHS ? value : 0);
				s.setInt(4, type == PlayerDataType.CHEST_OPENED ? value : 0);
				s.setInt(5, type == PlayerDataType.COINS ? value : 0);
				s.setInt(6, type == PlayerDataType.WINS ? value : 0);
				s.setString(7, "");
				s.executeUpdate();
				}
			} else {
				try (PreparedStatement s = Main.databank.getConnection()
						.prepareStatement("UPDATE Skywarz SET " + column(type) + " = ? WHERE UUID = ?")) {
				s.setInt(1, value);
				s.setString(2, uuid.toString());
				s.executeUpdate();
				}
			}

		} catch(SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The column of a type: its name, but CHEST_OPENED is stored as CHESTS_OPENED.
	 */
	private static String column(PlayerDataType type) {
		return type == PlayerDataType.CHEST_OPENED ? "CHESTS_OPENED" : type.name();
	}

	public UUID getUUID() {
		return uuid;
	}

}
