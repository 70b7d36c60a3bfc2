// Stand-in for the Bukkit API's Player: an online player and the permission nodes granted to it.
package org.bukkit.entity;

import java.util.Arrays;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
  private final String name;
  private final String[] permissions;

  public Player(String name, String... permissions) {
    this.name = name;
    this.permissions = permissions;
  }

  public String getDisplayName() {
    return name;
  }

  @Override
  public void sendMessage(String message) {
    System.out.println("[to " + name + "] " + message);
  }

  @Override
  public boolean hasPermission(String node) {
    // Exact listed nodes only, with no defaults or operator grants.
    return Arrays.asList(permissions).contains(node);
  }
}
