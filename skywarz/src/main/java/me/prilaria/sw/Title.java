package me.prilaria.sw;

import org.bukkit.entity.Player;

/**
 * Titel für Spieler!
 */
public class Title
{
  /**
   * Shows the title and subtitle to the player. The 1.8 API has no timings for titles, so the
   * client's own fade and stay times are used.
   */
  public static void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    player.sendTitle(title, subtitle);
  }
}
