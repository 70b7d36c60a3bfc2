// Stand-in for the Bukkit API's Bukkit: the static way to the running stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
  static Server server;

  /**
   * Returns nothing here and reaches only players, while Bukkit's returns the recipient count.
   */
  public static void broadcastMessage(String message) {
    for (Player player : server.players.values()) {
      player.sendMessage(message);
    }
  }
}
