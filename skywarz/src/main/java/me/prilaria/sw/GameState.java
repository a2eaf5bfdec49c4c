package me.prilaria.sw;

/**
 * @param LOBBY --> Warten auf Spieler!
 * @param INGAME --> Spiel wurde gestartet!
 * @param CLOSED --> Verschlossen!
 */
public enum GameState
{
  /**
   * The string is display text with § colour codes. It is separate from the constant's name().
   */
  LOBBY("§aLobby"), INGAME("§cIngame"), CLOSED("§cClosed");

  /**
   * @param name --> aussehen des "namen".
   */
  public String name;

  GameState(String name)
  {
    this.name = name;
  }
}
